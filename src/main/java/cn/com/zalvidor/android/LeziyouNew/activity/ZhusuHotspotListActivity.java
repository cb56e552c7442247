/*
 * A hotspot list screen that creates HotspotListView from its class name. If that gives null, a
 * toast appears and nothing else runs. Otherwise the inherited title is set when non-empty, and
 * initData is called with 6.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class ZhusuHotspotListActivity extends BaseHotspotActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			// The cast to BaseHotspotListView lets setTitle be called directly instead of by name.
			functionView = (BaseHotspotListView) invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView", new ActivityWrapper(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (functionView == null) {
			ToastMsg("类加载出错勒");
		} else {
			if (!AppMethod.isEmpty(title)) {
				functionView.setTitle(title);
			}
			initData(6);
		}
	}

}
