/*
 * Holds process-wide selections in static fields behind getters and setters: the chosen city id
 * (null until set), an app code (empty by default) and an app id preset to "94".
 */
package cn.com.zalvidor.android.LeziyouNew.common;

/**
 * 静态缓存保存类
 * 
 */
public class LeziyouAppCache extends cn.net.torsalix.android.api.common.AppCache{

	private static String appId = "94";
	private static String appCode = "";
	
	//选择的城市
	private static String cityId;

	public static String getCityId() {
		return cityId;
	}

	public static void setCityId(String cityId) {
		LeziyouAppCache.cityId = cityId;
	}

	public static String getAppCode() {
		return appCode;
	}
	public static void setAppCode(String appCode) {
		LeziyouAppCache.appCode = appCode;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		LeziyouAppCache.appId = appId;
	}

	
	
}
