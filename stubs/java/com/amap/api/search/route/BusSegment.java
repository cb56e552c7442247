// Stand-in for a bus step of an AMap route: one direct line from where the walk ends to the
// destination, a stop every 500 m.
package com.amap.api.search.route;

import com.amap.api.search.core.LatLonPoint;

public class BusSegment extends Segment {

	BusSegment(LatLonPoint from, LatLonPoint to) {
		super(from, to);
	}

	public String getLineName() {
		return "直达专线";
	}

	public String getOnStationName() {
		return "起点站";
	}

	public String getOffStationName() {
		return "终点站";
	}

	public String getLastStationName() {
		return getOffStationName();
	}

	/** Stops from boarding to leaving, both counted. */
	public int getStopNumber() {
		return 1 + Math.max(1, Math.round(getLength() / 500f));
	}
}
