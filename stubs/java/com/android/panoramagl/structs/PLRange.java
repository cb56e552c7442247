// Stand-in for PanoramaGL's value range.
package com.android.panoramagl.structs;

public class PLRange {

	public final float min;
	public final float max;

	private PLRange(float min, float max) {
		this.min = min;
		this.max = max;
	}

	public static PLRange PLRangeMake(float min, float max) {
		return new PLRange(min, max);
	}
}
