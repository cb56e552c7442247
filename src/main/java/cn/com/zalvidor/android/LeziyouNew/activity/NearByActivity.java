/*
 * Finds hotspots around a centre point within the city stored in shared preferences and shows them
 * as map markers. onCreate puts MapStyle's map view in place before the inherited setup, takes the
 * initial centre from getCenterLocation, and calls initData. initData sends the search with this
 * activity as the listener, and onNetWorkComplete turns the results into markers. A location fix
 * inside the current city, or a call to refreshDataByCenterLocation, replaces the centre and
 * searches again. shareHotspotTypeGralley loads hotspot types from the database, and onDbComplete
 * filters them into MapStyle's grid.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.location.Location;
import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.NewAutoMapActivity;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.com.zalvidor.android.LeziyouNew.mapViewInstance.MapStyle;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.Out;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 地图page-找周边景区
 */
public class NearByActivity extends NewAutoMapActivity implements ZalvidorListener{

	private static final String TAG = "NearByActivity";
	/**
	 * Type and distance filters stay null until their setters are called, and are sent to the
	 * search as they are.
	 */
	private String hotspotTypeStr ;
	private String distance;

	private MapStyle mapStyle;

	/**
	 * Search centre. It is replaced by a location fix in the current city or by
	 * refreshDataByCenterLocation.
	 */
	private Location centerLocation;  // 地图上，边的中心点

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Out.println(TAG,"onCreate");
		initView(savedInstanceState);
		centerLocation = getCenterLocation();
	    initData();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		this.mapStyle = MapStyle.getInstance(this);
		this.aMapView = mapStyle.getMapView();
		// mapStyle and aMapView must be set before this, so the inherited setup works on
		// MapStyle's map view.
		super.initView(savedInstanceState);
	}

	public void initData() {
		// 获取附近景点信息
		String areaId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		HotspotService.searchHotspotsByLatnAndTypes(areaId, centerLocation, hotspotTypeStr, distance, this);
		// 长按地图打开创建标记
		mapStyle.setMapLongClickListener(aMap);
	}

	public void shareHotspotTypeGralley() {
		HotspotService.getHotspotType(getDatabaseHelper(), this);
	}

	@Override
	public void onDbComplete(String method, Object values) {
		// Keeps NJL types as they are. JD or empty codes are renamed "景点" with id 2, and every
		// other code is dropped. For example, [NJL, JD, X] becomes [NJL, 景点/2].
		if (method.equals("getHotspotType")) {// 显示景点类型
			List<HotspotType> hotspotTypeList = (List<HotspotType>) values;
			if (hotspotTypeList != null) {
				List<HotspotType> hotspotTypeShowList = new ArrayList<HotspotType>();
				for (HotspotType hotspotType : hotspotTypeList) {
					if("NJL".equals(hotspotType.getCode()))
					{
						hotspotTypeShowList.add(hotspotType);
					}else if ("JD".equals(hotspotType.getCode())||
							"".equals(hotspotType.getCode())) {
						hotspotType.setName("景点");
						hotspotType.setId(2L);
						hotspotTypeShowList.add(hotspotType);
					}
				}
				mapStyle.showHotspotTypeGridView(hotspotTypeShowList);
			}
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		if (method.equals("searchHotspotsByLatnAndTypes")) {
			List<Hotspot> hotspotList = (List<Hotspot>) values;
			// A null or empty result shows the failure toast instead of clearing markers.
			if (hotspotList != null && hotspotList.size() > 0) {
				refreshMarkHotspot(hotspotList,true);
			} else {
				ToastMsg("景点信息获取失败");
			}
		}
		// Runs for every network completion, and also in the error callbacks, so the refresh
		// indicator always ends.
		mapStyle.refreshFinish();
	}

	@Override
	public void onException(Exception e) {
		ToastMsg("景点信息获取失败");
		mapStyle.refreshFinish();

	}

	@Override
	public void onError(Exception e) {
		ToastMsg("景点信息获取失败");
		mapStyle.refreshFinish();

	}

	@Override
	public void onCancel() {

	}

	public String getHotspotTypeStr() {
		return hotspotTypeStr;
	}

	public void setHotspotTypeStr(String hotspotTypeStr) {
		this.hotspotTypeStr = hotspotTypeStr;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	@Override
	protected void onNewLocation(Location location) {
	}

	@Override
	protected void noNewAmapLocation(AMapLocation location) {
		// A fix outside the current city is ignored, so the search area stays in the stored city.
		if (location != null && isExitInCurrentCity(location.getCity()))
		{
			centerLocation = location;
			initData();
		}
	}

	@Override
	public void startNavicat(Hotspot hgHotspot) {
		super.startNavicat(hgHotspot);
		mapStyle.startNavigat(hgHotspot);
	}

	@Override
	public void playMusic(Hotspot hotspot) {
		super.playMusic(hotspot);
		if (mapStyle != null) {
			mapStyle.playMusic(hotspot);
		}
	}

	public void refreshDataByCenterLocation(Location centerLocation) {
		this.centerLocation = centerLocation;
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapStyle != null) {
			// Music is stopped after the parent teardown, and only if mapStyle was created.
			mapStyle.stopMusic();
		}
	}
}
