/*
 * Builds the train screen: inflates a three-tab layout, makes it the activity's content, sets the
 * title and labels the three radio buttons as station-to-station, station and train-number search.
 * Each tab click swaps the matching search fragment into the content area through a fragment
 * transaction. The first tab starts checked and its fragment is shown at once. The constructor
 * sets view, calls initCommenView and then initView in that order, so initView can read every
 * widget from the inflated root.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.train;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainMainActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet.NewTrainNumberFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet.NewTrainS2sFragment;
import cn.com.zalvidor.android.LeziyouNew.newstyle.fragmnet.NewTrainStationFragment;
import cn.com.zalvidor.android.zhangwu.R;

/**
 * 类说明： 火车
 */
public class NewTrainMain extends FragFunctionView<TrainMainActivity> implements
		View.OnClickListener {
	private static final long serialVersionUID = 1L;

	public NewTrainMain(TrainMainActivity activity) {
		super(activity);
		view = activity.getLayoutInflater()
				.inflate(R.layout.base_three_group, null);
		activity.setContentView(view);

		initCommenView();

		initView(view);
	}

	@Override
	public <T> void showData(T... t) throws Exception {

	}

	private RadioButton rbS2S;
	private RadioButton rbStation;
	private RadioButton rbTrainNum;

	@Override
	public void initView(View rootView) {
		setTitle("火车");

		rbS2S = (RadioButton) rootView.findViewById(R.id.radio_first);
		rbStation = (RadioButton) rootView.findViewById(R.id.radio_second);
		rbTrainNum = (RadioButton) rootView.findViewById(R.id.radio_third);

		rbS2S.setText("站站搜索");
		rbStation.setText("车站搜索");
		rbTrainNum.setText("车次搜索");

		rbS2S.setOnClickListener(this);
		rbStation.setOnClickListener(this);
		rbTrainNum.setOnClickListener(this);
		// Checking a button in code does not fire its OnClickListener, so the first fragment has
		// to be installed directly on the next line.
		rbS2S.setChecked(true);
		initFragmnet(NewTrainS2sFragment.newInstance());
	}
	
	// 切换内容区域显示的搜索页面
	private void initFragmnet(BaseFragment baseFragment){
		// Each call replaces whatever fragment sits in content_id. commit() only schedules the
		// change, so the new page appears after the current UI message finishes.
		FragmentTransaction trans = ((TrainMainActivity)activity).getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.content_id, baseFragment);
		trans.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_first:
			// A fresh fragment is made on every click, even when the same tab is clicked again, so
			// a page keeps none of its input across tab switches.
			initFragmnet(NewTrainS2sFragment.newInstance());
			break;
		case R.id.radio_second:
			initFragmnet(NewTrainStationFragment.newInstance());
			break;
		case R.id.radio_third:
			initFragmnet(NewTrainNumberFragment.newInstance());
			break;
		default:
			break;
		}
	}
}
