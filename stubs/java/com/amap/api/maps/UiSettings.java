// Stand-in for AMap's map UI settings: keeps the one switch the app sets.
package com.amap.api.maps;

public class UiSettings {

	private boolean myLocationButtonEnabled = true;

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
