// Stand-in for AMap's marker: a marker on the map's list, made from its options.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

	private final MarkerOptions options;
	private final List<Marker> map;
	private boolean infoWindowShown;

	/** Made by AMap.addMarker; map is the map's marker list. */
	public Marker(MarkerOptions options, List<Marker> map) {
		this.options = options;
		this.map = map;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	/** One info window at a time: the map's others close. */
	public void showInfoWindow() {
		for (Marker marker : map) {
			marker.infoWindowShown = false;
		}
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		map.remove(this);
	}
}
