// Stand-in for AMap's location fix: an android.location.Location that also names its city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private final String city;

	AMapLocation(String provider, String city) {
		super(provider);
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
