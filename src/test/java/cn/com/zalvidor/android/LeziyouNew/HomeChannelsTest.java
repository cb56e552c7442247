package cn.com.zalvidor.android.LeziyouNew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.ChannelInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.ChannelListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MeishiHotspotListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.TransportChannelListActivity;
import cn.com.zalvidor.android.LeziyouNew.channel.ChannelInfo;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home's channels from the start: leaving, a channel group, more channels, articles. */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelsTest {

	private MainActivity main;
	private Activity home;

	@Before
	public void startToHome() {
		main = AppTestSupport.startToHome();
		home = AppTestSupport.tab(main, "first");
	}

	/** Taps the row or cell of the named channel and returns the screen it opens. */
	public static Activity tap(AdapterView<?> list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Channel && name.equals(((Channel) item).getChannelName())) {
				list.performItemClick(null, i, i);
				return AppTestSupport.open(AppTestSupport.nextStarted(name));
			}
		}
		throw new AssertionError("no channel " + name);
	}

	static void awaitArticle(final Activity article, final String title) {
		AppTestSupport.idleUntil("the article " + title,
				() -> title.equals(((TextView) article.findViewById(R.id.tv_title)).getText().toString()));
	}

	static String html(Activity activity, int webView) {
		return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
	}

	// One back press asks once; 取消 stays, 确定 leaves
	@Test
	public void backAsksBeforeLeaving() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出" + main.getString(R.string.app_name) + "?", shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	// The city guide (a channel group) lists its articles with the city's images; an
	// article comes from the synced doc table, and its images open full screen
	@Test
	public void cityGuideListsItsArticlesWithImages() {
		final Activity guide = tap((GridView) home.findViewById(R.id.grid_id), "城市指南");
		assertTrue(guide instanceof ChannelListActivity);
		final AdapterView<?> rows = (AdapterView<?>) guide.findViewById(R.id.list_id);
		final Gallery images = (Gallery) guide.findViewById(R.id.img_gra_id);
		AppTestSupport.idleUntil("the guide's articles and images",
				() -> rows.getAdapter().getCount() == 3 && images.getAdapter().getCount() == 3);
		assertEquals("3", ((TextView) guide.findViewById(R.id.page_id)).getText().toString());

		Activity article = tap(rows, "历史文化");
		assertTrue(article instanceof ChannelInfoActivity);
		awaitArticle(article, "历史文化");
		assertTrue(html(article, R.id.content_id).contains("吴昌硕"));
		// the loaded page gets a script that makes each image open the viewer through the bridge
		WebView page = (WebView) article.findViewById(R.id.content_id);
		shadowOf(page).getWebViewClient().onPageFinished(page, null);
		assertEquals("javascript:(function(){var objs=document.getElementsByTagName('img');for(var i=0;i<objs.length;i++) "
				+ "{ objs[i].onclick=function() { window.imagelistner.openImage(this.src); } }})()",
				shadowOf(page).getLastLoadedUrl().replaceAll("\\s+", " "));
		((ChannelInfo.JavascriptInterface) shadowOf(page).getJavascriptInterface("imagelistner")).openImage("http://www.appserver.example/img/red.png");
		assertArrayEquals(new String[] { "http://www.appserver.example/img/red.png" },
				AppTestSupport.nextStarted("the viewer").getStringArrayExtra("imgs"));
	}

	// 更多 lists the other channels, each with a screen; one opens its screen by its
	// action (交通指南), whose article, missing from the local table, comes from the server; the
	// screen's bottom bar shows the home's channels, and a tab opens its channel
	@Test
	public void moreChannelsOpenTheTransportGuide() throws Exception {
		for (Channel more : ((BaseActivity) home).getDatabaseHelper().getChannelDao().queryForEq("PID", 1199L)) {
			Intent action = new Intent(home.getPackageName() + "." + more.getOperateCode());
			assertTrue(more.getChannelName(), !"1".equals(more.getChannelType()) || home.getPackageManager().resolveActivity(action, 0) != null);
		}
		((BaseActivity) home).getDatabaseHelper().getDocDao().deleteById(4L);
		Activity transport = AppTestSupport.fromMore(main, "交通指南");
		assertTrue(transport instanceof TransportChannelListActivity);
		assertEquals("交通指南", ((TextView) transport.findViewById(R.id.tv_title)).getText().toString());
		final AdapterView<?> rows = (AdapterView<?>) transport.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the transport channels", () -> rows.getAdapter().getCount() == 3);

		assertEquals(View.VISIBLE, transport.findViewById(R.id.bottom_id).getVisibility());
		ViewGroup tabs = (ViewGroup) transport.findViewById(R.id.bottom_view_id);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			names.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tab_textview_title)).getText().toString());
		}
		assertEquals(Arrays.asList("景点", "景区", "美食", "住宿", "娱乐", "购物", "农家乐", "酒店", "城市指南", "更多"), names);
		tabs.getChildAt(names.indexOf("美食")).performClick();
		assertTrue(AppTestSupport.open(AppTestSupport.nextStarted("美食")) instanceof MeishiHotspotListActivity);

		Activity article = tap(rows, "交通概况");
		awaitArticle(article, "交通概况");
		assertTrue(html(article, R.id.content_id).contains("高铁"));
	}

	// An article neither the table nor the server knows leaves the screen empty
	@Test
	public void unknownArticleShowsNothing() {
		Channel unknown = new Channel();
		unknown.setChannelType("2");
		unknown.setDocId(999L);
		unknown.setChannelName("未知");
		((BaseActivity) home).startActivityByChannel(unknown);
		Activity article = AppTestSupport.open(AppTestSupport.nextStarted("未知"));
		// AsyncTasks run one after another: once a later one is done, the article's answer is in
		final boolean[] done = { false };
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... none) {
				return null;
			}

			protected void onPostExecute(Void none) {
				done[0] = true;
			}
		}.execute();
		AppTestSupport.idleUntil("the article's answer", () -> done[0]);
		assertNull(shadowOf((WebView) article.findViewById(R.id.content_id)).getLastLoadDataWithBaseURL());
	}
}
