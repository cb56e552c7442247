/*
 * Drives the nearby map screen against the backend replacement. It waits for a marker for the
 * named spot, builds that marker's info window the way the map would, and checks which screen and
 * extras each button starts.
 */
package cn.com.zalvidor.android.LeziyouNew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.NavigatActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.NearByActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.XianjuHotspotInfoActivity;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewAutoMapActivityTest {

	/**
	 * Runs once for the class, before any test, so the screen's requests have a server to reach.
	 */
	@BeforeClass
	public static void server() {
		AppTestSupport.startBackend();
	}

	// A spot marker's bubble (the info window the map asks for when the marker is tapped):
	// its name and buttons; 导航 opens the route to it, the name its details
	@Test
	public void spotBubble() {
		// The stored seed city lets NearByActivity open without going through the start.
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		NearByActivity a = Robolectric.buildActivity(NearByActivity.class).setup().get();
		final MapView map = (MapView) a.findViewById(R.id.mapview_id);
		final Marker[] marker = new Marker[1];
		// Markers appear only after the background requests answer, so the map is polled; if
		// several markers match, the last one found is kept.
		AppTestSupport.idleUntil("the spot's marker", () -> {
			for (Marker m : map.getMap().getMapScreenMarkers()) {
				if (m.getSnippet() != null && m.getSnippet().contains("吴昌硕故居")) {
					marker[0] = m;
				}
			}
			return marker[0] != null;
		});

		// The adapter is an inner class, so it needs the activity as its outer instance.
		View window = a.new CustomInfoWindowAdapter().getInfoWindow(marker[0]);
		assertEquals("吴昌硕故居", ((TextView) window.findViewById(R.id.map_bubbleTitle)).getText().toString());
		assertEquals(View.VISIBLE, window.findViewById(R.id.play_audio).getVisibility());
		window.findViewById(R.id.navicat_bt).performClick();
		// getNextStartedActivity takes the intent off the queue, so the second click's intent is
		// read fresh below.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NavigatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
		assertEquals("吴昌硕故居", ((Hotspot) next.getSerializableExtra("hotspot")).getName());

		window.findViewById(R.id.map_bubbleTitle).performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(XianjuHotspotInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3L, next.getLongExtra("hotspotId", 0));
	}
}
