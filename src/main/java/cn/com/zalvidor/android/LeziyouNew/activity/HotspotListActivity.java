/*
 * Hotspot list screen: after the base setup it hides the title bar and builds a HotspotListView on
 * an ActivityWrapper as the base's functionView. It starts no request of its own.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

public class HotspotListActivity extends BaseHotspotActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		functionView = new HotspotListView(new ActivityWrapper(activity));
	}
	
	public void hello(){
		
	}
}
