/*
 * Opens a hotel list screen. It loads the HotelListView class by name into functionView, and on
 * failure shows a toast and stops. Otherwise it applies a non-empty title and loads data through
 * initDataHotel(1) instead of initData.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class JiuDianHotspotListActivity extends BaseHotspotActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			functionView = (BaseHotspotListView)invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.view.hotspot.HotelListView",  new ActivityWrapper(this));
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
		initDataHotel(1);
	}
}
