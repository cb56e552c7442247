// Stand-in for the Baidu social SDK's share service. No platform stands behind it: a share
// completes on the main thread, reporting what was shared, then the plain completion.
package com.baidu.cloudsdk.social.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.cloudsdk.IBaiduListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialShare {

	private final Handler handler = new Handler(Looper.getMainLooper());

	private SocialShare() {
	}

	public static SocialShare getInstance(Context context, String clientId) {
		return new SocialShare();
	}

	public void share(final ShareContent content, final String mediaType,
			final IBaiduListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				JSONObject shared = new JSONObject();
				try {
					shared.put("media_type", mediaType);
					shared.put("content", content.content);
					shared.put("link_url", content.linkUrl);
					shared.put("image_uri", content.imageUri == null ? null : content.imageUri.toString());
					shared.put("has_image", content.imageData != null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				listener.onComplete(shared);
				listener.onComplete();
			}
		});
	}
}
