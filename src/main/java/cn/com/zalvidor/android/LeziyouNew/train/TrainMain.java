/*
 * Builds a three-tab train search screen directly on the given activity. It inflates a shared
 * three-radio-button layout, makes it the activity's content, relabels the buttons for
 * station-to-station, station and train-number search, and loads the station-to-station fragment
 * first. Each radio click replaces whatever fragment sits in R.id.content_id, so only one search
 * fragment is hosted at a time. The constructor must inflate and set view before initView runs,
 * because initView looks up the buttons inside that view.
 */
package cn.com.zalvidor.android.LeziyouNew.train;

import android.view.View;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainMainActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.fragment.BaseFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.TrainNumberFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.TrainS2sFragment;
import cn.com.zalvidor.android.LeziyouNew.fragment.TrainStationFragment;
import cn.com.zalvidor.android.zhangwu.R;

public class TrainMain extends FragFunctionView<TrainMainActivity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 1L;
	private RadioButton rbS2S;
	private RadioButton rbStation;
	private RadioButton rbTrainNum;

	public TrainMain(TrainMainActivity context) {
		super(context);
		view = activity.getLayoutInflater().inflate(R.layout.base_three_other_group,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		rbS2S = (RadioButton) view.findViewById(R.id.radio_first);
		rbStation = (RadioButton) view.findViewById(R.id.radio_second);
		rbTrainNum = (RadioButton) view.findViewById(R.id.radio_third);

		rbS2S.setText("站站搜索");
		rbStation.setText("车站搜索");
		rbTrainNum.setText("车次搜索");

		rbS2S.setOnClickListener(this);
		rbStation.setOnClickListener(this);
		rbTrainNum.setOnClickListener(this);

		// Loads the first tab's fragment without waiting for a click, so the content area is
		// filled as soon as the screen opens.
		initFragmnet(TrainS2sFragment.newInstance());

	}

	/**
	 * The transaction uses replace, not add, so the previous tab's fragment is removed. It is not
	 * added to the back stack, so Back does not step through earlier tabs.
	 */
	private void initFragmnet(BaseFragment fragment) {
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_id, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		// The three cases match the three radio ids wired in initView. Any other id falls to
		// default and changes nothing.
		switch (v.getId()) {
		case R.id.radio_first:
			initFragmnet(TrainS2sFragment.newInstance());
			break;
		case R.id.radio_second:
			initFragmnet(TrainStationFragment.newInstance());
			break;
		case R.id.radio_third:
			initFragmnet(TrainNumberFragment.newInstance());
			break;
		default:
			break;
		}

	}

	/**
	 * Left empty because this screen loads no data of its own; results are shown inside the hosted
	 * fragments.
	 */
	@Override
	public <T> void showData(T... t) throws Exception {
	}

}
