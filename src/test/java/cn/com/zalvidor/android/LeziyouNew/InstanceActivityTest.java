package cn.com.zalvidor.android.LeziyouNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberMainActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SearchMainActivity;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InstanceActivityTest {

	// launcher -> version check -> bundled data and sync -> MainActivity, home tab with the city's channels; the other tabs
	@Test
	public void startsToHomeWithTheSyncedChannels() throws Exception {
		final MainActivity main = AppTestSupport.startToHome();
		GridView grid = (GridView) AppTestSupport.tab(main, "first").findViewById(R.id.grid_id);
		List<String> names = new ArrayList<String>();
		// positions 0 and 1 are the view's placeholders, the last one opens "more"
		for (int i = 2; i < grid.getAdapter().getCount(); i++) {
			names.add(((Channel) grid.getAdapter().getItem(i)).getChannelName());
		}
		assertEquals(Arrays.asList("景点", "景区", "美食", "住宿", "娱乐", "购物", "农家乐", "酒店", "城市指南", "更多"), names);
		ShareValue prefs = ShareValue.getSharePreferenceInstance(main);
		assertEquals("92", prefs.getShareValue("cityId"));
		assertEquals("3", prefs.getShareValue("city_level"));
		// the database the app reads is the copy InstanceActivity installed at PathManager's path
		String read = ((BaseActivity) AppTestSupport.tab(main, "first")).getDatabaseHelper().getReadableDatabase().getPath();
		assertTrue(Files.isSameFile(Paths.get(PathManager.getDbPath()), Paths.get(read)));

		// the tab buttons, looked up before a tab's own layout can hold the same ids
		View member = main.findViewById(R.id.firstLayout_member);
		View search = main.findViewById(R.id.firstLayout_search);
		View settings = main.findViewById(R.id.firstLayout_setting);
		member.performClick();
		search.performClick();
		settings.performClick();
		AppTestSupport.idleUntil("the settings tab", () -> AppTestSupport.tab(main, "njl") != null);
		assertTrue(AppTestSupport.tab(main, "member") instanceof MemberMainActivity);
		assertTrue(AppTestSupport.tab(main, "search") instanceof SearchMainActivity);
		final ListView settingList = (ListView) AppTestSupport.tab(main, "njl").findViewById(R.id.setting_list);
		// the entries come once the tab's channel list has been read
		AppTestSupport.idleUntil("the settings", () -> settingList.getAdapter().getCount() == 3);
		assertTrue(settingList.isShown());
	}

	// the replacement's version (1.0) is newer than this build's: the dialog, and "later" goes on
	@Test
	public void offersTheNewerVersion() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		AppTestSupport.startBackend();
		Robolectric.buildActivity(InstanceActivity.class).setup();
		AppTestSupport.idleUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("首个版本"));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted("the start after 以后更新").getComponent().getClassName());
	}
}
