/*
 * Hosts the three bus query tabs: it takes over the activity's content view with a three-button
 * layout, relabels the buttons for line, transfer and station search, and swaps the matching
 * fragment into the content area on each click. The line search fragment is added from the
 * constructor, so it appears before any button is clicked.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet.NewQueryExchangeFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet.NewQueryStationFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet.NewQuerylineFragment;
import cn.com.zalvidor.android.zhangwu.R;

public class NewGongjiaoQuery extends FragFunctionView<FragmentActivity> implements View.OnClickListener {

	private static final long serialVersionUID = 148L;
	private RadioButton rbQueLine, rbQueExchange, rbQueStation;

	public NewGongjiaoQuery(FragmentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.base_three_group, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initFragment(NewQuerylineFragment.newInstance());
	}

	/**
	 * replace removes whatever fragment sits in content_id, so only one query form is shown at a
	 * time; commit schedules the change on the main thread rather than running it at once.
	 */
	private void initFragment(Fragment fragment) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content_id, fragment);
		transaction.commit();
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		setTitle("公交查询");
		rbQueLine = (RadioButton) view.findViewById(R.id.radio_first);
		rbQueExchange = (RadioButton) view.findViewById(R.id.radio_second);
		rbQueStation = (RadioButton) view.findViewById(R.id.radio_third);

		rbQueLine.setText("线路查询");
		rbQueExchange.setText("换乘查询");
		rbQueStation.setText("站点查询");

		rbQueLine.setOnClickListener(this);
		rbQueExchange.setOnClickListener(this);
		rbQueStation.setOnClickListener(this);
	}

	private FragmentActivity getActivity() {
		return activity;
	}

	@Override
	public void onClick(View v) {
		// Each click makes a new fragment, even for the tab already shown, so its form is rebuilt
		// empty.
		switch (v.getId()) {
		case R.id.radio_first:
			initFragment(NewQuerylineFragment.newInstance());
			break;
		case R.id.radio_second:
			initFragment(NewQueryExchangeFragment.newInstance());
			break;
		case R.id.radio_third:
			initFragment(NewQueryStationFragment.newInstance());
			break;

		default:
			break;
		}
	}

}
