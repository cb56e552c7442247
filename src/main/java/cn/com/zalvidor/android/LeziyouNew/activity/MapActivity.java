/*
 * Shows an osmdroid map with hotspot markers, the user's position from the AMap location service,
 * and a popup bubble for the tapped marker. onCreate builds the views and centres the map on the
 * fixed point point1. It then starts location updates and calls initData, whose results return
 * through onNetWorkComplete to markerHotspots and getItems, which sort the hotspots by distance
 * and cap them at 20. The type and distance buttons open a selection strip; picking an entry
 * changes hotspotTypeStr or distance and calls initData again. The location callback sets
 * inZhangwu, currentPoint and my_location, which markerHotspots and the my-position button read;
 * bubble buttons play audio (downloading it first if missing), start navigation or open the detail
 * screen.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.LeziyouConstant;
import cn.com.zalvidor.android.LeziyouNew.common.MediaCommon;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.com.zalvidor.android.LeziyouNew.domain.MyOverlayItem;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.Out;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTypeMap;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import org.osmdroid.util.UnitChange;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.ResourceProxyImpl;
import org.osmdroid.constants.OpenStreetMapConstants;
import org.osmdroid.samples.SampleLoader;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.CloudmadeUtil;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.GetTdMapTile;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.MyLocationOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.TilesOverlay;

/**
 * Implements ZalvidorListener so HotspotService can deliver results to onDbComplete and
 * onNetWorkComplete.
 */
public class MapActivity extends BaseActivity implements OpenStreetMapConstants,OnClickListener,ZalvidorListener {

	private static final String TAG ="MapActivity";
	/** 切换视图 */
	private RadioButton hotspot_type_bt,distance_bt;
	private ImageView my_position_bt;
	/** 左右滑动页面 */
	private HorizontalScrollView horizontalScrollView;
	/** 用与展示切换内容的布局 */
	private LinearLayout selectlayout;
	/**
	 * Which selection strip is open: 0 for none, HOTSPOT_TYPE_SELECT or DISTANCE_SELECT; a second
	 * tap on the same button while its strip is visible closes it instead of rebuilding it.
	 */
	private int select_index=0;
	
	private MediaCommon mediaCommon;
	/**
	 * Filters passed to HotspotService.searchHotspotsByLatnAndTypes; null means no filter, which
	 * is how the "全部" entry and distance entry 0 clear them.
	 */
	private String distance,hotspotTypeStr;
	/**
	 * Fixed reference point in microdegrees; it is the centre for the in-area distance check, for
	 * the hotspot search and for sorting hotspots by distance.
	 */
	private GeoPoint point1;
	private View popView,proView;
	/** 图片加载 */
	private  AsyncImageLoader imageLoader;


	/** 音频播放控制 */
	private RelativeLayout mediaLayout;

	/** 当前位置 */
	private GeoPoint currentPoint;
	
	/**
	 * point1 converted to a Location, used as the search centre and as the origin for hotspot
	 * distances.
	 */
	private Location centerLocation;
	/** 当前位置标记 */
	private MyLocationOverlay mLocationOverlay;
	/**我的位置*/
	private ItemizedIconOverlay<OverlayItem> mMyLocationOverlay;
	/** 播放音频 */
	private Button play_audio;
	/** 导航 */
	private TextView navicat_bt;
	/*地图控件*/
	private MapView mOsmv;
    /*SharedPreferences管理器使用*/
	private SharedPreferences mPrefs;
	
	
	private LocationManagerProxy locationManagerProxy;
    private ResourceProxy mResourceProxy;

    private final static int HOTSPOT_TYPE_SELECT=1;
    private static final int DISTANCE_SELECT=2;
    
    /*菜单*/
    private static final int MENU_LAST_ID = 4;
    private static final int MENU_ABOUT = 3;
    private static final int MENU_SAMPLES = 2;
	private static final int DIALOG_ABOUT_ID = 1;
	
	
	private Button btnRight;
	
	/*是否限制显示的景点个数*/
	private boolean isLimit=true;
	
	/**是否在鄣吴范围内 */
	private boolean inZhangwu=false;
	/**
	 * Last fix from the AMap callback, null until the first one arrives; the my-position button
	 * does nothing while it is null.
	 */
	private AMapLocation my_location;
	
