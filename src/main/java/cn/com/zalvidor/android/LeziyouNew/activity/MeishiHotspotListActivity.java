/*
 * Opens a hotspot list whose view class is loaded by name through invokeInstanceMethod. It sets
 * the title when one is present, then starts loading through the inherited initData.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class MeishiHotspotListActivity extends BaseHotspotActivity {
	/**
	 * @param arg0
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {

			functionView = (BaseHotspotListView) this.invokeInstanceMethod(
					"cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView",
					new ActivityWrapper(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// If loading the view class failed, the activity stops after a toast and requests no data,
		// because the later calls use functionView.
		if (functionView == null) {
			this.ToastMsg("类加载出错勒");
			return;
		} else if (!AppMethod.isEmpty(title)) {
			functionView.setTitle(title);
		}
		initData(3);
	}
}
