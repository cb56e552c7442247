/*
 * Shows the details of one bus line. onCreate reads the "busName" extra and builds a
 * NewBusLineDetail as the screen's view. initData then shows its progress bar and asks
 * TransportService for lines with that name in the saved city. TransportService answers through
 * the ZalvidorListener callbacks on this activity. Every callback hides the progress bar, and the
 * two completion callbacks pass the result to the view's showData.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao.NewBusLineDetail;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * Bus line detail screen, shown by NewBusLineDetail.
 */
public class BusLineDetailActivity extends BaseActivity implements
		ZalvidorListener {

	private NewBusLineDetail busLineDetile = null;
	private String busName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		busName = getIntent().getStringExtra("busName");
		try {
			// One object is stored both in the inherited functionView field and in busLineDetile;
			// if the constructor throws, both stay null and initData still runs.
			functionView = busLineDetile = new NewBusLineDetail(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initData();
	}

	protected void initData() {
		String cityName = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("cityName");
		invokeMethod(busLineDetile, "showProgressBar", null);
		// An empty or missing "cityName" preference falls back to the fixed default city. The bus
		// name comes first here; getLinesByStationName takes the city first.
		TransportService.getLinesByName(busName, AppMethod.isEmpty(cityName) ? "杭州"
				: cityName, this);

	}

	public void onDbComplete(String methodName, Object obj) {
		invokeMethod(busLineDetile, "hideProgressBar", null);
		try {
			busLineDetile.showData(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onNetWorkComplete(String methodName, Object obj) {
		invokeMethod(busLineDetile, "hideProgressBar", null);
		try {
			// Goes through functionView rather than busLineDetile; after onCreate both hold the
			// same NewBusLineDetail.
			functionView.showData(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onException(Exception e) {
		invokeMethod(busLineDetile, "hideProgressBar", null);
	}

	public void onError(Exception e) {
		invokeMethod(busLineDetile, "hideProgressBar", null);
	}

	public void onCancel() {
		invokeMethod(busLineDetile, "hideProgressBar", null);
	}
}
