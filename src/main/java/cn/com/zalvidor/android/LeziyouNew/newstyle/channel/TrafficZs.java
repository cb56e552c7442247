/*
 * Builds on the inherited FunctionView; the constructor calls initView, and both initView and
 * showData leave the view unchanged.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.channel;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;

/**
 * 实时路况
 */
public class TrafficZs extends FunctionView<BaseActivity> {
	

	
	private static final long serialVersionUID = 1L;

	public TrafficZs(BaseActivity act) {
		super(act);
		initView(view);
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public <T> void showData(T... t) {
		
	}
	
	
}
