package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.domain.SoftManage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// FeedBackActivity stores the text; the update check finds the published version
	@Test
	public void feedbackIsStoredAndTheUpdateCheckAnswers() {
		Calls feedback = new Calls();
		SettingService.addFeedBack("me@example.com", "地图很好用", "1.0", feedback);
		assertTrue((Long) feedback.net() > 0);

		Calls update = new Calls();
		SettingService.checkUpdate(update);
		assertEquals("1.0", ((SoftManage) update.net()).getVersion());
	}
}
