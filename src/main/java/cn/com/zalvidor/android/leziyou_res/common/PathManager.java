/*
 * Builds local file paths for the app's data. The root folder is on external storage when mounted
 * and otherwise under the device data directory, with img, big_img, panorama_img, audio and pack
 * subfolders. It also gives a database path and a remote audio URL. The folder helpers go through
 * the two-argument getAppRootPath with the class's cachePath and appFolder, and most file helpers
 * keep only the part of the input after its last slash.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class PathManager {

	private  static String cachePath = "cn.com.zalvidor.android.LeziyouNew";

	private  static String appFolder = "zalvidor/leziyouNew";
	
	public static final String api_url = "";

	/**
	 * With storage mounted, the result is the external root + "/zalvidor/leziyouNew/". Otherwise it
	 * is "/data/data/cn.com.zalvidor.android.LeziyouNew/zalvidor/leziyouNew/". It always ends with a
	 * separator.
	 */
	public static String getAppRootPath() {
		String path = "";
		String sde = Environment.getExternalStorageState();
		// Any state other than mounted, read-only included, falls back to the data directory.
		if (sde.equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
		} else {
			path = Environment.getDataDirectory() + File.separator + "data/" + cachePath;
		}
		path += File.separator + appFolder + File.separator;
		return path;
	}
	
	/**
	 * 获得语音的播放地址
	 */
	public static String getAudioUrl(String url){
		 // url is appended as is; a null url gives the base followed by the text null.
		 return "http://www.travelguide.example/" + url;
	}

	public static String getDbPath() {
		// This path is always under the data directory whatever the storage state: <data
		// dir>/data/<cachePath>/databases/android.dat.
		String dbPath = Environment.getDataDirectory() + File.separator + "data"+File.separator + cachePath+File.separator+"databases"+File.separator + "android.dat";
		
		Log.w("path", dbPath);
		return dbPath;
	}
	
	/**
	 * The parameters shadow the static fields of the same names; the logic is that of the
	 * no-argument form, with folders the caller supplies.
	 */
	public static String getAppRootPath(String cachePath, String appFolder) {
		String path = "";
		String sde = Environment.getExternalStorageState();
		if (sde.equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
		} else {
			path = Environment.getDataDirectory() + File.separator + "data/" + cachePath;
		}
		path += File.separator + appFolder + File.separator;
		return path;
	}

	public static String getImgFolder() {
		String filePath = getAppRootPath(cachePath, appFolder) + "img" + File.separator;
		return filePath;
	}
	 
	public static String getImgLocalPath(String imgURL) {
		String filePath = getImgFolder();
		// Keeps the text after the last slash, so a/b/c.jpg gives <root>img/c.jpg; a null URL or
		// one without a slash returns just the folder path.
		if (imgURL != null && imgURL.lastIndexOf("/") > -1) {
			filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		}
		return filePath;
	}
	
	public static String getRealImgLocalPath(String imgPath) {
		String filePath = getAppRootPath(cachePath, appFolder) + "img"
				+ File.separator;
		// imgPath is appended whole, so any slashes in it become subfolders.
		filePath += imgPath;
		return filePath;
	}
	
	public static String getBigImgLocalPath(String imgURL) {
		String filePath = getAppRootPath(cachePath, appFolder) + "big_img"
				+ File.separator;
		if (imgURL != null && imgURL.lastIndexOf("/") > -1) {
			filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		}
		return filePath;
	}

	/** 全景图源路径 */
	public static String getPanoramaImgLocalPath(String imgURL, Long cityId) {
		String filePath = getAppRootPath(cachePath, appFolder) + "panorama_img"
				+ File.separator + cityId + File.separator;
		if (imgURL != null && imgURL.lastIndexOf("/") > -1) {
			filePath += imgURL.substring(imgURL.lastIndexOf("/") + 1);
		}
		return filePath;
	}
	
	/**语音文件目录*/
	public static String getAduioPath(){
		
		String path = Environment.getExternalStorageState();
		path = getAppRootPath(cachePath, appFolder) + "audio" + File.separator;
		return path;
		
	}
	/**获得语音文件的地址*/
	public static String getAudioPath(String audioPath){
		
		String path = getAduioPath();
		
		
		 // The same last-slash rule as the image helpers applies: a/voice.mp3 gives
		 // <root>audio/voice.mp3.
		 if (audioPath != null && audioPath.lastIndexOf("/") > -1) {
			   path += audioPath.substring(audioPath.lastIndexOf("/") + 1);
			  }
		 return  path; 
		
		
	}
	
	/**包下载文件路径*/
	public static String getPackPath(String packFile){
		String path = getAppRootPath(cachePath, appFolder) + "pack" + File.separator;
		
		// Null or slash-free input returns the pack folder itself.
		if(packFile!= null  &&  packFile.lastIndexOf("/")> -1){
			
			path += packFile.substring(packFile.lastIndexOf("/") + 1);
		}
		return path;
		
		
	}
	
}
