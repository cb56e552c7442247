/*
 * Lets the user pick a city from area data supplied by AreaService. onCreate chooses the grid by
 * CURRENTTHEME: theme 5 uses NewSelectCityGrid and loads all stored areas, and any other theme
 * uses SelectCityGrid and loads the recommended areas. Both requests pass name, which is null
 * until setName runs. The database and network callbacks both hand the results to whichever grid
 * is held in functionView.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.extra.SelectCityGrid;
import cn.com.zalvidor.android.LeziyouNew.newstyle.extra.NewSelectCityGrid;
import cn.com.zalvidor.android.LeziyouNew.service.AreaService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class SelectCityActivity extends BaseActivity implements ZalvidorListener {
	private SelectCityGrid selectCityGrid;
	private NewSelectCityGrid newSelectCityGrid;
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (CURRENTTHEME == 5) {
			newSelectCityGrid = new NewSelectCityGrid(this);
			functionView = newSelectCityGrid;
			initAll();
		} else {
			selectCityGrid = new SelectCityGrid(this);
			functionView = selectCityGrid;
			initRecommend();
		}
	}

	/**
	 * 获得数据库所有记录
	 */
	public void initAll() {
		functionView.showProgressBar();
		AreaService.getDbAreaList(name, this, this);
	}

	/**
	 * 获得主推地区
	 */
	public void initRecommend() {
		functionView.showProgressBar();
		AreaService.getRecommendList(name, this, this);
	}

	@Override
	public void onDbComplete(String method, Object values) {
		// A failure in showData is only logged, and the bar is hidden after either outcome.
		if (values != null) {
			try {
				functionView.showData(values);
			} catch (Exception e) {

				e.printStackTrace();
			}
			functionView.hideProgressBar();
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		if (values != null) {
			try {
				functionView.showData(values);
			} catch (Exception e) {

				e.printStackTrace();
			}
			functionView.hideProgressBar();
		}
	}

	@Override
	public void onException(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onCancel() {
		functionView.hideProgressBar();
	}

	@Override
	protected void onDestroy() {
		// Passes destruction on to the current grid before the base class runs its own teardown.
		functionView.onDestroy();
		super.onDestroy();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

}
