/*
 * Minimal view for BaseActivity: it inflates no layout and sets no content view, and initView and
 * showData both do nothing.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;

public class CompanionContact extends FunctionView<BaseActivity> {

	public CompanionContact(BaseActivity activity) {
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
