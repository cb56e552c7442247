/*
 * Opens the spot, farm-stay and hotel list screens the way a home channel does and checks which
 * rows they load after filtering, sorting, searching and pulling to refresh. openChannel hands a
 * type-1 Channel with the given operate code to a fresh BaseActivity and opens whatever activity
 * that call started. list takes the scrolling view out of the pull-to-refresh wrapper, names turns
 * any adapter's rows into their names, and waitForRows polls until exactly the expected names
 * show, in order. The other helpers of the activity package reuse list, names and waitForRows.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotel;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.SelectItem;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshBase;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The spot and hotel lists, opened from their home channels. */
@RunWith(RobolectricTestRunner.class)
public class HotspotListsTest {

	@Before
	public void start() {
		// Runs AppTestSupport.launch before each test; no MainActivity is built here, since every
		// screen is opened straight from its channel.
		AppTestSupport.launch();
	}

	/** A native channel (type 1) as the home grid opens it, and the screen its action names. */
	public static Activity openChannel(String operateCode, String name) throws Exception {
		// A freshly built BaseActivity acts as the home screen; the intent that
		// startActivityByChannel produces is read from its shadow and then opened.
		BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
		Channel channel = new Channel();
		// The channel type is the string "1", not a number; the name only labels the channel,
		// which is why eachKindListsItsSpots can pass the same "列表" for every kind.
		channel.setChannelType("1");
		channel.setOperateCode(operateCode);
		channel.setChannelName(name);
		channel.setId(1100L);
		home.startActivityByChannel(channel);
		return AppTestSupport.open(shadowOf(home).getNextStartedActivity());
	}

	/**
	 * The hotspot_list view must be a PullToRefreshBase; the rows live in the view it wraps.
	 */
	static AbsListView list(Activity screen) {
		return ((PullToRefreshBase<?>) screen.findViewById(R.id.hotspot_list)).getRefreshableView();
	}

