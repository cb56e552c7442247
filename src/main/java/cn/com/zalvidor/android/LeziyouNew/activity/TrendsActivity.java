/*
 * Shows a list of trends: onCreate puts a TrendsView in the inherited functionView, then initData
 * shows its progress bar and asks TrendsService for the list, with this activity as listener. The
 * network callback hides the bar and passes the result to showData. Cancel, error and exception
 * only hide the bar, and database results are ignored.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.extra.TrendsView;
import cn.com.zalvidor.android.LeziyouNew.service.TrendsService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class TrendsActivity extends BaseActivity implements ZalvidorListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new TrendsView(this);
		initData();
	}

	private void initData() {
		functionView.showProgressBar();
		TrendsService.getTrendsList(this);
	}


	@Override
	public void onCancel() {
		functionView.hideProgressBar();
	}

	@Override
	public void onDbComplete(String taskName, Object result) {
	}

	@Override
	public void onError(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onException(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onNetWorkComplete(String taskName, Object result) {
		functionView.hideProgressBar();
		try {
			functionView.showData(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
