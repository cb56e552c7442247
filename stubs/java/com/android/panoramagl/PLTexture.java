// Stand-in for PanoramaGL's texture; with nothing rendered, the image is not kept.
package com.android.panoramagl;

import android.graphics.Bitmap;

public class PLTexture {

	private PLTexture() {
	}

	public static PLTexture textureWithImage(Bitmap image) {
		return new PLTexture();
	}
}
