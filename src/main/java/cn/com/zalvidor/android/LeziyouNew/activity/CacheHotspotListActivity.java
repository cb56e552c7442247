/*
 * Shows a hotspot list that another screen hands over through AppCache under "subList", instead of
 * fetching it. onCreate builds a HotspotListView with a fixed title and the selection control
 * hidden, then initData reads the cached list, removes it and displays it.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.List;

/**
 * 缓存的景点列表
 * @see HotspotListView
 *
 */
public class CacheHotspotListActivity extends BaseHotspotActivity {

	///列表业务层view
	BaseHotspotListView hotspotListView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		hotspotListView=new HotspotListView(new ActivityWrapper(activity));
		functionView=hotspotListView;
		hotspotListView.setTitle("景点列表");
		hotspotListView.hideSelect();
		initData();
	}
	
	/**
	 * 从缓存中取出数据并显示
	 */
	private void initData(){
		List<Hotspot> list=(List<Hotspot>)AppCache.get("subList");
		// The entry is removed as soon as it is read, so each launch of this screen needs the list
		// stored again beforehand.
		AppCache.remove("subList");
		try {
			// showData takes an array, so the list becomes its single element, and it is passed
			// even when the cache held nothing.
			hotspotListView.showData(new List[]{list});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
