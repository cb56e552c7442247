package cn.com.zalvidor.android.LeziyouNew.common;

/**
 * APP缓存
 */
public class AppCache extends cn.com.zalvidor.android.leziyou_res.common.AppCache {

}
