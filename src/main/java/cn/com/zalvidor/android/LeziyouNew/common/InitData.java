/*
 * Installs the bundled database. installData opens the raw resource R.raw.android, and
 * writeIsToSdcard streams it in 1024-byte chunks to the path from PathManager.getDbPath(),
 * creating parent folders first. Any existing file at that path is overwritten, and both streams
 * are closed afterward whether the copy succeeded or not.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.content.Context;
import android.util.Log;

import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InitData {
	public Context context;
	public final static String FILE_PATH = "file:///android_asset/rar/hzrar.zip";
	public final static String FILE_PATH_TEST = "file:///android_asset/rar/readme.txt";
	public static String path = "";

	/**
	 * The Context is kept so that installData can reach the app's raw resources.
	 */
	public InitData(Context context) {
		this.context = context;
	}

	/**
	 * 将输入流中的db数据库文件拷贝到手机目录里面
	 * 
	 * @param is
	 */
	public String writeIsToSdcard(InputStream is) {
		FileOutputStream fos = null;
		String filePath="";

		try {
			File dbFile = new File(PathManager.getDbPath());
			if (!dbFile.exists()) {
				dbFile.getParentFile().mkdirs();
				dbFile.createNewFile();
			}
			filePath=dbFile.getAbsolutePath();
			fos = new FileOutputStream(dbFile);

			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = 0;
			// read returns -1 only at end of stream, and any other count is written unchanged.
			while ((length = is.read(buffer, 0, bufferSize)) != -1) {
				fos.write(buffer, 0, length);
			}
		} catch (FileNotFoundException e) {
			filePath = "";
			e.printStackTrace();
		} catch (IOException e) {
			filePath = "";
			e.printStackTrace();
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (fos != null) {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Empty when the file could not be created or the copy failed.
		return filePath;
	}

	public void installData() {
		try {
			InputStream is = this.context.getResources().openRawResource(
					R.raw.android);
			String filePathString = writeIsToSdcard(is);
			Log.w("dbFilePath", filePathString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
