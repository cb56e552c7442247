// Stand-in for the Baidu social SDK's session store: the sessions the sign-in stand-in made, kept
// in memory per platform key.
package com.baidu.cloudsdk.social.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {

	private static SessionManager instance;

	private final Map<String, Session> sessions = new HashMap<String, Session>();

	private SessionManager() {
	}

	public static synchronized SessionManager getInstance(Context context) {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public Session get(String mediaType) {
		return sessions.get(mediaType);
	}

	public void remove(String mediaType) {
		sessions.remove(mediaType);
	}

	/** Used by SocialOAuthActivity when a user has signed in. */
	public void save(String mediaType, Session session) {
		sessions.put(mediaType, session);
	}

	public static class Session {

		private final long expiresAt;

		public Session(long expiresAt) {
			this.expiresAt = expiresAt;
		}

		public boolean isExpired() {
			return System.currentTimeMillis() >= expiresAt;
		}
	}
}
