/*
 * Shows shopping hotspots in a HotspotListView. onCreate installs the view as functionView,
 * applies the inherited title when it is not empty, and starts loading through the inherited
 * initData with the argument 4.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

/**
 * 购物景点列表
 *
 */
public class GouwuHotspotListActivity extends BaseHotspotActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new HotspotListView(new ActivityWrapper(activity));
		if (!AppMethod.isEmpty(title)) {
			functionView.setTitle(title);
		}
		initData(4);
	}
}
