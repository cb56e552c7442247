// Stand-in for AMap's marker options: the title and snippet a marker shows; with nothing drawn,
// its place and icon are not kept.
package com.amap.api.maps.model;

public class MarkerOptions {

	String title;
	String snippet;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}
}
