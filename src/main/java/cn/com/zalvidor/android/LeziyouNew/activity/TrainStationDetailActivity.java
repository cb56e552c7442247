/*
 * Shows the trains for one station: onCreate builds a NewTrainStationDetail view, gives it a title
 * and the station name from the "stationName" extra, and initData then shows a progress bar and
 * asks TransportService for train times by that name, with this activity as listener. The network
 * callback hides the bar and hands the result to the view's showData. The cancel, error and
 * exception callbacks only hide the bar.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.newstyle.train.NewTrainStationDetail;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * The trains at a station, shown by NewTrainStationDetail and filled from the network.
 */
@SuppressWarnings("unchecked")
public class TrainStationDetailActivity extends BaseActivity implements ZalvidorListener{
	
	private NewTrainStationDetail stationDetail;
	private String stationName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is added to the window, so it comes
		// before the view is built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		stationName = getIntent().getStringExtra("stationName");
		try {
			stationDetail = new NewTrainStationDetail(this);
			invokeMethod(stationDetail,"setTitle", "火车");
			invokeMethod(stationDetail, "setName", stationName);		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initData sits outside the try, so it runs whether or not the view setup above completed.
		initData();
	}
	
	private void initData() {
		invokeMethod(stationDetail, "showProgressBar", null);
		TransportService.getTrainTimeNameByStationName(stationName,this);
	}


	/**
	 * Database results are ignored; only the network callback fills the view.
	 */
	@Override
	public void onDbComplete(String taskName, Object result) {
		
	}

	@Override
	public void onNetWorkComplete(String taskName, Object result) {
		// The bar is hidden before showData, so it closes even if showData throws.
		invokeMethod(stationDetail, "hideProgressBar", null);
		try {
			stationDetail.showData(result);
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
