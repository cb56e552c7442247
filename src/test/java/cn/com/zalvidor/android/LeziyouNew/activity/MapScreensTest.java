/*
 * Drives the map screens under Robolectric and checks what ends up on their maps: AMap markers for
 * spot lists, routes and nearby searches, osmdroid overlays and tiles for the hand-drawn map, and
 * the panorama camera. Most tests store a city, start an activity with intent extras, then hand
 * AppTestSupport.idleUntil a condition to wait for before asserting. Spot names are read back by
 * parsing each marker's snippet as JSON into a Hotspot. Markers without a snippet, such as route
 * steps or the own position, are therefore left out of spots() but still counted by titles(). The
 * backend is started once for the whole class.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.domain.MyOverlayItem;
import cn.com.zalvidor.android.LeziyouNew.domain.Panorama;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import microsoft.mappoint.TileSystem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.samples.SampleLoader;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

	/**
	 * Runs once before the first test of the class, not before each test.
	 */
	@BeforeClass
	public static void server() {
		AppTestSupport.startBackend();
	}

	// The list's spots on the map; one without map coordinates gets no marker
	@Test
	public void listOnTheMap() {
		// Done before start(), because start() runs the whole create, start, resume and visible
		// sequence in one call.
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		// The middle spot has null coordinates, so only the other two are expected back by name,
		// in list order.
		AppCache.put("hotspots", Arrays.asList(spot(3, "吴昌硕故居", "30.774066", "119.554209"),
				spot(5, "玉华山", null, null), spot(4, "昌硕文化馆", "30.773064", "119.555106")));
		// Type 2 with a title is the list mode; the tests below use type 1 with a single hotspot,
		// which draws a route to it.
		NavigatActivity a = start(NavigatActivity.class, new Intent().putExtra("type", 2).putExtra("title", "景点"));
		assertEquals("景点", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(Arrays.asList("吴昌硕故居", "昌硕文化馆"), spots(map(a)));
		// Once the screen has taken the list, the "hotspots" key is gone from AppCache.
		assertNull(AppCache.get("hotspots"));
	}

	// A drive route from the fix to the spot, stepped through; then bus and walk from the title
	@Test
	public void navigateToASpot() {
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		NavigatActivity a = start(NavigatActivity.class,
				new Intent().putExtra("type", 1).putExtra("hotspot", spot(5, "玉华山", "30.792553", "119.566877")));
		// route() waits until some marker title contains the word, then keeps the first line of
		// every titled marker, so the three entries are the drive steps in order.
		List<String> drive = route(a, "行驶");
		assertEquals(Arrays.asList("向北行驶 --> 无名道路", "向东行驶 --> 无名道路", "到达目的地"), drive);
		assertEquals(Arrays.asList("玉华山"), spots(map(a)));

		// The drive route has three step markers, indices 0 to 2, and next/pre move an info window
		// along them.
		View pre = a.findViewById(R.id.pre_index), next = a.findViewById(R.id.next_index);
		// The first click shows step 0 and the third click shows step 2, the last one, which
		// switches next to its disabled drawable.
		next.performClick();
		assertTrue(map(a).getMapScreenMarkers().get(0).isInfoWindowShown());
		next.performClick();
		next.performClick();
		assertTrue(map(a).getMapScreenMarkers().get(2).isInfoWindowShown());
		assertEquals(R.drawable.next_disable, shadowOf(next.getBackground()).getCreatedFromResId());
		// Stepping back to index 1 restores the normal next drawable, so the disabled look holds
		// only on the last step.
		pre.performClick();
		assertTrue(map(a).getMapScreenMarkers().get(1).isInfoWindowShown());
		assertEquals(R.drawable.btn_route_next, shadowOf(next.getBackground()).getCreatedFromResId());

		// Position 1 in the title's popup list is bus; the title then shows the bus label with its
		// arrow.
		pickRouteType(a, 1);
		assertEquals("公交线路  ▼", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		List<String> bus = route(a, "上车");
		assertEquals("步行去往直达专线车站", bus.get(0));
		// The failure message is the actual second line, so a differently named line shows up in
		// the report.
		assertTrue(bus.get(1), bus.get(1).startsWith("直达专线"));
		pickRouteType(a, 2);
		assertEquals("向北步行 --> 无名道路", route(a, "步行 -->").get(0));
	}

	// Route error paths: a type picked before the first fix waits for it; a spot without map
	// coordinates gets no route
	@Test
	public void navigationWaitsForAFixAndNeedsCoordinates() {
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigatActivity.class).putExtra("type", 1)
				.putExtra("hotspot", spot(5, "玉华山", "30.792553", "119.566877"));
		// Only created, not started or resumed, so no location fix has arrived when the route type
		// is picked.
		NavigatActivity a = Robolectric.buildActivity(NavigatActivity.class, intent).create().get();
		// Walk is picked before any fix, so right after the pick the map holds just the spot's
		// marker and no route.
		pickRouteType(a, 2);
		assertEquals(1, map(a).getMapScreenMarkers().size());
		// After the fix arrives, the pending walk route is drawn without picking the type again.
		assertEquals("向北步行 --> 无名道路", route(a, "步行 -->").get(0));

		// A hotspot with no coordinates produces the "缺少参数" toast and leaves the map with no
		// markers at all.
		NavigatActivity b = start(NavigatActivity.class, new Intent().putExtra("type", 1).putExtra("hotspot", spot(5, "玉华山", null, null)));
		AppTestSupport.idleUntil("the toast", () -> "缺少参数".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(map(b).getMapScreenMarkers().isEmpty());
	}

	// Nearby spots on the online map, by distance and type; my position once there is a fix
	@Test
	public void nearbySpotsByDistanceAndType() {
		AppTestSupport.launch();
		// Create only: the position button is pressed before start and resume, when no fix exists,
		// and adds no marker.
		ActivityController<NearByActivity> controller = Robolectric.buildActivity(NearByActivity.class).create();
		NearByActivity a = controller.get();
		a.findViewById(R.id.position_bt).performClick();
		assertTrue(map(a).getMapScreenMarkers().isEmpty());
		controller.start().resume().visible();
		// After the lifecycle reaches visible, the online map is expected to hold 21 spots for the
		// stored city.
		AppTestSupport.idleUntil("the city's spots", () -> spots(map(a)).size() == 21);

		// The 1 km filter only has to lower the count; each marked spot's distance, taken from its
		// snippet, must then be at most 1.
		pick(a, R.id.distance_bt, "1公里");
		AppTestSupport.idleUntil("the spots within 1 km", () -> spots(map(a)).size() < 21);
		for (Hotspot h : hotspots(map(a))) {
			assertTrue(h.getName(), h.getDistance() <= 1);
		}
		// Adding the 景点 type filter on top of 1 km leaves exactly these two names, in this order.
		pick(a, R.id.show_hotspot_type_bt, "景点");
		AppTestSupport.idleUntil("the sights within 1 km", () -> spots(map(a)).equals(Arrays.asList("吴昌硕故居", "昌硕文化馆")));

		// Pressed again now that a fix exists, it adds a marker titled 当前位置.
		a.findViewById(R.id.position_bt).performClick();
		assertTrue(titles(map(a)).contains("当前位置"));
	}

	// The hand-drawn map: the nearest 20 spots, then those within 1 km; a marker's bubble
	// navigates; my position, the online map, the menu
	@Test
	public void handDrawnMap() {
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		MapActivity a = start(MapActivity.class, new Intent());
		// An osmdroid MapView, not the AMap one, so it is read through items() and overlays
		// instead of map().
		final org.osmdroid.views.MapView map = (org.osmdroid.views.MapView) a.findViewById(R.id.mapview_id);
		// items() returns null until a MyOverlayItem overlay exists, so this waits for the first
		// load, which holds 20 spots.
		AppTestSupport.idleUntil("the spots", () -> items(map) != null);
		assertEquals(20, items(map).size());

		pick(a, R.id.distance_bt, "1公里");
		AppTestSupport.idleUntil("the spots within 1 km", () -> items(map).size() < 20);
		// With the 1 km filter the same overlay holds 12 items.
		assertEquals(12, items(map).size());

		MyOverlayItem item = (MyOverlayItem) items(map).getItem(0);
		// Tapping the first item's point opens its bubble inside the map view, titled with that
		// item's hotspot name.
		tap(map, item.getPoint());
		TextView title = (TextView) map.findViewById(R.id.map_bubbleTitle);
		assertEquals(item.getHotspot().getName(), title.getText().toString());
		// The bubble's button starts NavigatActivity with that same hotspot as the "hotspot"
		// extra.
		map.findViewById(R.id.navicat_bt).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NavigatActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(title.getText().toString(), ((Hotspot) next.getSerializableExtra("hotspot")).getName());

		a.findViewById(R.id.position_bt).performClick();
		// The position button appends an overlay at the end of the list whose first item is titled
		// 当前位置.
		assertEquals("当前位置", ((ItemizedIconOverlay<?>) last(map.getOverlays())).getItem(0).getTitle());
		a.findViewById(R.id.btn_right).performClick();
		assertEquals(NearByActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Menu item 2 starts osmdroid's SampleLoader and menu item 3 shows a dialog.
		shadowOf(a).clickMenuItem(2);
		assertEquals(SampleLoader.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		shadowOf(a).clickMenuItem(3);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	// The map draws the hand-drawn asset tiles around its centre at zoom 16 to 18
	@Test
	public void handDrawnTiles() {
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		MapActivity a = start(MapActivity.class, new Intent());
		final MapTileProviderBase tiles = ((org.osmdroid.views.MapView) a.findViewById(R.id.mapview_id)).getTileProvider();
		// For each zoom from 16 to 18, the fixed latitude and longitude go to pixel coordinates,
		// then to tile indices, and the test waits until the provider returns a tile for that
		// index.
		for (int z = 16; z <= 18; z++) {
			Point px = TileSystem.LatLongToPixelXY(30.775248, 119.545534, z, null);
			Point p = TileSystem.PixelXYToTileXY(px.x, px.y, null);
			final MapTile tile = new MapTile(z, p.x, p.y);
			AppTestSupport.idleUntil("the asset tile " + tile, () -> tiles.getMapTile(tile) != null);
		}
	}

	// The city's spots on the map, the first 20 of them
	@Test
	public void citySpotsOnTheMap() {
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		LeziyouNewMapActivity a = start(LeziyouNewMapActivity.class, new Intent());
		// Waits for the first spots, then expects exactly the first 20 of the city's list.
		AppTestSupport.idleUntil("the spots", () -> !spots(map(a)).isEmpty());
		assertEquals(20, spots(map(a)).size());
	}

	// A spot's panorama; the six buttons turn and zoom the camera
	@Test
	public void panorama() {
		Panorama panorama = new Panorama();
		panorama.setId(7L);
		PanoramaImgActivity a = start(PanoramaImgActivity.class, new Intent().putExtra("panImg", panorama));
		// After the first, third and fifth buttons, yaw and pitch are at -500 and fov at 0.6; the
		// fov check allows 1e-6 for float rounding.
		for (int id : new int[] { R.id.pan_first_id, R.id.pan_third_id, R.id.pan_five_id }) {
			a.findViewById(id).performClick();
		}
		assertEquals(-500f, a.getCamera().getYaw(), 0);
		assertEquals(-500f, a.getCamera().getPitch(), 0);
		assertEquals(0.6f, a.getCamera().getFov(), 1e-6);
		// The second, fourth and sixth buttons bring yaw, pitch and fov back to 0 exactly.
		for (int id : new int[] { R.id.pan_second_id, R.id.pan_four_id, R.id.pan_six_id }) {
			a.findViewById(id).performClick();
		}
		assertEquals(0f, a.getCamera().getYaw(), 0);
		assertEquals(0f, a.getCamera().getPitch(), 0);
		assertEquals(0f, a.getCamera().getFov(), 0);
	}

	private static <T extends Activity> T start(Class<T> type, Intent extras) {
		// The given extras are copied into an explicit intent for the class; setup() then runs
		// create, start, postCreate, resume and visible.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Hotspot spot(long id, String name, String lagoff, String lngoff) {
		Hotspot h = new Hotspot();
		h.setId(id);
		h.setName(name);
		// A null string becomes a null BigDecimal, so spot(id, name, null, null) gives a spot
		// without coordinates.
		h.setLagoff(lagoff == null ? null : new BigDecimal(lagoff));
		h.setLngoff(lngoff == null ? null : new BigDecimal(lngoff));
		return h;
	}

	/**
	 * Works only where mapview_id is an AMap MapView; the hand-drawn map's view is osmdroid's and
	 * is read through items().
	 */
	private static AMap map(Activity a) {
		return ((MapView) a.findViewById(R.id.mapview_id)).getMap();
	}

	/** The spots marked, from the markers' snippets. */
	private static List<Hotspot> hotspots(AMap map) {
		List<Hotspot> l = new ArrayList<Hotspot>();
		for (Marker m : map.getMapScreenMarkers()) {
			// Markers with a null snippet, such as route steps or the own position, are skipped.
			if (m.getSnippet() != null) {
				l.add(JSON.parseObject(m.getSnippet(), Hotspot.class));
			}
		}
		return l;
	}

	private static List<String> spots(AMap map) {
		List<String> l = new ArrayList<String>();
		// Names keep the markers' order on screen, which the list comparisons in the tests rely
		// on.
		for (Hotspot h : hotspots(map)) {
			l.add(h.getName());
		}
		return l;
	}

	private static List<String> titles(AMap map) {
		List<String> l = new ArrayList<String>();
		// Null titles are kept, so a marker with no title still appears here as null.
		for (Marker m : map.getMapScreenMarkers()) {
			l.add(m.getTitle());
		}
		return l;
	}

	/** The first line of each route step's text, once a route with the word is drawn. */
	private static List<String> route(Activity a, final String word) {
		// The condition checks the joined titles as one string, so the word may sit in any
		// marker's title.
		AppTestSupport.idleUntil("a route with " + word, () -> titles(map(a)).toString().contains(word));
		List<String> l = new ArrayList<String>();
		for (String t : titles(map(a))) {
			if (t != null) {
				// Only the first line is kept and trimmed; a title "A\nB " yields "A".
				l.add(t.split("\n")[0].trim());
			}
		}
		return l;
	}

	/** Picks a route type from the title's menu (0 drive, 1 bus, 2 walk). */
	private static void pickRouteType(NavigatActivity a, int position) {
		// Clicking the title opens a popup whose content view is the ListView of route types.
		a.findViewById(R.id.tv_title).performClick();
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Passing null as the view with the same number for position and id is enough for the
		// activity's item listener.
		list.performItemClick(null, position, position);
	}

	/** Opens a filter strip and taps the item with that text. */
	private static void pick(Activity a, int button, String text) {
		a.findViewById(button).performClick();
		ViewGroup strip = (ViewGroup) a.findViewById(R.id.select_layout_id);
		// Waits until the strip has items and the scroll container hs_id is shown, because the
		// strip fills after the click.
		AppTestSupport.idleUntil("the " + text + " item", () -> strip.getChildCount() > 0 && a.findViewById(R.id.hs_id).isShown());
		for (int i = 0; i < strip.getChildCount(); i++) {
			// Each child of the strip is treated as a TextView and matched on its exact text.
			if (text.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
				strip.getChildAt(i).performClick();
				return;
			}
		}
		// Fails loudly when no item has the text, instead of leaving the filter unchanged.
		throw new AssertionError("no item " + text);
	}

	private static <T> T last(List<T> list) {
		// An empty list throws IndexOutOfBoundsException.
		return list.get(list.size() - 1);
	}

	private static ItemizedIconOverlay<?> items(org.osmdroid.views.MapView map) {
		for (Overlay o : map.getOverlays()) {
			// The first ItemizedIconOverlay whose first item is a MyOverlayItem; the own-position
			// overlay has a different item type and is passed over.
			if (o instanceof ItemizedIconOverlay && ((ItemizedIconOverlay<?>) o).getItem(0) instanceof MyOverlayItem) {
				return (ItemizedIconOverlay<?>) o;
			}
		}
		// Null until the spots overlay exists, which the handDrawnMap wait relies on.
		return null;
	}

	/** A finger tap on the map, once drawn, where the point is. */
	private static void tap(org.osmdroid.views.MapView map, org.osmdroid.api.IGeoPoint point) {
		// One draw on an offscreen bitmap of the view's size, so the projection matches the
		// current size and position before coordinates are converted.
		map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
		org.osmdroid.views.MapView.Projection pj = map.getProjection();
		// toPixels gives map pixels; subtracting the map pixel of view corner (0, 0) gives view
		// coordinates, so a point at (1000, 800) with origin (900, 700) is tapped at (100, 98).
		Point at = pj.toPixels(point, null), origin = pj.fromMapPixels(0, 0, null);
		long now = SystemClock.uptimeMillis();
		// just above the point, on the marker's body
		float x = at.x - origin.x, y = at.y - origin.y - 2;
		// A down and an up at the same place, 50 ms apart, form a single tap for the map's gesture
		// handling.
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the work the tap posted to the main looper, such as showing the bubble, before the
		// caller looks for it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
