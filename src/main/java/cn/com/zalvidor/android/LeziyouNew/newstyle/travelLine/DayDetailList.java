/*
 * A FunctionView whose constructor runs the inherited initCommenView and then initView on the
 * inherited view, while showData and initView have empty bodies.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.travelLine;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;

public class DayDetailList extends FunctionView<BaseActivity> {

	private static final long serialVersionUID = 155L;

	public DayDetailList(BaseActivity activity) {
		super(activity);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {
		
	}

	@Override
	public void initView(View view) {
		
	}

}
