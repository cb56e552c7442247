/*
 * Drives the app under Robolectric from its home screen into each info channel and checks what
 * each screen shows, saves or starts. Before each test a MainActivity is brought to its home
 * screen. A test then reaches its screen through AppTestSupport (by a 更多 entry name, a home grid
 * cell, a tab or a plain intent) and polls with idleUntil until the asynchronously loaded rows or
 * text are there, because the assertions must come after they arrive. Rows are tapped with tapRow,
 * which returns the intent the tap started; tests that go further pass that intent to
 * AppTestSupport.open. Side effects are read from toasts, WebView shadows, started intents and
 * files on external storage.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.HomeChannelsTest;
import cn.com.zalvidor.android.LeziyouNew.MainActivity;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The info screens, each opened from the start through its channel. */
@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

	/**
	 * Rebuilt before every test; the tests that navigate from home, from 更多 or from a tab start
	 * here, while systemSettingsAreKept opens its screen by intent and does not use it.
	 */
	private MainActivity main;

	@Before
	public void startToHome() {
		main = AppTestSupport.startToHome();
	}

	/**
	 * The cast requires that id names a TextView or a subclass of it; the text is copied to a
	 * String so it can be compared with equals.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Finds the list_id view and polls until its adapter holds exactly count rows, so a list that
	 * settles at any other size never satisfies the wait.
	 */
	private static AdapterView<?> awaitRows(Activity activity, final int count) {
		final AdapterView<?> rows = (AdapterView<?>) activity.findViewById(R.id.list_id);
		// The adapter is fetched again on every poll, so an adapter that is set or replaced after
		// the load is still seen.
		AppTestSupport.idleUntil(count + " rows", () -> rows.getAdapter().getCount() == count);
		return rows;
	}

	/**
	 * Clicks the row with no view and with the position as its id; for example, tapRow(rows, 1)
	 * taps the second row and returns the next intent the app started, labelled "row 1".
	 */
	private static Intent tapRow(AdapterView<?> rows, int position) {
		rows.performItemClick(null, position, position);
		return AppTestSupport.nextStarted("row " + position);
	}

	@Test
	public void weatherShowsTheCitysForecast() {
		final Activity weather = AppTestSupport.fromMore(main, "天气");
		assertTrue(weather instanceof WeatherActivity);
		// The temperature is polled because the forecast arrives after the screen opens; the
		// detail text is asserted only once the temperature is there.
		AppTestSupport.idleUntil("the forecast", () -> "22℃~30℃".equals(text(weather, R.id.weather_today_temperature)));
		assertEquals("晴", text(weather, R.id.weather_today_detail));
	}

	// The city's pictures; one opens full screen among the others
	@Test
	public void beautyPicturesOpenFullScreen() {
		Activity pictures = AppTestSupport.fromMore(main, "美图");
		assertTrue(pictures instanceof BeautyImgActivity);
		// Waits for all three pictures and taps the middle one; the viewer intent carries every
		// URL in list order, not just the tapped one.
		Intent viewer = tapRow(awaitRows(pictures, 3), 1);
		assertArrayEquals(new String[] { "http://images.example/img/blue.png", "http://images.example/img/brown.png",
				"http://images.example/img/orange.png" }, viewer.getStringArrayExtra("imgs"));
		Activity photos = AppTestSupport.open(viewer);
		assertTrue(photos instanceof PhotoViewPagerActivity);
		ViewPager pager = (ViewPager) photos.findViewById(R.id.vPager);
		assertEquals(3, pager.getAdapter().getCount());
		// The pager opens on index 1, the same position that was tapped, with all 3 pictures
		// paged.
		assertEquals(1, pager.getCurrentItem());
	}

	// News, each read as an article
	@Test
	public void newsOpenAsArticles() {
		Activity news = AppTestSupport.fromMore(main, "资讯");
		assertTrue(news instanceof TrendsActivity);
		Activity article = AppTestSupport.open(tapRow(awaitRows(news, 3), 1));
		assertTrue(article instanceof ChannelInfoActivity);
		assertEquals("鄣吴竹扇节开幕", text(article, R.id.tv_title));
		// Robolectric does not render WebViews, so the article body is read back from the data
		// last passed to loadDataWithBaseURL.
		assertTrue(shadowOf((WebView) article.findViewById(R.id.content_id)).getLastLoadDataWithBaseURL().data
				.contains("竹扇手艺人"));
	}

	// A recommended app opens its download in the browser
	@Test
	public void recommendedAppOpensItsDownload() {
		Activity apps = AppTestSupport.fromMore(main, "推荐应用");
		assertTrue(apps instanceof ReAppListActivity);
		// Tapping row 1 of the 2 apps is expected to start an ACTION_VIEW intent whose data is
		// that app's .apk URL.
		Intent browser = tapRow(awaitRows(apps, 2), 1);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://www.apps.example/apps/guide.apk"), browser.getData());
	}

	// The picture is saved to the card's DCIM folder; without a card nothing is saved
	@Test
	public void weChatPictureIsSavedOnlyWithACard() {
		Activity weChat = AppTestSupport.fromMore(main, "微信");
		assertTrue(weChat instanceof WeChatActivity);
		// The same button is clicked twice, and only the storage state set just before each click
		// differs: removed gives the refusal toast, mounted gives the saved toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		weChat.findViewById(R.id.tv_right).performClick();
		assertEquals("您的设备没有存储卡，不能保存图片", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		weChat.findViewById(R.id.tv_right).performClick();
		assertEquals("图片已保存在SD卡的DCIM目录下", ShadowToast.getTextOfLatestToast());
		// A length above zero shows that picture bytes were written, not just that an empty file
		// was created.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/zhangwu_weixin.png").length() > 0);
	}

	// 更多服务 lists its channels; 关于我们 shows its text
	@Test
	public void moreServicesOpenAboutUs() {
		Activity services = AppTestSupport.fromMore(main, "更多服务");
		assertTrue(services instanceof FirstMoreActivity);
		final AdapterView<?> grid = (AdapterView<?>) services.findViewById(R.id.grid_id);
		// The services grid loads 3 entries; row 1 opens 关于我们 here and row 0 opens the feedback
		// screen in the next test.
		AppTestSupport.idleUntil("the services", () -> grid.getAdapter().getCount() == 3);
		Activity about = AppTestSupport.open(tapRow(grid, 1));
		assertTrue(about instanceof AboutUsActivity);
		assertEquals("关于我们", text(about, R.id.tv_title));
		assertEquals("我们都是好孩子",
				shadowOf((WebView) about.findViewById(R.id.txt_content)).getLastLoadDataWithBaseURL().data);
	}

	// Feedback without text is refused; with text it is saved and thanked for
	@Test
	public void feedbackIsSavedAndAnEmptyOneRefused() {
		Activity services = AppTestSupport.fromMore(main, "更多服务");
		final AdapterView<?> grid = (AdapterView<?>) services.findViewById(R.id.grid_id);
		AppTestSupport.idleUntil("the services", () -> grid.getAdapter().getCount() == 3);
		final Activity feedback = AppTestSupport.open(tapRow(grid, 0));
		assertTrue(feedback instanceof FeedBackActivity);
		((EditText) feedback.findViewById(R.id.feed_mail)).setText("guest@example.com");
		// Only the mail field is filled, so the refusal shows that the content field is the one
		// checked.
		feedback.findViewById(R.id.bt_submit).performClick();
		assertEquals("请输入要反馈的内容", ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.edt_feedBack)).setText("希望增加竹海徒步线路");
		feedback.findViewById(R.id.bt_submit).performClick();
		// Sending is asynchronous; the test polls until the screen is finishing and only then
		// reads the thank-you toast.
		AppTestSupport.idleUntil("the answer", () -> feedback.isFinishing());
		assertEquals("感谢您提的宝贵意见", ShadowToast.getTextOfLatestToast());
	}

	// The settings tab clears the cache, checks for an update and opens the system settings
	@Test
	public void settingsClearTheCacheCheckForUpdatesAndOpenSystemSettings() throws Exception {
		// Clicking the settings tab selects it; the tab's activity is then fetched under the tab
		// tag "njl".
		main.findViewById(R.id.firstLayout_setting).performClick();
		final AdapterView<?> rows = (AdapterView<?>) AppTestSupport.tab(main, "njl").findViewById(R.id.setting_list);
		AppTestSupport.idleUntil("the settings", () -> rows.getAdapter().getCount() == 3);

		// Creates an empty file under the image cache path, making the parent folders first
		// because they may not exist yet, so that clearing the cache has something to delete.
		final File cached = new File(PathManager.getImgLocalPath("img/cached.png"));
		cached.getParentFile().mkdirs();
		new FileOutputStream(cached).close();
		// Row 0 clears the cache and row 2 checks the version, each confirmed by a toast; row 1 is
		// tapped last because it starts another screen.
		rows.performItemClick(null, 0, 0);
		AppTestSupport.idleUntil("the cache cleared", () -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists());

		rows.performItemClick(null, 2, 2);
		AppTestSupport.idleUntil("the version check", () -> "您安装已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		assertTrue(AppTestSupport.open(tapRow(rows, 1)) instanceof SystemSettingActivity);
	}

	// A system setting is kept and shown again
	@Test
	public void systemSettingsAreKept() {
		// Opens the screen from its action alone; the same intent is reused below to build a
		// second instance.
		Intent channel = new Intent("cn.com.zalvidor.android.zhangwu.SystemSetting");
		Activity system = AppTestSupport.open(channel);
		((CheckBox) system.findViewById(R.id.power_cb)).performClick();
		system.findViewById(R.id.mode_select).performClick();
		// The label is trimmed here, while the reopened screen's label is compared without
		// trimming.
		assertEquals("开车", text(system, R.id.mode_select).trim());

		// A new instance built with the same intent shows the kept values: power on, city off and
		// mode 开车.
		Activity again = Robolectric.buildActivity(SystemSettingActivity.class, channel).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.power_cb)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.city_cb)).isChecked());
		assertEquals("开车", text(again, R.id.mode_select));
	}

	// A spot's intro, from the spot the 景区 list opens, shows on its own screen
	@Test
	public void spotIntroOpens() {
		GridView cells = (GridView) AppTestSupport.tab(main, "first").findViewById(R.id.grid_id);
		Activity list = HomeChannelsTest.tap(cells, "景区");
		final AdapterView<?> spots = ((PullToRefreshListView) list.findViewById(R.id.hotspot_list)).getRefreshableView();
		AppTestSupport.idleUntil("the spots", () -> spots.getAdapter().getCount() > 0);
		// -1 marks "not found yet", and the loop condition stops at the first 鄣吴古镇 row; if no row
		// has that name, first stays -1.
		int first = -1;
		for (int i = 0; i < spots.getAdapter().getCount() && first < 0; i++) {
			if ("鄣吴古镇".equals(((Hotspot) spots.getAdapter().getItem(i)).getName())) {
				first = i;
			}
		}
		final Activity spot = AppTestSupport.open(tapRow(spots, first));
		AppTestSupport.idleUntil("the spot", () -> "鄣吴古镇".equals(text(spot, R.id.tv_title)));
		// The intro is started by the voiceTv view on the spot screen, and it is picked up as the
		// next started intent.
		spot.findViewById(R.id.voiceTv).performClick();
		Activity intro = AppTestSupport.open(AppTestSupport.nextStarted("the intro"));
		assertTrue(intro instanceof SimpleDetailActivity);
		assertEquals("鄣吴古镇简介", text(intro, R.id.tv_title));
		assertTrue(shadowOf((WebView) intro.findViewById(R.id.txt_content)).getLastLoadDataWithBaseURL().data
				.contains("鄣吴古镇，湖州游客常去之处"));
	}

	// the travel help: a help number dials; a message with the photo just taken goes to the weibo share
	@Test
	public void helpSendsTheMessageWithThePhoto() throws Exception {
		Activity help = AppTestSupport.fromMore(main, "旅游求助");
		assertTrue(help instanceof HelpActivity);
		help.findViewById(R.id.btn_phone_complain).performClick();
		// The complaint button is expected to dial 12301 through a tel: URI.
		assertEquals("tel:12301", AppTestSupport.nextStarted("the dialler").getDataString());
		((EditText) help.findViewById(R.id.edt_help_msg)).setText("在竹海迷路了");
		help.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = AppTestSupport.nextStarted("the camera");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The photo file is the path of the camera intent's EXTRA_OUTPUT URI; an empty file is
		// created there before the message is sent.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		new FileOutputStream(photo).close();

		help.findViewById(R.id.btn_send_help).performClick();
		Intent share = AppTestSupport.nextStarted("the share");
		// The share is started by class name, with the typed message as "content" and the photo's
		// absolute path as "path".
		assertEquals("cn.com.zalvidor.android.LeziyouNew.activity.AddWeiboActivity", share.getComponent().getClassName());
		assertEquals("在竹海迷路了", share.getStringExtra("content"));
		assertEquals(photo.getAbsolutePath(), share.getStringExtra("path"));
	}
}
