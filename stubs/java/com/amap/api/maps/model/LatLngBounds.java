// Stand-in for AMap's bounding box, built from the points it must include.
package com.amap.api.maps.model;

public class LatLngBounds {

	final LatLng southwest;
	final LatLng northeast;

	LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static class Builder {

		private double south = Double.MAX_VALUE;
		private double west = Double.MAX_VALUE;
		private double north = -Double.MAX_VALUE;
		private double east = -Double.MAX_VALUE;

		public Builder include(LatLng point) {
			south = Math.min(south, point.latitude);
			north = Math.max(north, point.latitude);
			west = Math.min(west, point.longitude);
			east = Math.max(east, point.longitude);
			return this;
		}

		/** Throws IllegalStateException when no point was included. */
		public LatLngBounds build() {
			if (south > north) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
		}
	}
}
