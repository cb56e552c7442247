// Stand-in for AMap's geographic point (degrees).
package com.amap.api.maps.model;

import java.math.BigDecimal;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** The app's spots keep their coordinates as BigDecimal. */
	public LatLng(BigDecimal latitude, BigDecimal longitude) {
		this(latitude.doubleValue(), longitude.doubleValue());
	}
}
