// Stand-in for AMap's camera move; with nothing drawn, a move holds nothing.
package com.amap.api.maps;

public class CameraUpdate {

	CameraUpdate() {
	}
}
