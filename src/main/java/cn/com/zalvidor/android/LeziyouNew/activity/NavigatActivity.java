/*
 * Shows a map that either routes the user to one hotspot (intent type 1) or marks a list of
 * hotspots handed over through AppCache (type 2). onCreate binds the views, runs the inherited map
 * setup, then marks() branches on the type. In type 1 the first location callback, from either
 * location listener, starts the only automatic route search, guarded by isEnd. lineFinish then
 * adds the destination marker. The title popup changes the travel mode and searches again from
 * currentLocationOff. The prev/next buttons step through the route overlay and swap their own
 * drawables.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.NewAutoMapActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.TouchLight;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.search.core.LatLonPoint;

import java.util.HashMap;
import java.util.List;

public class NavigatActivity extends NewAutoMapActivity implements View.OnClickListener{

	private ImageButton routeNext, routePre;
	private TextView titleTv;
	private Button backBt;
	private Hotspot hotspot;//row data
	private List<Hotspot> hotspots;//row data
	private HashMap<Integer, Marker> markerMap;//hotspotId,Marker
	private int currentIndex;
	/**
	 * 0 until the first location arrives in single-hotspot mode, then 1, so the automatic route
	 * search happens only once.
	 */
	private int isEnd=0;
	/**
	 * Route mode passed to searchRouteResult. The title popup sets it to 10, 0 or 23, next to the
	 * driving, bus and walking titles.
	 */
	private int navigat_type = 10;  //driving
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigat_layout);
		// marks() uses titleTv, proView and aMap, which initNavigatView assigns, so this call
		// order must be kept.
		initNavigatView();
		initView(savedInstanceState);
		marks();
	}

	private void initNavigatView(){
		backBt = (Button)findViewById(R.id.btn_back);
		titleTv = (TextView)findViewById(R.id.tv_title);
		proView =  findViewById(R.id.ProgessBar_layout);
		titleTv.setText("行车线路  ▼");
		titleTv.setPadding(10, 10, 10, 10);
		titleTv.setBackgroundResource(R.drawable.gei);
		titleTv.setOnTouchListener(new TouchLight());
		titleTv.setOnClickListener(this);
		// aMapView and aMap are inherited fields, set here from the layout's map view rather than
		// in the parent.
		this.aMapView = (MapView) findViewById(R.id.mapview_id);
		this.aMap = aMapView.getMap();
		routeNext = (ImageButton) findViewById(R.id.next_index);
		routePre = (ImageButton) findViewById(R.id.pre_index);
		routeNext.setOnClickListener(this);
		routePre.setOnClickListener(this);
		backBt.setOnClickListener(this);
	}


	/**
	 * 导航到景区
	 * @param location
	 * @param hotspot
	 */
	private void navigatHotspot(Location location,Hotspot hotspot){
		// With no location fix or no hotspot this does nothing. A hotspot without both offset
		// coordinates gets a toast instead of a search.
		if(location!=null&&hotspot!=null){
			if(hotspot.getLagoff()==null||hotspot.getLngoff()==null){
				ToastMsg("缺少参数");
				return;
			}
			LatLonPoint start = new LatLonPoint(location.getLatitude(), location.getLongitude());
			LatLonPoint end =new LatLonPoint(hotspot.getLagoff(), hotspot.getLngoff());
			searchRouteResult(start,end,navigat_type);
		}
	}

	/**
	 * 覆写父类方法，在此添加标记点
	 */
	@Override
	public void lineFinish() {
		// The parent's completion runs first, then the target hotspot's marker is added on top of
		// the finished route.
		super.lineFinish();
		markerHotspot(hotspot);
	}

	private void marks(){
		// type is an inherited field. The default 0 matches neither branch, so the map stays
		// empty.
		type = getIntent().getIntExtra("type", 0);
		if(type==1){//单个景点导航
			hotspot = (Hotspot) getIntent().getSerializableExtra("hotspot");
			// Progress is shown because the route search only starts later, in the first location
			// callback.
			proView.setVisibility(View.VISIBLE);
			if(aMap!=null&&hotspot!=null){
				if(hotspot.getLagoff()!=null&&hotspot.getLngoff()!=null){
					LatLng latLng = new LatLng(hotspot.getLagoff(), hotspot.getLngoff());
					// Single-hotspot mode centres at zoom 16; the list mode below uses the wider
					// zoom 12.
					aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));//设置地图中央
				}
			}
			markerHotspot(hotspot);
		}else if(type==2){//多个景点路线
			titleTv.setText(getIntent().getStringExtra("title"));
			titleTv.setEnabled(false);
			// The list is passed in through AppCache and removed afterwards even when it was
			// empty, so a later screen cannot pick up a stale list.
			hotspots = (List<Hotspot>) AppCache.get("hotspots");
			if(hotspots!=null&&!hotspots.isEmpty()){
				refreshMarkHotspot(hotspots,false);
				Hotspot makHotspot = null;
				// Centres on the first hotspot with both coordinates. For example, if item 0 lacks
				// lngoff and item 1 has both, item 1 is used.
				for(int i=0;i<hotspots.size();i++){
					Hotspot hotspot =hotspots.get(i);
					if(hotspot.getLagoff()!=null&&hotspot.getLngoff()!=null){
						makHotspot=hotspot;
						break;
					}
				}
				if(makHotspot!=null){
					LatLng latLng =new LatLng(makHotspot.getLagoff(),makHotspot.getLngoff());
					aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
				}
			}
			AppCache.remove("hotspots");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title:
			AppMethod.showPopUpWindows(activity, titleTv,new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {

					// arg2 is the row in the navicat_type array. Any other row keeps the previous
					// mode and title but still searches again.
					switch(arg2){
						case 0:
							navigat_type = 10;
							titleTv.setText("行车线路  ▼");
							break;
						case 1 :
							navigat_type = 0;
							titleTv.setText("公交线路  ▼");
							break;
						case 2 :
							navigat_type = 23;
							titleTv.setText("步行线路  ▼");
							break;
					}
					titleTv.requestFocus();
					// In list mode hotspot stays null and the title is disabled, so this only
					// searches in single-hotspot mode.
					navigatHotspot(currentLocationOff , hotspot);
				}

				
			}, getResources().getStringArray(R.array.navicat_type));
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.pre_index:
			if (routeOverlay != null) {
				// A false result greys out the previous button. Next is restored either way, since
				// stepping back always leaves a later step.
				boolean enablePre = routeOverlay.showPrePopInfo();
				if (!enablePre) {
					routePre.setBackgroundResource(R.drawable.prev_disable);
					routeNext.setBackgroundResource(R.drawable.btn_route_next);
				}else{
					routePre.setBackgroundResource(R.drawable.btn_route_pre);
					routeNext.setBackgroundResource(R.drawable.btn_route_next);
				}
			}
			break;
		case R.id.next_index:
			if (routeOverlay != null) {
				boolean enableNext = routeOverlay.showNextPopInfo();
				if (!enableNext) {
					routePre.setBackgroundResource(R.drawable.btn_route_pre);
					routeNext.setBackgroundResource(R.drawable.next_disable);
				}else{
					routePre.setBackgroundResource(R.drawable.btn_route_pre);
					routeNext.setBackgroundResource(R.drawable.btn_route_next);
				}
			}
			break;
		}
	}

	@Override
	protected void onNewLocation(Location location) {
		// Both location callbacks share this guard, so whichever arrives first starts the search.
		if(isEnd==0&&type==1){
			isEnd=1;
			navigatHotspot(location, hotspot);
		}
	}

	@Override
	protected void noNewAmapLocation(AMapLocation location){
		if(isEnd==0&&type==1){
			isEnd=1;
			navigatHotspot(location, hotspot);
		}
	}
}
