package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TravelLineServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// RecommendLineListActivity, then LineDetailView: the city's lines with their tag names, a line's days
	@SuppressWarnings("unchecked")
	@Test
	public void recommendedLinesAndTheDaysOfOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Calls sync = new Calls();
		BaseDataService.getBaseData(activity, sync);
		sync.net();
		Calls lines = new Calls();
		TravelLineService.getRecommenedLineList("92", activity, lines);
		List<TravelLine> list = (List<TravelLine>) lines.await("db", 2)[2];
		assertEquals(3, list.size());
		assertEquals("鄣吴古镇一日游", list.get(0).getLineName());
		assertEquals("一日游,亲子", list.get(2).getType());

		Calls detail = new Calls();
		TravelLineService.viewLine(activity, 1L, null, 0, detail);
		Object[] value = (Object[]) detail.db();
		assertEquals("鄣吴古镇一日游", ((TravelLine) value[0]).getLineName());
		List<MyHotspot> spots = (List<MyHotspot>) value[1];
		assertEquals(3, spots.size());
		assertEquals("吴昌硕故居", spots.get(0).getHotspotName());
	}
}
