// Stand-in for PanoramaGL's panorama screen: an Activity that keeps the textures, view type,
// switches and camera values it is given; nothing is rendered. With no GL surface to wait for,
// onGLContextCreated runs once after onCreate (with a null GL).
package com.android.panoramagl;

import android.app.Activity;
import android.os.Bundle;

import com.android.panoramagl.enumeration.PLViewType;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class PLView extends Activity {

	private final PLCamera camera = new PLCamera();
	private final List<PLTexture> textures = new ArrayList<PLTexture>();
	private PLViewType type;
	private boolean deviceOrientationEnabled;
	private boolean accelerometerEnabled;
	private boolean accelerometerLeftRightEnabled;
	private boolean accelerometerUpDownEnabled;
	private boolean scrollingEnabled;
	private boolean inertiaEnabled;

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
		this.type = type;
	}

	public void addTextureAndRelease(PLTexture texture) {
		textures.add(texture);
	}

	public void startAnimation() {
	}

	public void setDeviceOrientationEnabled(boolean enabled) {
		deviceOrientationEnabled = enabled;
	}

	public void setAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
	}

	public void setAccelerometerLeftRightEnabled(boolean enabled) {
		accelerometerLeftRightEnabled = enabled;
	}

	public void setAccelerometerUpDownEnabled(boolean enabled) {
		accelerometerUpDownEnabled = enabled;
	}

	public void setScrollingEnabled(boolean enabled) {
		scrollingEnabled = enabled;
	}

	public void setInertiaEnabled(boolean enabled) {
		inertiaEnabled = enabled;
	}
}
