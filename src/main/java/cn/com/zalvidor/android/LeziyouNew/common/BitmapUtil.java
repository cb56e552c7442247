/*
 * Static helpers convert between Bitmap, Drawable and streams, decode image files with a
 * downsampling factor picked from file size, and read images from the app's assets. Errors are
 * logged and turn into a null or false result.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
	/**
	 * bitmap->Drawable
	 */
	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		BitmapDrawable bd = new BitmapDrawable(bitmap);
		return bd;
	}

	/**
	 * drawable->bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable d) {
		// A Drawable that is not a BitmapDrawable makes this cast throw ClassCastException.
		BitmapDrawable bd = (BitmapDrawable) d;
		return bd.getBitmap();
	}

	/**
	 * 释放Bitmap 内存
	 */
	public static void releaseBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 将inputStream转化为Bitmap
	 */
	public static Bitmap inputStreamToBitmap(InputStream iStream) {
		Bitmap bitmap = BitmapFactory.decodeStream(iStream);
		return bitmap;
	}

	/**
	 * 根据路径返回Bitmap
	 */
	public static Bitmap getBitmap(String path) {
		Bitmap bitmap = null;
		File picFile = new File(path);
		if (picFile != null && picFile.exists()
				&& !picFile.isDirectory()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Larger files decode at a coarser sample. A 3 MB file uses 8, so each side is an
			// eighth of full size, and a 600 KB file uses 2. BitmapFactory rounds the factor down
			// to a power of two, so 5 decodes as 4.
			if (picFile.length() > 2 * 1024 * 1024) {
				options.inSampleSize = 8;
				Log.w("倍率", "8");
			} else if (picFile.length() > 1 * 1024 * 1024) {
				options.inSampleSize = 5;
				Log.w("倍率", "5");
			} else if (picFile.length() > 512 * 1024) {
				options.inSampleSize = 2;
				Log.w("倍率", "2");

			} else {
				options.inSampleSize = 1;
				Log.w("倍率", "1");
			}
			// The result is null for a missing path, a directory, or data that BitmapFactory
			// cannot decode.
			bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath(), options);
		}
		return bitmap;
	}

	/**
	 * 获取assets下文件夹中指定的位图
	 */
	public static Bitmap getBitmapFromAssets(Context context, String path, String appFolder) {
		Bitmap bitmap = null;
		InputStream inputStream = null;
		try {
			// Asset paths are relative to the assets root, so appFolder "img" and path "a.png"
			// open "img/a.png".
			inputStream = context.getAssets().open(appFolder + "/" + path);
			bitmap = inputStreamToBitmap(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 判断特定文件夹下是否存在指定的文件
	 */
	public static Boolean isExitInAssets(Context context, String path, String appFolder) {
		Boolean bResult = false;
		try {
			// Only the direct entries of appFolder are compared, so a path containing a subfolder
			// never matches.
			String[] files = context.getAssets().list(appFolder);
			for (String str : files) {
				if (str.equals(path))
					bResult = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bResult;
	}
	
	/**
	 * 获取Assets文件夹下的图片
	 */
	public static Drawable getDrawableFromAssets(Context context, String path) {
		Drawable drawable = null;
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(path);
			// This constructor decodes the whole stream, so the image is complete before finally
			// closes the stream.
			drawable = new BitmapDrawable(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return drawable;
	}

}
