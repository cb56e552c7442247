/*
 * Lists the user's own travel lines, but only after a login check. onCreate builds the OwnLineList
 * view and asks for login. onLoginSuccess then starts the load, and onLoginFail closes the page.
 * Both database and network replies go to OwnLineList.showData whatever their method name, and
 * each failure callback only hides the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.service.MyHotspotService;
import cn.com.zalvidor.android.LeziyouNew.travelLine.OwnLineList;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 我的路线列表
 * 
 */
public class OwnlineListActivity extends BaseActivity implements ZalvidorListener {
	private OwnLineList ownLine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ownLine = new OwnLineList(this);
		setContentView(ownLine.getView());
		// No request is sent here; loading waits for the login outcome in onLoginSuccess.
		requireLogin();
	}

	private void initData() {
		// The progress bar is shown and hidden by method name through invokeMethod, not by a
		// direct call on OwnLineList.
		invokeMethod(ownLine, "showProgressBar", null);
		MyHotspotService.getList(activity, this);

	}

	@Override
	public void onDbComplete(String method, Object values) {
		invokeMethod(ownLine, "hideProgressBar", null);
		try {
			ownLine.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Saves an edited line with its hotspots. The reply comes back through the same callbacks, so
	 * it is also passed to showData.
	 */
	public void insertLine(TravelLine mLine,List<MyHotspot> data){
		MyHotspotService.insertEditLine(mLine, data, activity, this);
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		invokeMethod(ownLine, "hideProgressBar", null);
		try {
			ownLine.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onException(Exception e) {
		invokeMethod(ownLine, "hideProgressBar", null);
	}

	@Override
	public void onError(Exception e) {
		invokeMethod(ownLine, "hideProgressBar", null);
	}

	@Override
	public void onCancel() {
		invokeMethod(ownLine, "hideProgressBar", null);
	}
	
	@Override
	protected void onLoginSuccess() {
		initData();
		super.onLoginSuccess();
	}

	@Override
	protected void onLoginFail() {
		this.finish();
		super.onLoginFail();
	}

}
