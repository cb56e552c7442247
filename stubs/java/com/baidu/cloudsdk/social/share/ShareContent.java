// Stand-in for the Baidu social SDK's share content.
package com.baidu.cloudsdk.social.share;

import android.graphics.Bitmap;
import android.net.Uri;

public class ShareContent {

	String content;
	Bitmap imageData;
	Uri imageUri;
	String linkUrl;

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageData(Bitmap imageData) {
		this.imageData = imageData;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
