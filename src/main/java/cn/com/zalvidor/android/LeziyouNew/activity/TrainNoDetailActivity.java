/*
 * Shows the timetable for one train. onCreate takes the TrainTime from the "trainTime" extra,
 * binds it to a NewTrainNoDetail view and sets the title from its trains value. initData then asks
 * TransportService for the time list by the train time name. The network callback hides the
 * progress bar and hands the result to the view. Most steps on the view are made by passing a
 * method name to invokeMethod.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.LeziyouNew.newstyle.train.NewTrainNoDetail;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class TrainNoDetailActivity extends BaseActivity implements
		ZalvidorListener {
	protected NewTrainNoDetail trainNoDetail;
	private TrainTime trainTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A failure to build the view is only logged, which leaves trainNoDetail null for the
		// calls below.
		try {
			trainNoDetail = new NewTrainNoDetail(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		trainTime = (TrainTime) this.getIntent().getSerializableExtra(
				"trainTime");
		invokeMethod(trainNoDetail, "bindTrainTime", trainTime);
		// The "trainTime" extra is required: without it trainTime is null and this call throws. An
		// empty title falls back to the default text.
		String title = trainTime.getTrains();
		invokeMethod(trainNoDetail, "setTitle",
				AppMethod.isEmpty(title) ? "车次搜索" : title);
		initData();
	}

	protected void initData() {
		invokeMethod(trainNoDetail, "showProgressBar", null);
		TransportService.trainTimeTimeList(trainTime.getTrainTimeName(), this);
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		invokeMethod(trainNoDetail, "hideProgressBar", null);
		try {
			trainNoDetail.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onException(Exception e) {
		invokeMethod(trainNoDetail, "hideProgressBar", null);
	}

	@Override
	public void onError(Exception e) {
		invokeMethod(trainNoDetail, "hideProgressBar", null);
	}

	@Override
	public void onCancel() {

	}
}
