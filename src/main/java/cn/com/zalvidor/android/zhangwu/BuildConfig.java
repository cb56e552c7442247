package cn.com.zalvidor.android.zhangwu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
