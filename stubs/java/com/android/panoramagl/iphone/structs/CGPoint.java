// Stand-in for PanoramaGL's screen point.
package com.android.panoramagl.iphone.structs;

public class CGPoint {

	public final float x;
	public final float y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
