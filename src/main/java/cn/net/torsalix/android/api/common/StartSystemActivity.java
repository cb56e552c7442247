package cn.net.torsalix.android.api.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a number, a web page, a video or an image to the system apps.
 */
public class StartSystemActivity {

	public static void callNum(Context context, String number) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	public static void openSite(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void playVedio(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(path), "video/*");
		context.startActivity(intent);
	}

	public static void startImgBrowse(String path, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		context.startActivity(intent);
	}
}
