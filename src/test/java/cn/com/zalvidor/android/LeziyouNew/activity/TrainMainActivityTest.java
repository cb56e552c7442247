/*
 * Robolectric tests of the train query screen's three tabs: each case builds TrainMainActivity,
 * picks a tab by its radio button, fills edt_one and edt_two, presses query and follows into the
 * detail screen that query starts. Input errors answer with a toast and start nothing, found data
 * is checked once the detail list's adapter fills, and the no-data case is checked on a detail
 * activity built straight from its intent extras. The backend is started once for the whole class
 * rather than before each test.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static cn.com.zalvidor.android.LeziyouNew.AppTestSupport.idleUntil;
import static cn.com.zalvidor.android.LeziyouNew.activity.QueryGongjiaoActivityTest.idle;
import static cn.com.zalvidor.android.LeziyouNew.activity.QueryGongjiaoActivityTest.open;
import static cn.com.zalvidor.android.LeziyouNew.activity.QueryGongjiaoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.zhangwu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Train queries: by number, at a station, between two stations. */
@RunWith(RobolectricTestRunner.class)
public class TrainMainActivityTest {

	@BeforeClass
	public static void server() {
		AppTestSupport.startBackend();
	}

	@Test
	public void trainNumberShowsItsTimetable() {
		// The third tab queries by train number; an empty field gives a toast and starts nothing.
		TrainMainActivity main = tab(R.id.radio_third);
		query(main);
		assertEquals("请输入您要查看的车次", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.edt_two)).setText("Z999");
		query(main);
		final ListView trains = (ListView) main.findViewById(R.id.list_id);
		// For the unknown Z999 the query answers with a toast and leaves the list empty instead of
		// opening a screen.
		idleUntil("no train", () -> "没有您查找的车次，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, trains.getAdapter().getCount());

		((EditText) main.findViewById(R.id.edt_two)).setText("G7601");
		query(main);
		idleUntil("the train", () -> trains.getAdapter().getCount() > 0);
		// A row's toString is the train number followed by its two end stations.
		assertEquals("G7601 南京南 - 杭州东", trains.getAdapter().getItem(0).toString());
		trains.performItemClick(null, 0, 0);

		TrainNoDetailActivity detail = open(main, TrainNoDetailActivity.class);
		final ListView stops = (ListView) detail.findViewById(R.id.list_id);
		idleUntil("the timetable", () -> stops.getAdapter().getCount() > 0);
		assertEquals("G7601", text(detail, R.id.txt_train_num));
		assertEquals("南京南 — 杭州东", text(detail, R.id.seach_name));
		assertEquals("07:00——08:30", text(detail, R.id.txt_time));
		assertEquals(3, stops.getAdapter().getCount());
		// G7601 has three stops; tapping the middle one, 湖州, passes that station on by name.
		stops.performItemClick(null, 1, 1);
		assertEquals("湖州", shadowOf(detail).getNextStartedActivity().getStringExtra("stationName"));
	}

	@Test
	public void stationShowsItsTrains() {
		// On the second tab a filled station field makes query open the station screen directly,
		// with no list on the main screen.
		TrainMainActivity main = tab(R.id.radio_second);
		((EditText) main.findViewById(R.id.edt_two)).setText("湖州");
		query(main);
		TrainStationDetailActivity detail = open(main, TrainStationDetailActivity.class);
		final ListView list = (ListView) detail.findViewById(R.id.list_id);
		idleUntil("the station's trains", () -> list.getAdapter().getCount() > 0);
		assertEquals("湖州", text(detail, R.id.txt_s2s));
		assertEquals(3, list.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row from the adapter, so it can be read
		// without waiting for the ListView's layout.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("G7601", text(row, R.id.train_no));
		assertEquals("南京南", text(row, R.id.start_time));
		assertEquals("杭州东", text(row, R.id.arrive_time));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.lable_layout).getVisibility());

		// The no-train case is built from the stationName extra alone, skipping the main screen.
		final TrainStationDetailActivity none = Robolectric.buildActivity(TrainStationDetailActivity.class,
				new Intent().putExtra("stationName", "北京西")).setup().get();
		idleUntil("no data", () -> none.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
		assertEquals("没有搜索到数据", text(none, R.id.no_data_view));
	}

	@Test
	public void twoStationsShowTheTrainsBetween() {
		// On the first tab edt_one is the start and edt_two the end, as the 湖州 - 杭州东 title below
		// shows; with only the end filled, query toasts and starts nothing.
		TrainMainActivity main = tab(R.id.radio_first);
		((EditText) main.findViewById(R.id.edt_two)).setText("杭州东");
		query(main);
		assertEquals("请输入始发站", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		((EditText) main.findViewById(R.id.edt_one)).setText("湖州");
		query(main);
		TrainS2sDetailActivity detail = open(main, TrainS2sDetailActivity.class);
		final ListView list = (ListView) detail.findViewById(R.id.list_id);
		idleUntil("the trains between", () -> list.getAdapter().getCount() > 0);
		assertEquals("湖州 - 杭州东", text(detail, R.id.txt_s2s));
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("G7601", text(row, R.id.train_no));
		// The times are those at the chosen stations, 08:04 at 湖州 and 08:30 at 杭州东, not the
		// train's 07:00 start from 南京南.
		assertEquals("08:04", text(row, R.id.start_time));
		assertEquals("08:30", text(row, R.id.arrive_time));

		// no train runs from 宜兴 to 湖州
		final TrainS2sDetailActivity none = Robolectric.buildActivity(TrainS2sDetailActivity.class,
				new Intent().putExtra("startS", "宜兴").putExtra("endS", "湖州")).setup().get();
		idleUntil("no data", () -> none.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
		// Unlike the station screen, an empty between-stations result hides the column labels.
		assertEquals(View.GONE, none.findViewById(R.id.lable_layout).getVisibility());
	}

	private static TrainMainActivity tab(int radio) {
		// Each call builds a fresh main activity, so the chosen tab and typed text never carry
		// over between tests.
		TrainMainActivity main = Robolectric.buildActivity(TrainMainActivity.class).setup().get();
		main.findViewById(radio).performClick();
		idle();
		return main;
	}

	private static void query(TrainMainActivity main) {
		main.findViewById(R.id.btn_query).performClick();
	}
}
