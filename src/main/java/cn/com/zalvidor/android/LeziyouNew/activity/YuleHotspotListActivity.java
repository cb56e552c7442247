/*
 * A hotspot list screen: onCreate builds a HotspotListView around an ActivityWrapper, sets the
 * inherited title on it when that title is non-empty, and calls initData with 5.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class YuleHotspotListActivity extends BaseHotspotActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new HotspotListView(new ActivityWrapper(activity));
		if (!AppMethod.isEmpty(title)) {
			functionView.setTitle(title);
		}
		initData(5);
	}

}
