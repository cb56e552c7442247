package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// a bus line both ways with its stops; the trains between two stations
	@SuppressWarnings("unchecked")
	@Test
	public void busLineAndTrainsBetweenStations() {
		Calls bus = new Calls();
		TransportService.getLinesByName("鄣吴1", "湖州", bus);
		List<BusLine> lines = (List<BusLine>) bus.net();
		assertEquals(2, lines.size());
		assertEquals("安吉汽车站", lines.get(0).getTerminalName());
		assertEquals("安吉汽车站", lines.get(1).getFrontName());
		assertEquals("玉华山", lines.get(0).getStations().get(2).getName());

		Calls train = new Calls();
		TransportService.getTrainTimeByStartAndEndStationName("湖州", "杭州东", train);
		List<TrainTime> trains = (List<TrainTime>) train.net();
		assertEquals(1, trains.size());
		assertEquals("G7601", trains.get(0).getTrainTimeName());
		assertEquals("08:04", trains.get(0).getStartTime());
	}
}
