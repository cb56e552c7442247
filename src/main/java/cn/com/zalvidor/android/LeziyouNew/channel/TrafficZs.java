/*
 * Does no work of its own. initView and showData are empty, so construction only runs the
 * FunctionView constructor.
 */
package cn.com.zalvidor.android.LeziyouNew.channel;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;

public class TrafficZs extends FunctionView<BaseActivity> {

	private static final long serialVersionUID = 1L;

	public TrafficZs(BaseActivity context) {
		super(context);
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {
		
	}

	@Override
	public void initView(View v) {
		
	}

}
