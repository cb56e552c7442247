// Stand-in for a driving step of an AMap route.
package com.amap.api.search.route;

import com.amap.api.search.core.LatLonPoint;

public class DriveSegment extends Segment {

	private final String action;

	DriveSegment(LatLonPoint from, LatLonPoint to, String action) {
		super(from, to);
		this.action = action;
	}

	public String getRoadName() {
		return Route.ROAD_NAME;
	}

	public String getActionDescription() {
		return action;
	}
}
