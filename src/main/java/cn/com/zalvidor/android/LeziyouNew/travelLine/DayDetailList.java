/*
 * An empty function view: the constructor runs the shared setup and initView, while initView and
 * showData do nothing.
 */
package cn.com.zalvidor.android.LeziyouNew.travelLine;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;

public class DayDetailList extends FunctionView<BaseActivity> {
	private static final long serialVersionUID = 155L;

	public DayDetailList(BaseActivity v) {
		super(v);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public <T> void showData(T... data) {

	}

}
