/*
 * Holds one process-wide Sina weibo session, which getInstance creates on first use. getAuthor
 * opens the Baidu social sign-in for Sina and, on success, writes the returned token, user id and
 * expiry into ShareValue preferences. Every outcome hides the given progress bar, and an error
 * also shows a toast. The accessToken field is set only through setAccessToken and is read by
 * callers such as AppMethod.addRelationOfSina; getAuthor does not fill it.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import cn.net.torsalix.android.api.weibo.AccessToken;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's Sina weibo session: signs in through the Baidu sign-in and keeps the token the
 * weibo requests carry.
 */
public class WeiboTool {

	private static WeiboTool instance;

	private AccessToken accessToken;
	private String appKey;
	private String appSecret;
	private String redirectUrl;

	/**
	 * synchronized so that two threads making the first call at the same time still get one shared
	 * instance.
	 */
	public static synchronized WeiboTool getInstance() {
		if (instance == null) {
			instance = new WeiboTool();
		}
		return instance;
	}

	/**
	 * Signs in to Sina weibo; the token, user id and expiry go to sina_accestoken, sinauserid and
	 * sina_expires_in, and the progress bar hides.
	 */
	public void getAuthor(final Activity activity, final View progressBar) {
		AppMethod.authorize(activity, MediaType.SINAWEIBO.toString(), new IBaiduListener() {

			@Override
			public void onComplete() {
			}

			@Override
			public void onComplete(JSONObject user) {
				// optString yields an empty string for a missing key, so an absent field is stored
				// as empty text rather than failing.
				ShareValue value = ShareValue.getSharePreferenceInstance(activity);
				value.setShareValue(ShareValue.SINA_ACCESTOKEN, user.optString("access_token"));
				value.setShareValue(ShareValue.SINAUSERID, user.optString("media_uid"));
				value.setShareValue(ShareValue.SINA_EXPIRES_IN, user.optString("expires_in"));
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onComplete(JSONArray response) {
			}

			@Override
			public void onError(BaiduException e) {
				e.printStackTrace();
				progressBar.setVisibility(View.GONE);
				Toast.makeText(activity, "授权失败,请稍后再试！", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onCancel() {
				progressBar.setVisibility(View.GONE);
			}
		});
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void setupConsumerConfig(String appKey, String appSecret) {
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
}
