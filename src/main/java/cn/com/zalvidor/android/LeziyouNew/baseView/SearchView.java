/*
 * A FunctionView whose constructor passes the given view to initView, where initView and showData
 * both leave the screen untouched.
 */
package cn.com.zalvidor.android.LeziyouNew.baseView;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;

public class SearchView extends FunctionView<BaseActivity> {

	public SearchView(View view, BaseActivity activity) {
		super(activity);
		initView(view);
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public <T> void showData(T... t) {

	}
}
