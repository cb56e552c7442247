package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// ChannelInfoActivity: a document missing from the local table comes from doc!docById
	@Test
	public void articleNotStoredLocallyComesFromTheServer() {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		Calls calls = new Calls();
		ChannelService.viewChannel(helper, calls, "2");
		Doc doc = (Doc) calls.db();
		assertEquals("历史文化", doc.getTitle());
		assertTrue(doc.getContent().startsWith("<p>"));
		helper.close();
	}
}