	/** 是否已提示不在鄣吴*/
	private boolean firstToast=false;
	
 @Override
   public void onCreate(final Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
		 setContentView(R.layout.osm_mapview_layout);
		 initView();
		 // The resource proxy must exist before the overlays below are built, since each
		 // constructor takes it.
		 this.mResourceProxy = new ResourceProxyImpl(this.getApplicationContext());
		 /*获取Cloudmade密钥*/
		 if(CloudmadeUtil.getCloudmadeKey().length() == 0){
			CloudmadeUtil.retrieveCloudmadeKey(getApplicationContext());
		}
		mOsmv =(MapView)findViewById(R.id.mapview_id);
		mLocationOverlay = new MyLocationOverlay(this.getBaseContext(), mOsmv,this.mResourceProxy);
		mOsmv.setBuiltInZoomControls(true);
		mOsmv.setMultiTouchControls(true);
		mOsmv.getOverlays().add(this.mLocationOverlay);
		mOsmv.setBackgroundColor(Color.WHITE);
		// The int GeoPoint constructor takes latitude and longitude in microdegrees (degrees ×
		// 1E6).
		point1=new GeoPoint(30775248,119545534);
		centerLocation = AppMethod.getLocationByGeopoint(point1);
		mPrefs = this.getSharedPreferences("org.andnav.osm.prefs",MODE_PRIVATE);  
		// Restores the scroll offsets saved in onPause; the animateTo and setZoom calls after it
		// then recentre on point1 at zoom 19.
		this.mOsmv.scrollTo(mPrefs.getInt("scrollX", 0),mPrefs.getInt("scrollY", 0));
		this.mOsmv.getController().animateTo(point1);
		this.mOsmv.getController().setZoom(19);
	    /*地图监听*/
	   mOsmv.setOnTouchListener(new OnTouchListener() {
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// Only the finger-up event closes an open bubble, so any tap or drag end on the map
			// hides it; returning false leaves panning and zooming to the map itself.
			if (arg1.getAction() == MotionEvent.ACTION_UP) {
				GeoPoint g = (GeoPoint) mOsmv.getProjection().fromPixels(arg1.getX(), arg1.getY());
				if(popView!=null){
					popView.setVisibility(View.GONE);
				}
			}
			return false;
		}
	 });
	   initGps();
	   /*初始化气泡窗口*/
	   popView = this.getLayoutInflater().inflate(R.layout.popview, null);
	   play_audio=(Button) popView.findViewById(R.id.play_audio);
	   navicat_bt=(TextView) popView.findViewById(R.id.navicat_bt);
	   play_audio.setOnClickListener(this.onClickListener);
	   navicat_bt.setOnClickListener(this.onClickListener);
	   // The bubble is anchored at its bottom centre to a geo point that the marker tap handlers
	   // fill in later, shifted by -5 and -20 dip so it sits above the icon.
	   MapView.LayoutParams mLayoutParams=new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, null,MapView.LayoutParams.BOTTOM_CENTER,UnitChange.dipToPx(-5, this), UnitChange.dipToPx(-20, this));
	   popView.setLayoutParams(mLayoutParams); 
       // Hidden until a marker is tapped.
       popView.setVisibility(View.GONE);
       mOsmv.addView(popView);
       // Runs last so the map and bubble exist before the search result reaches markerHotspots.
       initData();
   }
	
	/**
	 * 初始化GPS
	 */
	private void initGps() {
		locationManagerProxy = LocationManagerProxy.getInstance(this);
		// 网络定位，每隔1000毫秒或移动10米更新一次
		locationManagerProxy.requestLocationUpdates("lbs", 1000L, 10.0F, new AMapLocationListener() {
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}
			@Override
			public void onProviderDisabled(String provider) {
			}
			@Override
			public void onLocationChanged(Location location) {
			}

			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				// Stored before the null check, so a null fix also clears the position used by the
				// my-position button.
				my_location = amapLocation;
				if (amapLocation != null) {
					// The fix is compared with point1 converted from microdegrees back to degrees
					// by dividing by 1E6.
					Double dis = AppMethod.GetDistance(
							amapLocation.getLatitude(),
							amapLocation.getLongitude(),
							point1.getLatitudeE6() / 1E6, 
							point1.getLongitudeE6() / 1E6);
					
					// Beyond the threshold the user counts as outside the area; firstToast makes
					// the toast show once per stay outside, and resetting it inside lets it show
					// again on the next exit.
					if (dis > 40) { // 距离过远
						inZhangwu = false;
						// Toasts have to be shown on the UI thread, so this is posted with
						// runOnUiThread instead of being called from the callback directly.
						MapActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(!firstToast){
									ToastMsg("您不在鄣吴！");
									firstToast=true;
								}
							}
						});
					} else {
						firstToast=false;
						inZhangwu = true;
						// 设置定位当前位置
						currentPoint = new GeoPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
						 mOsmv.getController().animateTo(currentPoint);
					}
					 //标记我的位置
					markLocation(amapLocation,false);
				}
			}
		});
	}
	
	
	/**
	 * 标记当前位置
	 */
	protected void markLocation(AMapLocation amapLocation,boolean force_show) {
		// Draws the marker only inside the area, or when the my-position button forces it with
		// my_location.
		if(inZhangwu||force_show){
			ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
			
			// Degrees become microdegrees by truncation, e.g. latitude 30.5 becomes 30500000.
			items.add(new OverlayItem("当前位置", "当前位置啦\t", new GeoPoint((int)(amapLocation.getLatitude()* 1E6), (int)(amapLocation.getLongitude()* 1E6))));
			mOsmv.getController().animateTo(amapLocation.getLatitude(), amapLocation.getLongitude());
			// Dropping the previous position overlay first keeps a single position marker on the
			// map.
			if(mMyLocationOverlay!=null){
				//先删当前位置
				mOsmv.getOverlays().remove(mMyLocationOverlay);
			}
			mMyLocationOverlay = new ItemizedIconOverlay<OverlayItem>(items, getResources().getDrawable(android.R.drawable.star_on), new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
			@Override
			public boolean onItemSingleTapUp(final int index,final OverlayItem item) {
				// Moves the shared bubble to the tapped point, hides the hotspot thumbnail and
				// titles it as the current position.
				MapView.LayoutParams geoLp = (MapView.LayoutParams) popView.getLayoutParams();
				geoLp.geoPoint = item.getPoint();
				mOsmv.updateViewLayout(popView, geoLp);
				popView.setVisibility(View.VISIBLE);
				popView.findViewById(R.id.map_icon).setVisibility(View.GONE);
				// Alpha 204 of 255 makes the bubble background 80% opaque.
				popView.getBackground().setAlpha(204);
				TextView titTextView = (TextView) popView.findViewById(R.id.map_bubbleTitle);
				titTextView.setText("当前位置");
				return true;
			}
			@Override
			public boolean onItemLongPress(final int index, final OverlayItem item) {
				Toast.makeText(MapActivity.this, "Item '" + item.mTitle + "' (index=" + index + ") got long pressed", Toast.LENGTH_LONG).show();
				return false;
			}
			}, this.mResourceProxy);
			mOsmv.getOverlays().add(mMyLocationOverlay);
		}	
		
	}


	public void initData(){//初始化数据
		// The city id comes from shared values; the search is centred on centerLocation (point1),
		// not on the latest fix, and its result arrives asynchronously in onNetWorkComplete.
		String areaId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		HotspotService.searchHotspotsByLatnAndTypes(areaId, centerLocation, hotspotTypeStr, distance, this);
		Out.println(TAG, "initData areaId:"+areaId+",centerLocation:"+centerLocation+",hotspotTypeStr:"+""+
				",distance" +distance);
	}

	private void markerHotspots(List<Hotspot> list){
		if(mOsmv!=null){
			// Clearing removes every overlay, including the position marker and mLocationOverlay;
			// the position marker comes back only on the next markLocation call. The local
			// mMyLocationOverlay below shadows the field, so the field still refers to the old
			// position overlay.
			mOsmv.getOverlays().clear();
			final List<MyOverlayItem> items = getItems(list);
	    	final ItemizedIconOverlay<MyOverlayItem> mMyLocationOverlay = new ItemizedIconOverlay<MyOverlayItem>(items, getResources().getDrawable(R.drawable.intrest), listenr ,mResourceProxy);
	        mOsmv.getOverlays().add(mMyLocationOverlay);
	        // Outside the area the map recenters on point1; inside it follows the AMap fix
	        // (currentPoint); mLocationOverlay, never enabled, has none.
	        if(!inZhangwu){
				 mOsmv.getController().animateTo(point1);
			}else{
				if(mLocationOverlay!=null&&inZhangwu){
					mOsmv.getOverlays().add(mLocationOverlay);
					mOsmv.getController().animateTo(currentPoint);
				}
		    }
	        // postInvalidate asks the map to redraw with the new overlays.
	        mOsmv.postInvalidate();
	        /*恢复限制显示个数*/
	        isLimit=true;
		}	
	}

	/**
	 * Shared tap handler for hotspot markers; it fills the bubble from the hotspot carried by the
	 * tapped MyOverlayItem.
	 */
	private ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem> listenr = new ItemizedIconOverlay.OnItemGestureListener<MyOverlayItem>() {
		@Override
		public boolean onItemLongPress(final int index, final MyOverlayItem item) {
			return false;
		}

		@Override
		public boolean onItemSingleTapUp(final int index,final MyOverlayItem item) {
			MapView.LayoutParams geoLp = (MapView.LayoutParams) popView.getLayoutParams();
			geoLp.geoPoint = item.getPoint();
			mOsmv.updateViewLayout(popView, geoLp);
			final Hotspot hotspot = item.getHotspot();
			// The audio button appears only for hotspots with an audio path; its tag carries the
			// hotspot to onClickListener, which passes it to playMusic.
			if(hotspot!=null&&!AppMethod.isEmpty(hotspot.getAudio())){//有音频
				play_audio.setVisibility(View.VISIBLE);
				play_audio.setTag(hotspot);
			}else{
				play_audio.setVisibility(View.GONE);
			}
			// Navigation is offered only when both offset coordinates are set.
			if(hotspot.getLagoff()!=null&&hotspot.getLngoff()!=null){
				navicat_bt.setVisibility(View.VISIBLE);
				navicat_bt.setTag(hotspot);
			}else{
				navicat_bt.setVisibility(View.GONE);
			}
			popView.setVisibility(View.VISIBLE);
			final ImageView imageView = (ImageView)popView.findViewById(R.id.map_icon);
			TextView titTextView = (TextView)popView.findViewById(R.id.map_bubbleTitle);
			titTextView.setText(item.getHotspot().getName());
			if(!AppMethod.isEmpty(hotspot.getThumbPic())){
				imageView.setVisibility(View.VISIBLE);
				// A fresh loader is made on each tap, and onDestroy clears only the last one.
				// loadDrawable returns a bitmap straight away when it has one; otherwise the
				// callback sets the image once the download finishes.
				imageLoader = new AsyncImageLoader(MapActivity.this);
		    	Bitmap bitmap=imageLoader.loadDrawable("http://www.photo.example/"+hotspot.getThumbPic(), new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							if(imageDrawable!=null){
								imageView.setImageBitmap(imageDrawable);
							}
						}
					});
				if(bitmap!=null){
					 imageView.setImageBitmap(bitmap);
				}
			}else{
				imageView.setVisibility(View.GONE);
			}
		
			// Tapping the title opens the detail screen for this hotspot's id.
			titTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MapActivity.this,XianjuHotspotInfoActivity.class);
			        intent.putExtra("hotspotId",hotspot.getId());
					startActivity(intent);
				}
			});
		
			navicat_bt.setTag(item.getHotspot());
			return false;
		}
	};
	private List<MyOverlayItem> getItems(List<Hotspot> list){
		    // Fills each hotspot's distance from centerLocation, then sorts ascending, e.g.
		    // distances 3.2, 0.5 and 1.0 become 0.5, 1.0 and 3.2.
		    AppMethod.setDistance(list, centerLocation);
		    Collections.sort(list,new Comparator<Hotspot>() {
				@Override
				public int compare(Hotspot endL, Hotspot endR) {
					return endL.getDistance().doubleValue()>endR.getDistance().doubleValue()?1:endL.getDistance().doubleValue()<endR.getDistance().doubleValue()?-1:0;
				}
			});
		    // With isLimit set, only the 20 nearest are kept; subList is a view over the sorted
		    // list.
		    if(list.size()>20&&isLimit){
		    	list = list.subList(0, 20);
		    }
			List<MyOverlayItem> xiaoYuanOverlayItems = null;
			if(list!=null){
				 xiaoYuanOverlayItems = new ArrayList<MyOverlayItem>();
				for(Hotspot hotspot:list){
					// Hotspots lacking coordinates get no marker.
					if(hotspot!=null&&hotspot.getLag()!=null&&hotspot.getLng()!=null){
						// The tree icon is the default when the hotspot type has no entry in
						// LeziyouConstant.hotMap.
						int drawId =R.drawable.tree_t; 
						HotspotTypeMap hotspotTypeMap = LeziyouConstant.hotMap.get(hotspot.getType());
						if(hotspotTypeMap!=null){
							drawId = hotspotTypeMap.getMapDrawableId();
						}
						xiaoYuanOverlayItems.add(new MyOverlayItem("","",hotspot,getResources().getDrawable(drawId)));
					}
				}
			}
		   return xiaoYuanOverlayItems;
	  }
	
	/**
	 * 初始化视图
	 */
	private void initView(){
		TextView tv_title =((TextView)findViewById(R.id.tv_title));
		tv_title.setText("手绘地图");
		hotspot_type_bt=(RadioButton)findViewById(R.id.show_hotspot_type_bt);
		distance_bt = (RadioButton)findViewById(R.id.distance_bt);
		selectlayout=(LinearLayout)findViewById(R.id.select_layout_id);
		horizontalScrollView=(HorizontalScrollView)findViewById(R.id.hs_id);
		// Progress overlay shown while a search or audio download runs; the completion paths hide
		// it.
		proView=findViewById(R.id.ProgessBar_layout);
		View btn_back=findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		distance_bt.setOnClickListener(onRadioClickListener);
		hotspot_type_bt.setOnClickListener(onRadioClickListener);
		
		/*我的位置*/
		my_position_bt=(ImageView)findViewById(R.id.position_bt);
		my_position_bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(my_location!=null){
					// Passing true draws the position marker even when the user is outside the
					// area.
					markLocation(my_location,true);
				}
			}
			
		});
		
		/*右边文字*/
		btnRight = (Button)findViewById(R.id.btn_right);
		btnRight.setText("在线地图");
		btnRight.setTextSize(16);
		btnRight.setTextColor(Color.BLACK);
		btnRight.setBackgroundColor(Color.WHITE);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MapActivity.this,NearByActivity.class);
				startActivity(intent);
			}
		});
		mediaLayout=(RelativeLayout)findViewById(R.id.media_layout_id);
	}
	
	/**
	 * 获取景点分类
	 */
	public void shareHotspotTypeGralley(){
		// The lookup is asynchronous; the types come back through onDbComplete, which filters them
		// before calling showHotspotTypeGridView.
		HotspotService.getHotspotType(getDatabaseHelper(), this);
	}
	
	/**
	 * 显示景点分类
	 */
	@SuppressWarnings("all")
	public void showHotspotTypeGridView(final List<HotspotType> hotspotTypes){
		// Toggle: when the type strip is already open, this tap closes it and resets the selection
		// state.
		if(select_index==HOTSPOT_TYPE_SELECT&&horizontalScrollView.getVisibility()==View.VISIBLE){
			horizontalScrollView.setVisibility(View.GONE);
			hotspot_type_bt.setChecked(false);
			select_index=0;
		}else{
			select_index=HOTSPOT_TYPE_SELECT;
			// select_index is set before this check, so an empty type list leaves the strip
			// untouched but records the type strip as chosen.
			if(hotspotTypes==null||hotspotTypes.isEmpty()){
				return;
			}
			hotspot_type_bt.setChecked(true);
			List<SelectItem> selectItems = new ArrayList<SelectItem>();
			// "全部" takes position 0, so every type sits one place later: the view with id 2 maps
			// to hotspotTypes.get(1).
			selectItems.add(new SelectItem("全部"));
			for(HotspotType hotspotType:hotspotTypes){
				selectItems.add(new SelectItem(hotspotType.getName()));
			}
			AppMethod.showSelectView(selectlayout,selectItems, new OnClickListener() {
				public void onClick(View v) {
					// The clicked view's id is read as its position in the strip.
					int position = v.getId();
					if(position==0){
						hotspotTypeStr=null;
						hotspot_type_bt.setText("类型");
					}else{
						HotspotType hotspotType = hotspotTypes.get(position-1);
						hotspotTypeStr=hotspotType.getId()+"";
						hotspot_type_bt.setText(hotspotType.getName());
					}
					// Shows progress before reloading; onNetWorkComplete hides it again.
					proView.setVisibility(View.VISIBLE);
					initData();
					hotspot_type_bt.setChecked(false);
					horizontalScrollView.setVisibility(View.GONE);
				}
			}, activity);
			horizontalScrollView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置距离
	 * @param distance
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	
	public void playMusic(final Hotspot hotspot){
		Out.println(TAG, "playMusic hotspot:"+hotspot);
		// Audio is played from a local cache path; when the file is missing it is first downloaded
		// from its URL in the background.
		if(hotspot != null&&!AppMethod.isEmpty(hotspot.getAudio())){//音频
			final String navicatPath = PathManager.getAudioPath(hotspot.getAudio());
			String urlPath = PathManager.getAudioUrl(hotspot.getAudio());
			File file =new File(navicatPath);
			if(file.exists()){
				startPlay(hotspot);
			}else{//音频不存在，先下载
				// execute passes the local path as params[0] and the URL as params[1]. A failed
				// download only prints the IOException, so onPostExecute decides by whether the
				// file exists; if it does, playMusic runs again, finds the file and plays it.
				new AsyncTask<String,Integer,File>(){
					protected void onPostExecute(File result) {
						super.onPostExecute(result);
						if(result.exists()){
							playMusic(hotspot);
						}else{
							Toast.makeText(activity, "音频下载失败", Toast.LENGTH_LONG).show();
						}
						proView.setVisibility(View.GONE);
					}
				
					protected void onPreExecute() {
						super.onPreExecute();
						proView.setVisibility(View.VISIBLE);
					}
					
					protected void onProgressUpdate(Integer... values) {
						super.onProgressUpdate(values);
					}
					
					protected File doInBackground(String... params) {
						try {
							FileUtil.downloadForCache(params[1], params[0]);
						} catch (IOException e) {
							e.printStackTrace();
						}
						return new File(params[0]);
					}
				}.execute(navicatPath,urlPath);
			}
		}else{
			Toast.makeText(activity, "找不到音频路劲", Toast.LENGTH_LONG).show();
		}
	}
	
	public void stopMusic(){
		if(mediaCommon!=null){
			mediaCommon.stopPlaying();
		}
	}
	
	private void startPlay(Hotspot hotspot){
		// MediaCommon gets mediaLayout for its playback controls; progress is hidden before
		// playback starts.
		mediaCommon = MediaCommon.getInstance(activity,hotspot,mediaLayout);
		
		proView.setVisibility(View.GONE);
		try {
			mediaCommon.playMedia(PathManager.getAudioPath(hotspot.getAudio()));	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 开始导航
	 * @param hotspot
	 */
	public void startNavicat(final Hotspot hotspot){
		// Type 1 plus the hotspot are the extras NavigatActivity receives; putExtra accepting a
		// Hotspot means it is Serializable or Parcelable.
		Intent intent = new Intent(activity,NavigatActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("hotspot", hotspot);
		activity.startActivity(intent);
	}
	
	private  OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The hotspot comes from the view tag set by the marker tap handler.
			final Hotspot hotspot=(Hotspot)v.getTag();
			switch (v.getId()) {
				case R.id.play_audio:{
					playMusic(hotspot);
					break;
				}
				case R.id.navicat_bt:{
					startNavicat(hotspot);
					break;
				}
				case  R.id.map_bubbleText:
				case  R.id.map_icon:
				case  R.id.map_bubbleTitle:{
					Intent intent = new Intent(activity,XianjuHotspotInfoActivity.class);
					intent.putExtra("hotspotId", hotspot.getId());
					startActivity(intent);
					break;
				}
			}
		}
	};
  
	
	/** 筛选切换按钮*/
	private OnClickListener onRadioClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			/*显示景点分类*/
			case R.id.show_hotspot_type_bt:{
				shareHotspotTypeGralley();
				break;
			}
			case R.id.distance_bt:{
				showTheDistance();
				break;
			}
			default:
				break;
			}

		}
	};
	
	private void showTheDistance(){
	    // Toggles like the type strip: a second tap while the distance strip is open closes it.
	    if(	select_index==DISTANCE_SELECT&&horizontalScrollView.getVisibility()==View.VISIBLE){
	    	horizontalScrollView.setVisibility(View.GONE);
	    	distance_bt.setChecked(false);
			select_index=HOTSPOT_TYPE_SELECT;
	    }else{
			distance_bt.setChecked(true);
			select_index=DISTANCE_SELECT;
			String[] strings = activity.getResources().getStringArray(R.array.search_distance);
			List<SelectItem> items= new ArrayList<SelectItem>();
			for(String string:strings){
				items.add(new SelectItem(string));
			}
			AppMethod.showSelectView(selectlayout, items, new OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = v.getId();
					// Positions map to fixed distance strings, e.g. position 2 sends "0.5" and
					// position 0 clears the filter; any other position keeps the previous distance
					// but still reloads.
					switch (position) {
					case 0:
						setDistance(null);
						break;
					case 1:
						setDistance("0.1");
						break;
					case 2:
						setDistance("0.5");
						break;
					case 3:
						setDistance("1");
						break;
					case 4:
						setDistance("5");
						break;
					case 5:
						setDistance("10");
						break;
					default:
						break;
					}
					horizontalScrollView.setVisibility(View.GONE);
					proView.setVisibility(View.VISIBLE);
					initData();
					distance_bt.setChecked(false);
				}
			}, activity);
			
			horizontalScrollView.setVisibility(View.VISIBLE);
	    }
	}
	
	
	/**
	 * Required by the OnClickListener interface; the views use the listener fields instead.
	 */
	@Override
	public void onClick(View v) {
	}
	

	
    @Override
    protected void onPause() {
            // Saves the tile source name, scroll offsets, zoom and overlay flags; onCreate reads
            // the scroll back and onResume reads the tile source.
            final SharedPreferences.Editor edit = this.mPrefs.edit();
            edit.putString("tilesource", this.mOsmv.getTileProvider().getTileSource().name());
            edit.putInt("scrollX", this.mOsmv.getScrollX());
            edit.putInt("scrollY", this.mOsmv.getScrollY());
            edit.putInt("zoomLevel", this.mOsmv.getZoomLevel());
            edit.putBoolean("showLocation", this.mLocationOverlay.isMyLocationEnabled());
            edit.putBoolean("showCompass", this.mLocationOverlay.isCompassEnabled());
            edit.commit();
            // Location and compass updates of the overlay stop while the screen is paused.
            this.mLocationOverlay.disableMyLocation();
            this.mLocationOverlay.disableCompass();
            super.onPause();
        }

    @Override
    protected void onResume() {
            super.onResume();
            // Falls back to the library's default tile source when none was saved.
            final String tileSourceName = this.mPrefs.getString("tilesource", TileSourceFactory.DEFAULT_TILE_SOURCE.name());
            Out.println(TAG, "onResume tileSourceName:"+tileSourceName);
            try {
            	// GetTdMapTile gets its context before the tile source is looked up.
            	GetTdMapTile.setContext(this);
            	// An unknown name throws IllegalArgumentException, which is ignored, leaving the
            	// map's current source.
            	final ITileSource tileSource = TileSourceFactory.getTileSource(tileSourceName);
                    this.mOsmv.setTileSource(tileSource);
            } catch (final IllegalArgumentException e) {
            }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
            pMenu.add(Menu.NONE, MENU_SAMPLES, Menu.NONE, R.string.samples).setIcon(android.R.drawable.ic_menu_gallery);
            // The overlay manager adds its own items with ids offset by MENU_LAST_ID.
            this.mOsmv.getOverlayManager().onCreateOptionsMenu(pMenu, MENU_LAST_ID, this.mOsmv);
            pMenu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, R.string.about).setIcon(android.R.drawable.ic_menu_info_details);
            return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu pMenu) {
            this.mOsmv.getOverlayManager().onPrepareOptionsMenu(pMenu, MENU_LAST_ID, this.mOsmv);
            return super.onPrepareOptionsMenu(pMenu);
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
            int menuid = item.getItemId() - MENU_LAST_ID;
            if(menuid == MyLocationOverlay.MENU_MY_LOCATION){
                   Toast.makeText(MapActivity.this, mLocationOverlay.isMyLocationEnabled() ? R.string.set_mode_hide_me : R.string.set_mode_show_me, Toast.LENGTH_LONG).show();
            } else if(menuid == TilesOverlay.MENU_OFFLINE){
                  Toast.makeText(MapActivity.this, mOsmv.useDataConnection() ? R.string.set_mode_offline : R.string.set_mode_online, Toast.LENGTH_LONG).show();
           }
           // The activity's own items are handled first; everything else goes to the overlay
           // manager.
           switch (item.getItemId()) {
           case MENU_SAMPLES:
                   startActivity(new Intent(this, SampleLoader.class));
                   return true;
           case MENU_ABOUT:
                   this.showDialog(DIALOG_ABOUT_ID);
                   return true;
           }
           return this.mOsmv.getOverlayManager().onOptionsItemSelected(item, MENU_LAST_ID, this.mOsmv);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
            final AlertDialog dialog;
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Only the about dialog exists; any other id returns null.
            switch(id) {
            case DIALOG_ABOUT_ID:
                    builder.setIcon(R.drawable.icon)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.about_message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                    });
                    dialog = builder.create();
                    break;
            default:dialog=null;
            }
            return dialog;
    }

    @Override
    public boolean onTrackballEvent(final MotionEvent event) {
            // Trackball events go straight to the map view.
            return this.mOsmv.onTrackballEvent(event);
    }

	@SuppressWarnings("unchecked")
	@Override
	public void onDbComplete(String method, Object values) {
		// Keeps NJL types as they are, renames any type with code JD or an empty code to "景点" with
		// id 2, and drops all others; e.g. codes NJL, JD and X leave two entries.
		if(method.equals("getHotspotType")){
			final List<HotspotType> types=(List<HotspotType>)values;
		    if(types!=null){
		    	List<HotspotType> hotspotTypes = new ArrayList<HotspotType>();
		    	for(HotspotType  hotspotType:types){
		    		if("NJL".equals(hotspotType.getCode())){
		        		hotspotTypes.add(hotspotType);
		    		}else if("JD".equals(hotspotType.getCode())||"".equals(hotspotType.getCode())) {//景点
		    			hotspotType.setName("景点");
		    			hotspotType.setId(2L);
		    			hotspotTypes.add(hotspotType);
		    		}
		    	}
		        showHotspotTypeGridView(hotspotTypes);
		    }
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onNetWorkComplete(String method, Object values) {
		// Markers are redrawn only for a non-empty result, so an empty search keeps the previous
		// markers; the progress overlay is hidden for every callback.
		if(method.equals("searchHotspotsByLatnAndTypes")&&values!=null){
			List<Hotspot> list =(List<Hotspot>) values;
			if(list!=null&&list.size()>0){
				markerHotspots(list);
			}
		}
		if(proView!=null){
			proView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onException(Exception exception) {
	}
	
	@Override
	public void onError(Exception e) {
	}
	@Override
	public void onCancel() {
	}
	
	@Override
	protected void onDestroy() {
	    try {
       	    // Stops location updates, removes the bubble and other child views, and releases the
       	    // last loader's bitmaps; any exception is printed so super.onDestroy still runs.
       	    locationManagerProxy.destory();
			mOsmv.removeAllViews();
			mOsmv = null;
			if(imageLoader!=null){
				imageLoader.clearBitmap();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
