// Stand-in for AMap search's geographic point (degrees).
package com.amap.api.search.core;

import java.math.BigDecimal;

public class LatLonPoint {

	private final double latitude;
	private final double longitude;

	public LatLonPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** The app's spots keep their coordinates as BigDecimal. */
	public LatLonPoint(BigDecimal latitude, BigDecimal longitude) {
		this(latitude.doubleValue(), longitude.doubleValue());
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
