/*
 * Stores the application context in onCreate and serves two process-wide strings, an app id and an
 * app code, loading each from shared preferences only while its field is null.
 */
package cn.com.zalvidor.android.LeziyouNew.application;

import android.app.Application;
import android.content.Context;

import cn.com.zalvidor.android.leziyou_res.common.ShareValue;

public class LeziyouApplication extends Application {

	/**
	 * Starts non-null, so getAppId returns this value and reads the APPID preference only after
	 * setAppId(null).
	 */
	private static String appId = "94";
	private static String appCode = null;
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		// no database here: InstanceActivity installs the bundled one when the file is missing
		context = this.getApplicationContext();
	}

	public static String getAppCode() {
		// Uses the context saved in onCreate; once the preference value is non-null it is kept,
		// and later calls skip the lookup.
		if(appCode==null){
			appCode=ShareValue.getSharePreferenceInstance(context).getShareValue("APPCODE");
		}
		return appCode;
	}

	public static void setAppCode(String appCode) {
		LeziyouApplication.appCode = appCode;
	}

	public static String getAppId() {
		if(appId==null){
			appId=ShareValue.getSharePreferenceInstance(context).getShareValue("APPID");
		}
		return appId;
	}

	public static void setAppId(String appId) {
		LeziyouApplication.appId = appId;
	}

	
}