	static List<String> names(Adapter adapter) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object row = adapter.getItem(i);
			// Rows are tested as Hotspot, then Tag, then SelectItem; any other row is cast to
			// Hotel, so an adapter holding some fifth type throws ClassCastException.
			names.add(row instanceof Hotspot ? ((Hotspot) row).getName() : row instanceof Tag ? ((Tag) row).getName()
					: row instanceof SelectItem ? ((SelectItem) row).getName() : ((Hotel) row).getName());
		}
		return names;
	}

	static void waitForRows(final AbsListView list, final String... expected) {
		try {
			// The names are read again on every poll and compared as lists, so both the contents
			// and the order must match.
			AppTestSupport.idleUntil(Arrays.toString(expected), () -> names(list.getAdapter()).equals(Arrays.asList(expected)));
		} catch (AssertionError e) {
			// If the wait fails, the same comparison is asserted again, so the failure shows the
			// expected and actual name lists instead of only the wait's label.
			assertEquals(Arrays.asList(expected), names(list.getAdapter()));
		}
	}

	// Every kind of spot lists the city's spots of that kind
	@Test
	public void eachKindListsItsSpots() throws Exception {
		// Each row holds an operate code followed by its expected names in order; for example,
		// {"JingQu", "鄣吴古镇", "鄣吴竹海"} expects exactly those two spots.
		String[][] kinds = { { "JingDian", "吴昌硕故居", "昌硕文化馆", "玉华山", "飞英塔" }, { "JingQu", "鄣吴古镇", "鄣吴竹海" },
				{ "Meishi", "鄣吴农家菜馆", "竹乡土菜馆" }, { "Gouwu", "鄣吴竹扇坊", "安吉白茶铺" }, { "Zhusu", "昌硕山庄", "竹乡客栈" },
				{ "Yule", "竹林漂流", "竹海骑行驿站" }, { "PlayHotspotList", "鄣吴古镇", "鄣吴竹海", "吴昌硕故居", "昌硕文化馆", "玉华山", "飞英塔" } };
		for (String[] kind : kinds) {
			// copyOfRange from index 1 drops the operate code, and each kind opens a new screen of
			// its own.
			waitForRows(list(openChannel(kind[0], "列表")), Arrays.copyOfRange(kind, 1, kind.length));
		}
	}

	// District (and 全部 again), tag, distance sort (and the default again) and a name search
	// refilter the list
	@Test
	public void districtTagSortAndSearch() throws Exception {
		Activity screen = openChannel("JingDian", "景点");
		AbsListView list = list(screen);
		waitForRows(list, "吴昌硕故居", "昌硕文化馆", "玉华山", "飞英塔");

		final LinearLayout districts = (LinearLayout) screen.findViewById(R.id.select_layout_id);
		screen.findViewById(R.id.district_bt).performClick();
		// Each tap on district_bt refills the panel, so the test waits for all 3 children before
		// every click, including after the panel is opened again.
		AppTestSupport.idleUntil("the districts", () -> districts.getChildCount() == 3);
		districts.getChildAt(2).performClick(); // 吴兴区
		waitForRows(list, "飞英塔");
		screen.findViewById(R.id.district_bt).performClick();
		AppTestSupport.idleUntil("the districts", () -> districts.getChildCount() == 3);
		districts.getChildAt(0).performClick(); // 全部
		waitForRows(list, "吴昌硕故居", "昌硕文化馆", "玉华山", "飞英塔");

		final GridView panel = (GridView) screen.findViewById(R.id.gv_id);
		screen.findViewById(R.id.tag_bt).performClick();
		// The tag grid has no adapter until the tags load, hence the null check before reading
		// names.
		AppTestSupport.idleUntil("the tags", () -> panel.getAdapter() != null && names(panel.getAdapter()).contains("故居"));
		// The position is found by name; the id argument 0 is ignored by the position lookup.
		panel.performItemClick(null, names(panel.getAdapter()).indexOf("故居"), 0);
		waitForRows(list, "吴昌硕故居", "飞英塔");

		// the device at 飞英塔: nearest first
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.8725);
		here.setLongitude(120.0942);
		LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled and its last known location set before 距离 is chosen, so the
		// distance sort measures from 飞英塔's coordinates.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		screen.findViewById(R.id.sort_bt).performClick();
		// The sort options appear in the same gv_id grid that showed the tags.
		panel.performItemClick(null, names(panel.getAdapter()).indexOf("距离"), 0);
		waitForRows(list, "飞英塔", "吴昌硕故居");
		screen.findViewById(R.id.sort_bt).performClick();
		panel.performItemClick(null, names(panel.getAdapter()).indexOf("默认排序"), 0);
		// Going back to 默认排序 restores the original order, and the 故居 tag still limits the list to
		// two spots.
		waitForRows(list, "吴昌硕故居", "飞英塔");

		screen.findViewById(R.id.btn_right_search).performClick();
		((EditText) screen.findViewById(R.id.search_et)).setText("故居");
		screen.findViewById(R.id.search_submit_bt).performClick();
		waitForRows(list, "吴昌硕故居");
	}

	// The 农家乐 list, its tags (type 8), and a pull that reloads the same kind
	@Test
	public void farmStayTagsAndPullToRefresh() throws Exception {
		Activity screen = openChannel("njl", "农家乐");
		AbsListView list = list(screen);
		waitForRows(list, "竹林人家", "溪边农家");

		final ListView tags = (ListView) screen.findViewById(R.id.list_type);
		screen.findViewById(R.id.tag_bt).performClick();
		// The tag list is the list_type ListView; its row 1 is 采茶, which leaves only 竹林人家.
		AppTestSupport.idleUntil("the tags", () -> tags.getAdapter().getCount() == 3);
		assertEquals(Arrays.asList("全部", "采茶", "农家饭"), names(tags.getAdapter()));
		tags.performItemClick(null, 1, 0);
		waitForRows(list, "竹林人家");

		pull(screen.findViewById(R.id.hotspot_list));
		// After the pull both farm stays come back.
		waitForRows(list, "竹林人家", "溪边农家");

		// 默认排序 (an empty order) reloads in the list's own order, with the tag still chosen
		screen.findViewById(R.id.sort_bt).performClick();
		// After sort_bt, the same list_type view shows the sort options, and row 0 is 默认排序.
		tags.performItemClick(null, 0, 0);
		final View loading = screen.findViewById(R.id.ProgessBar_layout);
		// Waits for the progress layout to hide first; without it waitForRows could pass on the
		// single row left from before the reload.
		AppTestSupport.idleUntil("the default order", () -> !loading.isShown());
		waitForRows(list, "竹林人家");
	}

	// The hotel list; a hotel opens its detail with the hotel it shows
	@Test
	public void hotelListOpensAHotel() throws Exception {
		Activity screen = openChannel("ZHUSU", "酒店");
		AbsListView list = list(screen);
		waitForRows(list, "昌硕山庄", "竹乡客栈", "鄣吴快捷酒店");
		// Row 1 is 竹乡客栈; its detail intent must name HotelInfoActivity and carry that hotel, id
		// 901, as a serializable extra.
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(HotelInfoActivity.class.getName(), detail.getComponent().getClassName());
		Hotel hotel = (Hotel) detail.getSerializableExtra("hotel");
		assertEquals(Long.valueOf(901), hotel.getHotelId());
	}

	/** A finger drawn down the list from its top and let go. */
	static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		float[] ys = { 10, 400, 410 };
		// Touches down at y 0 and moves through y 10, 400 and 410 before lifting at 410, a
		// 410-pixel downward drag; all events share the time t.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 0, 0));
		for (float y : ys) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 410, 0));
		// After the finger lifts, the header's pull_to_refresh_text must be showing.
		assertTrue(view.findViewById(R.id.pull_to_refresh_text).isShown());
	}
}
