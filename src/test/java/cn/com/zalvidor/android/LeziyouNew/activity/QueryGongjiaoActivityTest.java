package cn.com.zalvidor.android.LeziyouNew.activity;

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

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bus queries: a line by name (J54), the lines through a station (J55). */
@RunWith(RobolectricTestRunner.class)
public class QueryGongjiaoActivityTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	@Test
	public void lineByNameShowsItsStationsBothWays() {
		QueryGongjiaoActivity query = Robolectric.buildActivity(QueryGongjiaoActivity.class).setup().get();
		idle();
		query.findViewById(R.id.btn_query).performClick();
		assertEquals("请输入线路名称", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(query).getNextStartedActivity());

		((EditText) query.findViewById(R.id.edt_one)).setText("K7");
		query.findViewById(R.id.btn_query).performClick();
		BusLineDetailActivity detail = open(query, BusLineDetailActivity.class);
		final ListView list = (ListView) detail.findViewById(R.id.list_id);
		await(() -> list.getAdapter().getCount() > 0);
		assertEquals("K7路", text(detail, R.id.txt_train_num));
		assertEquals("05:30  —  21:30", text(detail, R.id.from_time));
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("1", text(row, R.id.txt_num));
		assertEquals("杭州火车站", text(row, R.id.txt_from));
		assertEquals("灵隐", text(row, R.id.txt_back));
		assertEquals(View.GONE, detail.findViewById(R.id.ProgessBar_layout).getVisibility());
	}

	@Test
	public void stationShowsItsLinesAndOpensOne() {
		QueryGongjiaoActivity query = Robolectric.buildActivity(QueryGongjiaoActivity.class).setup().get();
		query.findViewById(R.id.radio_third).performClick();
		idle();
		((EditText) query.findViewById(R.id.edt_one)).setText("断桥");
		query.findViewById(R.id.btn_query).performClick();
		final ListView stations = (ListView) query.findViewById(R.id.list_id);
		await(() -> stations.getAdapter().getCount() > 0);
		assertEquals("断桥", stations.getAdapter().getItem(0));
		stations.performItemClick(null, 0, 0);

		BusStationListActivity station = open(query, BusStationListActivity.class);
		final ListView lines = (ListView) station.findViewById(R.id.list_id);
		await(() -> lines.getAdapter().getCount() > 0);
		// K7 and Y2, each both ways
		assertEquals(4, lines.getAdapter().getCount());
		assertEquals("Y2路", ((BusLine) lines.getAdapter().getItem(2)).getKeyName());
		assertEquals("武林广场", text(lines.getAdapter().getView(2, null, lines), R.id.txt_from));
		lines.performItemClick(null, 2, 2);
		assertEquals("Y2", shadowOf(station).getNextStartedActivity().getStringExtra("busName"));
	}

	/** The activity the last click started, built from its intent. */
	static <T extends Activity> T open(Activity from, Class<T> type) {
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

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (the service answers on its own thread). */
	static void await(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
		assertEquals(true, condition.getAsBoolean());
	}
}
