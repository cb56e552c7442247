package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * Hosts a view loaded by class name and drives it only through reflective calls. Network results
 * for the named station fill it.
 */
@SuppressWarnings("unchecked")
public class TrainStationDetailActivity extends BaseActivity implements ZalvidorListener{
	
	private Object stationDetail;
	private String stationName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The station name comes from the launching intent. It is both shown and used as the
		// lookup key.
		stationName = getIntent().getStringExtra("stationName");
		try {
			stationDetail = (Object) invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.view.gongjiao.TrainStationDetail", new ActivityWrapper(activity));
			invokeMethod(stationDetail,"setTitle", "火车");
			invokeMethod(stationDetail, "setName", stationName);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		initData();
	}
	
	private void initData() {
		invokeMethod(stationDetail, "showProgressBar", null);
		// This activity is the listener, so the reply arrives in onNetWorkComplete; onDbComplete
		// is left empty.
		TransportService.getTrainTimeNameByStationName(stationName,this);
	}


	@Override
	public void onDbComplete(String taskName, Object result) {
		
	}

	@Override
	public void onNetWorkComplete(String taskName, Object result) {
		// Every completion and failure path hides the progress bar shown in initData.
		invokeMethod(stationDetail, "hideProgressBar", null);
		try {
			invokeMethod(stationDetail, "showData", result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onException(Exception e) {
		invokeMethod(stationDetail, "hideProgressBar", null);
	}

	@Override
	public void onError(Exception e) {
		invokeMethod(stationDetail, "hideProgressBar", null);
	}

	@Override
	public void onCancel() {
		invokeMethod(stationDetail, "hideProgressBar", null);
	}

}
