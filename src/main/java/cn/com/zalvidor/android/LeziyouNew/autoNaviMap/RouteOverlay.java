package cn.com.zalvidor.android.LeziyouNew.autoNaviMap;

import android.content.Context;
import android.graphics.Color;

import cn.com.zalvidor.android.LeziyouNew.NewAutoMapActivity;
import cn.com.zalvidor.android.zhangwu.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.BusSegment;
import com.amap.api.search.route.DriveSegment;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route on the map: a line along each step and a marker where each step starts, plus one
 * at the arrival. The pop-up steps through these markers, from the start (0) to the arrival
 * (getStepCount()); a map screen gives each its step text (getSpannedInfo).
 */
public class RouteOverlay {

	private final Context context;
	private final AMap aMap;
	private final Route route;
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<LatLng> points = new ArrayList<LatLng>();
	/** The marker whose pop-up shows; -1 before the first. */
	private int index = -1;

	public RouteOverlay(Context context, AMap aMap, Route route) {
		this.context = context;
		this.aMap = aMap;
		this.route = route;
	}

	public void addMarkerLine() {
		int count = route.getStepCount();
		for (int i = 0; i < count; i++) {
			Segment step = route.getStep(i);
			PolylineOptions line = new PolylineOptions();
			for (LatLonPoint shape : step.getShapes()) {
				line.add(toLatLng(shape));
			}
			line.color(step instanceof BusSegment ? Color.BLUE : Color.GREEN);
			aMap.addPolyline(line);
			addMarker(i, step.getFirstPoint(), i == 0 ? R.drawable.start
					: step instanceof BusSegment ? R.drawable.bus
					: step instanceof DriveSegment ? R.drawable.car : R.drawable.man);
		}
		if (count > 0) {
			addMarker(count, route.getStep(count - 1).getLastPoint(), R.drawable.end);
		}
	}

	private void addMarker(int step, LatLonPoint point, int icon) {
		LatLng latLng = toLatLng(point);
		MarkerOptions options = new MarkerOptions();
		options.position(latLng);
		if (context instanceof NewAutoMapActivity) {
			options.title(((NewAutoMapActivity) context).getSpannedInfo(step).toString());
		}
		options.icon(BitmapDescriptorFactory.fromResource(icon));
		markers.add(aMap.addMarker(options));
		points.add(latLng);
	}

	/**
	 * Clears the map, an earlier route included, so that this one shows alone; the screen marks its
	 * spot again once the route is drawn (lineFinish).
	 */
	public void removeFormMap() {
		aMap.clear();
		markers.clear();
		points.clear();
		index = -1;
	}

	/**
	 * Moves the pop-up to the next marker; false when none is left after it.
	 */
	public boolean showNextPopInfo() {
		if (index < markers.size() - 1) {
			showPopInfo(index + 1);
		}
		return index < markers.size() - 1;
	}

	/**
	 * Moves the pop-up to the previous marker; false when none is left before it.
	 */
	public boolean showPrePopInfo() {
		if (index > 0) {
			showPopInfo(index - 1);
		}
		return index > 0;
	}

	private void showPopInfo(int index) {
		this.index = index;
		markers.get(index).showInfoWindow();
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(index), 16));
	}

	private static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
