/*
 * Sets up the trip screen by inflating the two-group layout as the activity's content, setting the
 * title and hiding the select_condition view. showData is empty, so this class loads no data
 * itself.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberLineActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.zhangwu.R;

public class MemberLine extends FragFunctionView<MemberLineActivity> {

	private static final long serialVersionUID = 155L;

	public MemberLine(MemberLineActivity activity) {
		super(activity);

		view = activity.getLayoutInflater().inflate(R.layout.base_two_group, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void showData(Object... t) throws Exception {

	}

	@Override
	public void initView(View view) {
		setTitle("我的行程");
		view.findViewById(R.id.select_condition).setVisibility(View.GONE);

	}
}
