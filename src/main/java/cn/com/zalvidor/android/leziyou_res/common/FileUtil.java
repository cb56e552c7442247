package cn.com.zalvidor.android.leziyou_res.common;

/**
 * The app's FileUtil under the library's name.
 */
public class FileUtil extends cn.com.zalvidor.android.LeziyouNew.common.FileUtil {
}
