/*
 * Tests bus queries against the backend. A line searched by name opens a detail screen listing its
 * stations. A station searched by part of its name lists the lines through it, and one of them is
 * opened. An unknown station empties the list. Each test stores a city and builds
 * QueryGongjiaoActivity directly. The helpers open the next started activity from its intent, read
 * TextViews and drain the main looper.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static cn.com.zalvidor.android.LeziyouNew.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.zhangwu.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bus queries: a line by name, the lines through a station. */
@RunWith(RobolectricTestRunner.class)
public class QueryGongjiaoActivityTest {

	/**
	 * Starts the backend once for the whole class; each test stores the city itself.
	 */
	@BeforeClass
	public static void server() {
		AppTestSupport.startBackend();
	}

	@Test
	public void lineByNameShowsItsStationsBothWays() {
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		QueryGongjiaoActivity query = Robolectric.buildActivity(QueryGongjiaoActivity.class).setup().get();
		// Runs the main looper's pending tasks so that work posted during setup is done before the
		// first click.
		idle();
		query.findViewById(R.id.btn_query).performClick();
		assertEquals("请输入线路名称", ShadowToast.getTextOfLatestToast());
		// An empty name only shows a toast, and no activity is started.
		assertNull(shadowOf(query).getNextStartedActivity());

		((EditText) query.findViewById(R.id.edt_one)).setText("鄣吴1");
		query.findViewById(R.id.btn_query).performClick();
		BusLineDetailActivity detail = open(query, BusLineDetailActivity.class);
		final ListView list = (ListView) detail.findViewById(R.id.list_id);
		idleUntil("the line's stations", () -> list.getAdapter().getCount() > 0);
		// The typed "鄣吴1" comes back in the header as "鄣吴1路", with the running times between two
		// spaces and a dash.
		assertEquals("鄣吴1路", text(detail, R.id.txt_train_num));
		assertEquals("06:00  —  18:00", text(detail, R.id.from_time));
		// There are five station rows. Row 0 shows number 1 with 鄣吴镇 in txt_from and 安吉汽车站 in
		// txt_back, and once loaded the progress layout is GONE.
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1", text(row, R.id.txt_num));
		assertEquals("鄣吴镇", text(row, R.id.txt_from));
		assertEquals("安吉汽车站", text(row, R.id.txt_back));
		assertEquals(View.GONE, detail.findViewById(R.id.ProgessBar_layout).getVisibility());
	}

	@Test
	public void stationShowsItsLinesAndOpensOne() {
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		QueryGongjiaoActivity query = Robolectric.buildActivity(QueryGongjiaoActivity.class).setup().get();
		// radio_third switches the query to stations before the looper is drained and the partial
		// name "孝" is typed.
		query.findViewById(R.id.radio_third).performClick();
		idle();
		((EditText) query.findViewById(R.id.edt_one)).setText("孝");
		query.findViewById(R.id.btn_query).performClick();
		final ListView stations = (ListView) query.findViewById(R.id.list_id);
		idleUntil("the stations", () -> stations.getAdapter().getCount() > 0);
		// The adapter's items here are plain station-name strings.
		assertEquals("孝丰", stations.getAdapter().getItem(0));
		stations.performItemClick(null, 0, 0);

		BusStationListActivity station = open(query, BusStationListActivity.class);
		final ListView lines = (ListView) station.findViewById(R.id.list_id);
		idleUntil("the station's lines", () -> lines.getAdapter().getCount() > 0);
		// 鄣吴1路 and 旅游专线, both ways, in the stored city 湖州
		assertEquals(4, lines.getAdapter().getCount());
		// Row 1 is the BusLine 鄣吴1路, starting from 安吉汽车站. Clicking it starts the line screen with
		// busName "鄣吴1", without the 路 suffix.
		assertEquals("鄣吴1路", ((BusLine) lines.getAdapter().getItem(1)).getKeyName());
		assertEquals("安吉汽车站", text(lines.getAdapter().getView(1, null, lines), R.id.txt_from));
		lines.performItemClick(null, 1, 1);
		assertEquals("鄣吴1", shadowOf(station).getNextStartedActivity().getStringExtra("busName"));

		// no such station: the list empties and the progress bar goes
		((EditText) query.findViewById(R.id.edt_one)).setText("火星站");
		query.findViewById(R.id.btn_query).performClick();
		idleUntil("the empty answer", () -> stations.getAdapter().getCount() == 0);
		// The progress bar is found through the list's parent view.
		assertEquals(View.GONE, ((View) stations.getParent()).findViewById(R.id.ProgessBar_layout).getVisibility());
	}

	/** The activity the last click started, built from its intent. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off Robolectric's queue. If nothing was started
		// it returns null, and the test fails at getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Runs whatever is queued on the main looper at this moment.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
