/*
 * Shows the trains running between two stations. onCreate reads the "startS" and "endS" extras and
 * builds a NewTrainS2sDetail view labelled with the two names joined by " - ". initData then asks
 * TransportService for the train times between those stations. Results reach the view through
 * onNetWorkComplete, and the exception, error and cancel callbacks only hide the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.newstyle.train.NewTrainS2sDetail;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class TrainS2sDetailActivity extends BaseActivity implements
		ZalvidorListener {

	private String startStation;
	private String endStation;
	protected NewTrainS2sDetail detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra stays null and appears as "null" in the station label.
		startStation=this.getIntent().getStringExtra("startS");
		endStation=this.getIntent().getStringExtra("endS");
		// A failure to build the view is only logged, so initData still runs and sends the
		// request.
		try {
			detail = new NewTrainS2sDetail(this);
			invokeMethod(detail, "setTitle", "火车");
			invokeMethod(detail, "setStationName", startStation+" - "+ endStation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initData();
	}
	protected void initData() {
		invokeMethod(detail, "showProgressBar", null);
		TransportService.getTrainTimeByStartAndEndStationName(startStation, endStation, this);
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		invokeMethod(detail, "hideProgressBar", null);
		try {
			detail.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onException(Exception e) {
		invokeMethod(detail, "hideProgressBar", null);
	}

	@Override
	public void onError(Exception e) {
		invokeMethod(detail, "hideProgressBar", null);
	}

	@Override
	public void onCancel() {
		invokeMethod(detail, "hideProgressBar", null);
	}

}
