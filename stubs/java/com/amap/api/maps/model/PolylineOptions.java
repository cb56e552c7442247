// Stand-in for AMap's line options; with nothing drawn, the points and colour are not kept.
package com.amap.api.maps.model;

public class PolylineOptions {

	public PolylineOptions add(LatLng... points) {
		return this;
	}

	public PolylineOptions color(int color) {
		return this;
	}
}
