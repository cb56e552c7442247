/*
 * Lists download packs for the logged-in member in two modes: packs still to download and packs
 * already downloaded. After login, initData requests the first mode, and initHaveDownData requests
 * the second. Both store the mode in downType before calling MemberService.getPackList. The
 * database and network callbacks read downType to choose between showDownData and showData on
 * DownloadCenter.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.DownloadCenter;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class MemberDownloadActivity extends BaseActivity implements
		ZalvidorListener {
	protected DownloadCenter downloadCenter;
	public static final int NEED_DOWN = -1;
	public static final int HAVE_DOWN = 1;
	/**
	 * Holds the mode of the most recent request; a result that arrives after a later switch is
	 * shown in the later mode.
	 */
	int downType;

	/**
	 * @param savedInstanceState
	 * @see cn.com.zalvidor.android.LeziyouNew.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		downloadCenter = new DownloadCenter(this);
		requireLogin();
	}

	public void initData() {
		downloadCenter.showProgressBar();
		// Set before the request so the callback already sees the new mode.
		this.downType = NEED_DOWN;
		MemberService.getPackList(this.activity, downType, this);
	}
	public void initHaveDownData() {
		downloadCenter.showProgressBar();
		this.downType = HAVE_DOWN;
		MemberService.getPackList(this.activity, HAVE_DOWN, this);
	}
	

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// DownloadCenter.onDestroy runs before the activity's own teardown in super.onDestroy.
		downloadCenter.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onLoginSuccess() {
		initData();
		super.onLoginSuccess();
	}

	@Override
	protected void onLoginFail() {
		finish();
		super.onLoginFail();
	}

	@Override
	public void onDbComplete(String type, Object resultList) {
		downloadCenter.hideProgressBar();
		if (downType == HAVE_DOWN) {
			downloadCenter.showDownData(resultList);
		} else {
			downloadCenter.showData(resultList);
		}

	}

	@Override
	public void onNetWorkComplete(String type, Object resultList) {
		downloadCenter.hideProgressBar();
		if (downType == HAVE_DOWN) {
			downloadCenter.showDownData(resultList);
		} else {
			downloadCenter.showData(resultList);
		}
	}

	@Override
	public void onException(Exception e) {
		downloadCenter.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		downloadCenter.hideProgressBar();
	}

	@Override
	public void onCancel() {
		downloadCenter.hideProgressBar();
	}
}
