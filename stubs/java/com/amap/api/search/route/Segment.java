// Stand-in for one step of an AMap route: a straight line between two points.
package com.amap.api.search.route;

import android.location.Location;

import com.amap.api.search.core.LatLonPoint;

public class Segment {

	private final LatLonPoint from;
	private final LatLonPoint to;
	private final int length;

	Segment(LatLonPoint from, LatLonPoint to) {
		this.from = from;
		this.to = to;
		float[] result = new float[1];
		Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(),
				to.getLongitude(), result);
		length = Math.round(result[0]);
	}

	public LatLonPoint getFirstPoint() {
		return from;
	}

	public LatLonPoint getLastPoint() {
		return to;
	}

	/** The points the step runs through: here its two ends. */
	public LatLonPoint[] getShapes() {
		return new LatLonPoint[] { from, to };
	}

	/** Metres. */
	public int getLength() {
		return length;
	}
}
