package cn.com.zalvidor.android.leziyou_res.common;

/**
 * The app's BitmapUtil under the library's name.
 */
public class BitmapUtil extends cn.com.zalvidor.android.LeziyouNew.common.BitmapUtil {
}
