/*
 * Shows the current city's hotspots on a map. initView sets the layout and binds the MapView, then
 * lets the base class set up the map before requesting the hotspot list for the cityId in shared
 * preferences. The network callback marks the results on the map. The other callbacks and both
 * location hooks are empty, so failures, cancels and location updates change nothing on this
 * screen.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.location.Location;
import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.NewAutoMapActivity;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;

import java.util.List;

public class LeziyouNewMapActivity extends NewAutoMapActivity implements ZalvidorListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(savedInstanceState);
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.nearby_mapview_layout);
		// aMapView must be assigned before super.initView runs, because the base class works on
		// it.
		aMapView = (MapView) findViewById(R.id.mapview_id);
		// The base gives the MapView its saved state and sets up aMap before markers arrive.
		super.initView(savedInstanceState);
		initData();
	}
	
	private void initData(){
		String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		HotspotService.getHotspotListByCityId(cityId, LeziyouNewMapActivity.this);
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onDbComplete(String method, Object values) {
		
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onException(Exception e) {
		
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		// Only one request is made here, so every network result is treated as the hotspot list.
		List<Hotspot> hotspots = (List<Hotspot>) values;
		if (hotspots != null) {
			// 最多标记前20个地点
			refreshMarkHotspot(hotspots.subList(0, Math.min(20, hotspots.size())),true);
		}
	}

	@Override
	protected void onNewLocation(Location location) {
		
	}

	@Override
	protected void noNewAmapLocation(AMapLocation location) {
		
	}
	
	

}
