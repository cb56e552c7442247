// Stand-in for AMap's bounding box, built from the points it must include; with nothing drawn,
// its corners are not kept.
package com.amap.api.maps.model;

public class LatLngBounds {

	LatLngBounds() {
	}

	public static class Builder {

		private boolean empty = true;

		public Builder include(LatLng point) {
			empty = false;
			return this;
		}

		/** Throws IllegalStateException when no point was included. */
		public LatLngBounds build() {
			if (empty) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds();
		}
	}
}
