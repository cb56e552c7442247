package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelRoom;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotspotServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// the food list (type 3) of the city, then a spot's detail with its menu
	@SuppressWarnings("unchecked")
	@Test
	public void typeListAndDetailOfASpot() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Calls list = new Calls();
		HotspotService.getHotspotsByTypeAndArea(3, "92", activity, list);
		List<Hotspot> food = (List<Hotspot>) list.net();
		assertEquals(2, food.size());
		assertEquals("鄣吴农家菜馆", food.get(0).getName());
		assertEquals(Integer.valueOf(1), food.get(0).getCertifyStatus());

		Calls detail = new Calls();
		HotspotService.getHotspotById(activity, food.get(0).getId(), detail);
		assertEquals(food.get(0).getName(), ((Hotspot) detail.db()).getName());
		Hotspot spot = (Hotspot) detail.net();
		assertEquals("竹笋烧肉", spot.getFoods().get(0).getName());
		assertEquals(Long.valueOf(207), spot.getMerchant().getId());
	}

	// HotelInfoActivity: the rooms of a hotel, from the setting that replaces the fixed IP
	@SuppressWarnings("unchecked")
	@Test
	public void hotelRoomsComeFromTheHotelSetting() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Calls calls = new Calls();
		HotspotService.getHotelRoomByHotelID("900", activity, calls);
		List<HotelRoom> rooms = (List<HotelRoom>) calls.net();
		assertEquals(2, rooms.size());
		assertEquals("豪华山景房", rooms.get(0).getName());
	}
}
