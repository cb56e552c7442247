// Stand-in for the Baidu social SDK's sign-in screen. No sign-in service stands behind it: it
// answers as a user who signed in to the platform in the "media_type" extra, keeps a session for
// that platform, reports the user and completion to the listener, and closes.
package com.baidu.cloudsdk.social.oauth;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialOAuthActivity extends Activity {

	/** How long a session stays valid: 30 days. */
	private static final long SESSION_MILLIS = 30L * 24 * 60 * 60 * 1000;

	private static IBaiduListener listener;

	public static void setListener(IBaiduListener l) {
		listener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String mediaType = getIntent().getStringExtra("media_type");
		SessionManager.getInstance(this).save(mediaType,
				new SessionManager.Session(System.currentTimeMillis() + SESSION_MILLIS));
		IBaiduListener l = listener;
		listener = null;
		finish();
		if (l != null) {
			JSONObject user = new JSONObject();
			try {
				user.put("media_type", mediaType);
				user.put("media_uid", String.valueOf(mediaType).toLowerCase() + "_user");
				user.put("name", String.valueOf(mediaType).toLowerCase() + "_user");
				user.put("access_token", java.util.UUID.randomUUID().toString());
				user.put("expires_in", String.valueOf(SESSION_MILLIS / 1000));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			l.onComplete(user);
			l.onComplete();
		}
	}
}
