// Stand-in for the Baidu social SDK's app configuration: a client id per platform.
package com.baidu.cloudsdk.social.oauth;

import android.content.Context;

import com.baidu.cloudsdk.social.core.MediaType;

public class SocialConfig {

	private static final SocialConfig INSTANCE = new SocialConfig();

	private SocialConfig() {
	}

	public static SocialConfig getInstance(Context context) {
		return INSTANCE;
	}

	public String getClientId(MediaType mediaType) {
		return mediaType.toString().toLowerCase() + "_client";
	}
}
