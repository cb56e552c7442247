// Stand-in for AMap's line on the map, made from its options.
package com.amap.api.maps.model;

public class Polyline {

	private final PolylineOptions options;

	/** Made by AMap.addPolyline. */
	public Polyline(PolylineOptions options) {
		this.options = options;
	}
}
