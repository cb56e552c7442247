/*
 * Requests a list of apps from BaseDataService and hands the network reply to ReAppList for
 * display. The progress bar shown in initData is hidden either by the network reply or by any
 * failure callback. Database replies are ignored.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.extra.ReAppList;
import cn.com.zalvidor.android.LeziyouNew.service.BaseDataService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * 应用列表
 * 
 * 
 */
public class ReAppListActivity extends BaseActivity implements ZalvidorListener {
	private ReAppList reAppList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		reAppList = new ReAppList(this);
		initData();

	}

	private void initData() {
		reAppList.showProgressBar();
		BaseDataService.getReAppList(this);
	}

	@Override
	public void onDbComplete(String method, Object values) {

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		reAppList.hideProgressBar();
		try {
			// Every method's reply goes to showData, and a display error is printed instead of
			// being thrown.
			reAppList.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onException(Exception e) {
		reAppList.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		reAppList.hideProgressBar();
	}

	@Override
	public void onCancel() {
		reAppList.hideProgressBar();
	}

}
