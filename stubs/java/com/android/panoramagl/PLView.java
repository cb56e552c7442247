// Stand-in for PanoramaGL's panorama screen: an Activity with a camera that keeps the turn and
// zoom it is given; nothing is rendered, so textures, view type and switches are not kept. With
// no GL surface to wait for, onGLContextCreated runs once after onCreate (with a null GL).
package com.android.panoramagl;

import android.app.Activity;
import android.os.Bundle;

import com.android.panoramagl.enumeration.PLViewType;

import javax.microedition.khronos.opengles.GL10;

public class PLView extends Activity {

	private final PLCamera camera = new PLCamera();

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		onGLContextCreated(null);
	}

	protected void onGLContextCreated(GL10 gl) {
	}

	public PLCamera getCamera() {
		return camera;
	}

	public void setType(PLViewType type) {
	}

	public void addTextureAndRelease(PLTexture texture) {
	}

	public void startAnimation() {
	}

	public void setDeviceOrientationEnabled(boolean enabled) {
	}

	public void setAccelerometerEnabled(boolean enabled) {
	}

	public void setAccelerometerLeftRightEnabled(boolean enabled) {
	}

	public void setAccelerometerUpDownEnabled(boolean enabled) {
	}

	public void setScrollingEnabled(boolean enabled) {
	}

	public void setInertiaEnabled(boolean enabled) {
	}
}
