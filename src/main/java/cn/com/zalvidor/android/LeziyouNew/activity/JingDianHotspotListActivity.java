/*
 * Opens a hotspot list screen. It loads the HotspotListView class by name through
 * invokeInstanceMethod on an ActivityWrapper. On failure it shows a toast and stops. Otherwise it
 * sets the title when the base class's title is non-empty, then calls initData(2).
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class JingDianHotspotListActivity extends BaseHotspotActivity {
	BaseHotspotListView hotspotListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// The loaded view goes into the base class's functionView, which setTitle and initData
			// both rely on.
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
		initData(2);
		
	}
	

}
