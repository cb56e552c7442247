/*
 * Groups a static postOnAnimation helper for views, annotated for the Jelly Bean API level.
 */
package cn.com.zalvidor.android.LeziyouNew.photobrowsers;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

	public static void postOnAnimation(View view, Runnable r) {
	}
}
