/*
 * Lists the bus lines that pass one station. onCreate reads the "stationName" extra and builds a
 * NewBusStationList as functionView. initData shows the progress bar and queries TransportService
 * with the saved city and the station name. A database or network result hides the progress bar
 * and goes to showData. An exception, error or cancel only hides the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao.NewBusStationList;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * The bus lines through a station, shown by NewBusStationList.
 */
public class BusStationListActivity extends BaseActivity implements ZalvidorListener{

	private NewBusStationList busStationList = null;
	private String stationName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		stationName = getIntent().getStringExtra("stationName");
		try {
			// If construction throws, both fields stay null and initData is still called with no
			// view behind them.
			functionView = busStationList = new NewBusStationList(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initData();
	}
	
	protected void initData(){
		String cityName = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("cityName");
		invokeMethod(busStationList, "showProgressBar", null);
		// The city comes first here and the station name second, the reverse of getLinesByName's
		// order. An empty saved city falls back to the fixed default.
		TransportService.getLinesByStationName(AppMethod.isEmpty(cityName) ? "杭州"
				: cityName, stationName, this);
		
	}
	
	public void onDbComplete(String methodName, Object obj) {
		// Hides the progress bar through functionView directly, while the other callbacks go
		// through invokeMethod on busStationList; both point at the object made in onCreate.
		functionView.hideProgressBar();
        try {
			busStationList.showData(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onNetWorkComplete(String methodName, Object obj) {
		invokeMethod(busStationList, "hideProgressBar", null);
		try {
			busStationList.showData(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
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
