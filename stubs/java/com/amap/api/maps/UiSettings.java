// Stand-in for AMap's map UI settings; with nothing drawn, the one switch the app sets changes
// nothing.
package com.amap.api.maps;

public class UiSettings {

	UiSettings() {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
