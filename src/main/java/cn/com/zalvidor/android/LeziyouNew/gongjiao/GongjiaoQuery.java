/*
 * Hosts the bus query screen, with three radio buttons labelled for line, transfer and station
 * queries. Each button swaps a new query fragment into the content container. The constructor sets
 * the layout as the activity's content, wires the buttons and shows the line query fragment first,
 * so the container is filled on opening. showData does nothing here, because the data work happens
 * inside the fragments.
 */
package cn.com.zalvidor.android.LeziyouNew.gongjiao;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.fragment.QueryExchangeFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.QueryStationFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.QuerylineFragment;
import cn.com.zalvidor.android.zhangwu.R;

/**
 * @description 公交查询中间层
 * @FileName GongjiaoQuery.java
 * @Encoding UTF-8
 * **/
public class GongjiaoQuery extends FragFunctionView<FragmentActivity>
		implements View.OnClickListener {
	private static final long serialVersionUID = 148L;
	private RadioButton rbQueLine, rbQueExchange, rbQueStation;

	public GongjiaoQuery(FragmentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(
				R.layout.base_three_other_group, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initFragment(QuerylineFragment.newInstance());
	}

	private void initFragment(Fragment fragment) {
		// Each call replaces whatever fragment occupies content_id with a fresh instance, so a
		// query fragment's state is not kept when the user switches tabs and back.
		FragmentTransaction mft = activity.getSupportFragmentManager()
				.beginTransaction();
		mft.replace(R.id.content_id, fragment);
		mft.commit();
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
		// The ids match the three buttons set up in initView, in the same order as their labels.
		switch (v.getId()) {
		case R.id.radio_first:
			initFragment(QuerylineFragment.newInstance());
			break;
		case R.id.radio_second:
			initFragment(QueryExchangeFragment.newInstance());
			break;
		case R.id.radio_third:
			initFragment(QueryStationFragment.newInstance());
			break;
		default:
			break;
		}
	}
}
