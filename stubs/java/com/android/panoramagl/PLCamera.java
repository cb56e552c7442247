// Stand-in for PanoramaGL's camera: keeps its field-of-view range and the rotation and zoom it is
// given.
package com.android.panoramagl;

import com.android.panoramagl.iphone.structs.CGPoint;
import com.android.panoramagl.structs.PLRange;

public class PLCamera {

	private PLRange fovRange = PLRange.PLRangeMake(0.0f, 1.0f);
	private float fov;
	private float yaw;
	private float pitch;

	PLCamera() {
	}

	public void setFovRange(PLRange range) {
		fovRange = range;
	}

	/** A drag from start to end turns the camera by the drag's distance. */
	public void rotateWith(CGPoint start, CGPoint end) {
		yaw += end.x - start.x;
		pitch += end.y - start.y;
	}

	public float getFov() {
		return fov;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	/** Zooms by distance / 1000, kept within the range. */
	public void addFovWithDistance(float distance) {
		fov = Math.max(fovRange.min, Math.min(fovRange.max, fov + distance / 1000f));
	}
}
