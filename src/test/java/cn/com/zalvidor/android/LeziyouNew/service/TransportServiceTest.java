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
		TransportService.getLinesByName("K7", "杭州", bus);
		List<BusLine> lines = (List<BusLine>) bus.net();
		assertEquals(2, lines.size());
		assertEquals("灵隐", lines.get(0).getTerminalName());
		assertEquals("灵隐", lines.get(1).getFrontName());
		assertEquals("断桥", lines.get(0).getStations().get(2).getName());

		Calls train = new Calls();
		TransportService.getTrainTimeByStartAndEndStationName("杭州东", "上海虹桥", train);
		List<TrainTime> trains = (List<TrainTime>) train.net();
		assertEquals(1, trains.size());
		assertEquals("G7301", trains.get(0).getTrainTimeName());
		assertEquals("09:10", trains.get(0).getStartTime());
	}
}
