/*
 * Tests choosing a city. A GPS last-known location is set, so the city screen lists recommended
 * cities with distances. The 全部 tab lists all cities, and choosing 杭州 stores its id and name in
 * preferences and starts MainActivity. The test then waits for an extra AsyncTask to finish and
 * checks that the first tab's grid has no adapter.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.MainActivity;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.zhangwu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

	// the synced cities with their distances from the fix, 全部, choose 杭州: stored, and the tab host
	// opens a home without channels: 杭州 and 浙江 have none, and 湖州's are not shown
	@Test
	public void chosenCityIsStored() {
		AppTestSupport.launch();
		// The fix is set as the GPS last-known location before the activity is built.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.776235);
		fix.setLongitude(119.548748);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		final GridView grid = (GridView) activity.findViewById(R.id.grid_id);
		AppTestSupport.idleUntil("the recommended cities", () -> grid.getAdapter().getCount() > 0);
		String distance = ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.distance)).getText().toString();
		// The distance is digits and dots, a line break, then "m" or "km", for example "1.5\nkm"
		// or "800\nm".
		assertTrue(distance, distance.matches("[0-9.]+\nk?m"));
		activity.findViewById(R.id.radio_two).performClick();
		AppTestSupport.idleUntil("all cities", () -> grid.getAdapter().getCount() == 2);
		// The 全部 tab holds exactly two cities. 杭州 is at position 1 if item 1 is named 杭州,
		// otherwise at 0.
		int position = "杭州".equals(((Area) grid.getAdapter().getItem(1)).getName()) ? 1 : 0;
		grid.performItemClick(null, position, position);

		ShareValue prefs = ShareValue.getSharePreferenceInstance(activity);
		// Both values are read back from ShareValue as strings, so the id is compared as "93".
		assertEquals("93", prefs.getShareValue("cityId"));
		assertEquals("杭州", prefs.getShareValue("cityName"));
		Intent next = AppTestSupport.nextStarted("the tab host");
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// AsyncTasks run one after another: once a later one is done, the home's channels are in
		final AsyncTask<Void, Void, Void> later = new AsyncTask<Void, Void, Void>() {
			// The task does nothing; only its FINISHED status is used.
			protected Void doInBackground(Void... none) {
				return null;
			}
		}.execute();
		AppTestSupport.idleUntil("the home's channels", () -> later.getStatus() == AsyncTask.Status.FINISHED);
		// A null adapter on the first tab's grid means no channels were bound for the chosen city.
		assertNull(((GridView) AppTestSupport.tab(main, "first").findViewById(R.id.grid_id)).getAdapter());
	}
}
