/*
 * Abstract base that keeps the Activity it was built with, typed as A, for subclasses. This class
 * never sets the view field; subclasses get their View through initView.
 */
package cn.net.torsalix.android.api.view;

import android.app.Activity;
import android.view.View;

/**
 * 函数式的获取View及事件机制
 * 
 * 
 */
public abstract class AbFunctionView<A extends Activity> {

    /**
     * 当前的Activity
     */
    protected A  activity;

    /**
     * 要初始化View
     */
    protected View view;

    /**
     * 
     * 构造函数
     * 
     * @param activity
     */
    public AbFunctionView(A activity) {
        this.activity = activity;
    }

    /**
     * 
     * 初始化
     * 
     * @param view
     */
    public abstract void initView(View view);

}
