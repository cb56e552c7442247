// Stand-in for AMap's route search. No road network stands behind it: a route runs from its start
// north or south to the destination's latitude, then east or west to the destination, one straight
// step per leg. Driving gives DriveSegments, walking WalkSegments, and a bus route walks the first
// leg and rides the second.
package com.amap.api.search.route;

import android.content.Context;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Route {

	static final int BUS = 0;
	static final int DRIVE = 10;
	static final int WALK = 23;
	static final String ROAD_NAME = "无名道路";

	public static class FromAndTo {

		final LatLonPoint from;
		final LatLonPoint to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	private final int mode;
	private final List<Segment> steps = new ArrayList<Segment>();

	private Route(int mode) {
		this.mode = mode;
	}

	/** Mode 0 bus, 10 drive, 23 walk. The one route comes back in a list. */
	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode)
			throws AMapException {
		if (mode != BUS && mode != DRIVE && mode != WALK) {
			throw new AMapException("unknown route mode " + mode);
		}
		LatLonPoint from = fromAndTo.from;
		LatLonPoint to = fromAndTo.to;
		LatLonPoint corner = new LatLonPoint(to.getLatitude(), from.getLongitude());
		String first = to.getLatitude() >= from.getLatitude() ? "向北" : "向南";
		String second = to.getLongitude() >= from.getLongitude() ? "向东" : "向西";
		Route route = new Route(mode);
		if (mode == DRIVE) {
			route.add(new DriveSegment(from, corner, first + "行驶"));
			route.add(new DriveSegment(corner, to, second + "行驶"));
		} else if (mode == WALK) {
			route.add(new WalkSegment(from, corner, first + "步行"));
			route.add(new WalkSegment(corner, to, second + "步行"));
		} else {
			route.add(new WalkSegment(from, corner, first + "步行"));
			route.add(new BusSegment(corner, to));
		}
		return Collections.singletonList(route);
	}

	/** A leg of no length is left out. */
	private void add(Segment step) {
		if (step.getLength() > 0) {
			steps.add(step);
		}
	}

	public int getStepCount() {
		return steps.size();
	}

	public Segment getStep(int index) {
		return steps.get(index);
	}

	public String getTargetPlace() {
		return "目的地";
	}

	public int getMode() {
		return mode;
	}
}
