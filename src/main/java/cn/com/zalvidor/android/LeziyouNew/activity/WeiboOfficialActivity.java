/*
 * Shows an official weibo page. onCreate builds a WeiboOfficial view, and initData starts two
 * network requests that share one progress bar: the account info and one page of statuses.
 * onNetWorkComplete routes results by task name, sending "getWeiboInfo" to setWeiboInfo and
 * "getWeiboStatus" to showData.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.WeiboOfficial;
import cn.com.zalvidor.android.LeziyouNew.service.WeiboStatusService;
import cn.com.zalvidor.android.leziyou_res.domain.WeiboInfo;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class WeiboOfficialActivity extends BaseActivity implements
		ZalvidorListener {
	WeiboOfficial weiboOfficial;
	/**
	 * Starts at 1 and is read by initData when requesting statuses; setPage and getPage expose it.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		weiboOfficial = new WeiboOfficial(this);
		initData();
	}
	

	public void initData() {
		weiboOfficial.showProgressBar();
		WeiboStatusService.getWeiboInfo(this);
		WeiboStatusService.getWeiboStatus(page, this);
	}


	public void setPage(int page) {
		this.page = page;
	}


	public int getPage() {
		return page;
	}

	@Override
	public void onDbComplete(String taskName, Object result) {
	}

	@Override
	public void onNetWorkComplete(String taskName, Object result) {
		// The bar is hidden on whichever of the two responses arrives first, so the other may
		// still be loading.
		weiboOfficial.hideProgressBar();
		if (taskName.equals("getWeiboInfo")) {
			weiboOfficial.setWeiboInfo((WeiboInfo) result);
		} else if (taskName.equals("getWeiboStatus")) {
			weiboOfficial.showData(result);
		}
	}

	@Override
	public void onException(Exception e) {
		weiboOfficial.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		weiboOfficial.hideProgressBar();
	}

	@Override
	public void onCancel() {
		weiboOfficial.hideProgressBar();
	}

}
