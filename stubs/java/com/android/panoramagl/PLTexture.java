// Stand-in for PanoramaGL's texture: the bitmap it was made from (may be null).
package com.android.panoramagl;

import android.graphics.Bitmap;

public class PLTexture {

	private final Bitmap image;

	private PLTexture(Bitmap image) {
		this.image = image;
	}

	public static PLTexture textureWithImage(Bitmap image) {
		return new PLTexture(image);
	}
}
