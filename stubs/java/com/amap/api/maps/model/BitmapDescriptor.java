// Stand-in for AMap's marker icon; with nothing drawn, it holds nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
