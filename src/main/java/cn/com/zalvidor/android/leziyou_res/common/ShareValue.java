/*
 * Wraps the private SharedPreferences file LZY and stores string values under the key constants
 * below. Each getSharePreferenceInstance call builds a fresh wrapper, so instances share data only
 * through that file. getShareValue returns null for a key never stored, and setShareValue writes
 * one key and commits it.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 共享数据 初始化以及更新
 */
public class ShareValue {
	
	//更新参数的KEY
	public static final String APPID = "APPID";
	public static final String AREAID = "AREAID";
	public static final String PROJECTID = "projectId";
	public static final String APPCODE ="APPCODE";
	public static final String CITYID = "cityId";
	public static final String CITYNAME = "cityName";
	
		public static final String SINA_ACCESTOKEN = "sina_accestoken";
		public static final String SINAUSERID = "sinauserid";
		public static final String SINA_EXPIRES_IN = "sina_expires_in";
	
	public static final String CITY_LEVEL = "city_level";
	public static final String CURRENT_CITY_LNG ="CURRENT_CITY_LNG";
	public static final String CURRENT_CITY_LAT ="CURRENT_CITY_LAT";
	public static final String IS_ONE_CITY_STRING = "is_one";
	
	public static final String MEMBER_ID = "member_id" ;//会员id
	public static final String MEMBER_PHONE = "member_Phone" ;//手机号
	public static final String MEMBER_NAME = "member_name" ;//会员昵称
	
	
	public static final String NOTE_ID = "note_id";//备忘录ID
	
	public static final String NOTE_DATE="note_date";//保存的备忘录日期
	
	public static final String NOTE_DES ="note_des";//保存的备忘录描述
	/**保存用户的主题id*/
	public static final String THEME_ID ="theme_id";//主题id
	
	private SharedPreferences sharedPreferences;
	
	private static final String SHARE_NAME = "LZY";
	
	private ShareValue(Context activity) {
		// MODE_PRIVATE limits the file to this app.
		sharedPreferences = activity.getSharedPreferences(SHARE_NAME,Context.MODE_PRIVATE);
	}
	
	/**
	 * Returns a new instance on every call; none is cached.
	 */
	public synchronized static ShareValue getSharePreferenceInstance(Context activity) {
		return new ShareValue(activity);
	}
	
	public String getShareValue(String key){
		// null is the default for a key that was never stored.
		return sharedPreferences.getString(key, null);
	}
	
	public void setShareValue(String key , String value){
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes to storage synchronously on the calling thread before it returns.
		editor.commit();
	}
}
