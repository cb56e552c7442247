/*
 * Opens the same reflectively loaded HotspotListView as a hotspot list screen. If loading fails it
 * shows a toast and stops. Otherwise it applies a non-empty title and calls initData(1), which
 * differs from the 2 used by the sibling screen.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class JingQuHotspotListActivity extends BaseHotspotActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			functionView = (BaseHotspotListView)invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView",  new ActivityWrapper(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (functionView == null) {
			ToastMsg("类加载出错勒");
			return;
		}
		if(!AppMethod.isEmpty(title)){
			functionView.setTitle(title);			
		}	
		initData(1);
		
	}
}
