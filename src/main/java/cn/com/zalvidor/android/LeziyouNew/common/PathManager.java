/*
 * Builds local file paths and server URLs for app data. The root sits under external storage when
 * it is mounted, otherwise under the app's data directory, and subfolders img, big_img,
 * panorama_img/<id>, audio and pack hang from it. Methods taking a URL append its last path
 * segment as the file name. Nothing here creates directories or touches files.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 路径管理类
 * */
public class PathManager {

	public static final String api_url = "";
	/**
	 * Package-style folder name used under the data directory when external storage is absent, and
	 * for the database path.
	 */
	private static String cachePath = "cn.com.zalvidor.android.zhangwu";
	private static String appFolder ="zalvidor/zhangwu";
	
	// 当前应用程序的ROOT路径
	public static String getAppRootPath() {
		String appRootPath;
		String sde = Environment.getExternalStorageState();
		// With external storage mounted, the root is its directory. Otherwise it is the app's data
		// directory. The result ends with a separator, e.g. "/sdcard/zalvidor/zhangwu/".
		if (sde.equals(Environment.MEDIA_MOUNTED)) {
			appRootPath = Environment.getExternalStorageDirectory().getPath();
		} else {
			appRootPath = Environment.getDataDirectory() + File.separator
					+ "data/" + cachePath;
		}
		appRootPath = appRootPath + File.separator + appFolder
				+ File.separator;
		return appRootPath;
	}

	// 获取音频的URL地址
	public static String getAudioUrl(String audioTitleOwnner) {
		// The argument is appended as is to the fixed server base.
		return "http://www.media-server.example/" + audioTitleOwnner;
	}

	// 获取数据库的路径
	public static String getDbPath() {

		// Always under the data directory, whatever the storage state, e.g.
		// "/data/data/cn.com.zalvidor.android.zhangwu/databases/android.dat".
		String dbPath = Environment.getDataDirectory() + File.separator + "data"
				+ File.separator + cachePath + File.separator + "databases"
				+ File.separator + "android.dat";
		Log.w("path", dbPath);
		return dbPath;
	}

	/**
	 * Same logic as the no-argument version but with caller-given folders; the parameter appFolder
	 * hides the static field.
	 */
	public static String getAppRootPath(String ownPath, String appFolder) {
		String appRootPath;
		String sde = Environment.getExternalStorageState();
		if (sde.equals(Environment.MEDIA_MOUNTED)) {
			appRootPath = Environment.getExternalStorageDirectory().getPath();
		} else {
			appRootPath = Environment.getDataDirectory() + File.separator
					+ "data/" + ownPath;
		}
		appRootPath = appRootPath + File.separator + appFolder + File.separator;
		return appRootPath;
	}

	// 获得存贮图片的地址
	public static String getImgFolder() {
		String filePath = PathManager.getAppRootPath(cachePath, appFolder) + "img" + File.separator;
		return filePath;
	}
	
	public static String getImgLocalPath(String imgURL){		
		String filePath = getImgFolder();
		if(imgURL!=null&&imgURL.lastIndexOf("/")>-1) {
		   filePath=filePath+imgURL.substring(imgURL.lastIndexOf("/")+1);
		}		
		return filePath;
	}
	/**
	 * Builds the same folder inline, so the result equals getImgLocalPath.
	 */
	public static String getRealImgLocalPath(String imgURL){		
		String filePath = PathManager.getAppRootPath(cachePath, appFolder) + "img" + File.separator;
		if(imgURL!=null&&imgURL.lastIndexOf("/")>-1) {
		   filePath=filePath+imgURL.substring(imgURL.lastIndexOf("/")+1);
		}		
		return filePath;
	}
	
	// 获得存贮大图的文件夹
	public static String getBigImgLocalPath(String imgURL) {
		String filePath = PathManager.getAppRootPath(cachePath, appFolder)
				+ "big_img" + File.separator;
		if (imgURL != null && imgURL.lastIndexOf("/") > -1) {
			filePath = filePath
					+ imgURL.substring(imgURL.lastIndexOf("/") + 1);
		}
		return filePath;
	}
	
	// 获取全景的图片存贮物理路径
	public static String getPanoramaImgLocalPath(String imgURL,Long id) {
		// The id is joined as text, so a null id makes a folder named "null".
		String filePath = PathManager.getAppRootPath(cachePath, appFolder)
				+ "panorama_img" + File.separator+id+File.separator;
		if (imgURL != null && imgURL.lastIndexOf("/") > -1) {
			filePath = filePath
					+ imgURL.substring(imgURL.lastIndexOf("/") + 1);
		}
		return filePath;
	}

	// 音频文件存贮文件夹
	public static String getAduioPath() {
		String filePath;
		String sde = Environment.getExternalStorageState();
		filePath = PathManager.getAppRootPath(cachePath, appFolder) + "audio"
				+ File.separator;
		return filePath;
	}
	/**
	 * Takes the file name after the last slash, as the image methods do.
	 */
	public static String getAudioPath(String audioPath){
		String filePath=getAduioPath();
		if(audioPath!=null&&audioPath.lastIndexOf("/")>-1) {
			filePath = filePath+ audioPath.substring(audioPath.lastIndexOf("/") + 1);
		}
		return filePath;
	}
	
	/**
	 * Places downloaded packs under "pack/" using the URL's last segment.
	 */
	public static String getPackPath(String packUrl) {
		String filePath;
		filePath = PathManager.getAppRootPath(cachePath, appFolder) + "pack"
				+ File.separator;
		if (packUrl != null && packUrl.lastIndexOf("/") > -1) {
			filePath = filePath
					+ packUrl.substring(packUrl.lastIndexOf("/") + 1);
		}
		return filePath;
	}
}
