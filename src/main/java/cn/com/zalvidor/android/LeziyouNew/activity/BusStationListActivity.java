package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * Station list screen. It is built the same way, from a class name, and every view call is
 * reflective.
 */
public class BusStationListActivity extends BaseActivity implements ZalvidorListener{

	private Object busStationList = null;
	private String stationName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		stationName = getIntent().getStringExtra("stationName");
		try {
			busStationList = invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.view.gongjiao.BusStationList", 
					new ActivityWrapper(this.activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		initData();
	}
	
	protected void initData(){
		invokeMethod(busStationList, "showProgressBar", null);
		// The city here is fixed. No stored city preference is read.
		TransportService.getLinesByStationName("杭州", stationName, this);
		
	}
	
	public void onDbComplete(String methodName, Object obj) {
		// The progress bar is hidden before showData, so it is cleared even if showData throws.
		functionView.hideProgressBar();
        try {
			invokeMethod(busStationList, "showData", obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onNetWorkComplete(String methodName, Object obj) {
		invokeMethod(busStationList, "hideProgressBar", null);
		try {
			invokeMethod(busStationList, "showData", obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Failure, error and cancel only hide the progress bar and leave the list as it was.
	 */
	public void onException(Exception e) {
		invokeMethod(busStationList, "hideProgressBar", null);
	}
	
	public void onError(Exception e) {
		invokeMethod(busStationList, "hideProgressBar", null);
	}
	
	public void onCancel() {
		invokeMethod(busStationList, "hideProgressBar", null);
	}
}
