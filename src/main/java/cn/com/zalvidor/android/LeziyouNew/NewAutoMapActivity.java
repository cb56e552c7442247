/*
 * Abstract base activity that hosts an AMap MapView: it forwards lifecycle calls to the view,
 * draws hotspot markers, numbered travel-note markers and a current-position star, and fetches and
 * describes routes. Enabling the my-location layer in setUpMap makes the map call activate, which
 * registers both the AMap location proxy and the system LocationManager. System fixes pass through
 * onLocationChanged and getLocationOffset to an asynchronous offset service, whose result reaches
 * onNewLocation and the map's listener; AMap fixes set cityName and reach noNewAmapLocation.
 * Subclasses must assign aMapView before calling initView. The two refresh methods clear the map,
 * share latLngBoundsBuilders with the marker methods and fit the camera 500 ms later, while
 * searchRouteResult stores the route that getSpannedInfo and its helpers turn into HTML spans.
 */
package cn.com.zalvidor.android.LeziyouNew;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.XianjuHotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.autoNaviMap.AMapUtil;
import cn.com.zalvidor.android.LeziyouNew.autoNaviMap.RouteOverlay;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader.ImageCallback;
import cn.com.zalvidor.android.LeziyouNew.common.LeziyouConstant;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.LeziyouNew.service.LocationService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTypeMap;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.LatLonPoint;
import com.amap.api.search.route.BusSegment;
import com.amap.api.search.route.DriveSegment;
import com.amap.api.search.route.Route;
import com.amap.api.search.route.Route.FromAndTo;
import com.amap.api.search.route.WalkSegment;

import java.util.List;

public abstract class NewAutoMapActivity extends BaseActivity implements
		LocationListener, LocationSource, OnMarkerClickListener,
		OnMapLoadedListener {

	/* 位置监听的间隔时间,这里设置为15秒钟 */
	private static final int TIME_LISTENER_DOUBLE = 15 * 1000;
	/* 距离间隔,在这里设置两次定位监听的位置变化超过这个值 */
	private static final int DISTANCE_LISTENER_DOUBLE = 15;

	/**
	 * Passed unchanged as the route mode to Route.calculateRoute by searchRouteResult; getFootSpan
	 * compares the stored route's mode with NAVICAT_TYPE_WALK to choose between walking-route and
	 * bus-route wording.
	 */
	protected static final int NAVICAT_TYPE_BUS = 0;
	protected static final int NAVICAT_TYPE_CAR = 10;
	protected static final int NAVICAT_TYPE_WALK= 23;
    /**
     * Values a subclass may assign to type; render wires the hotspot controls only when type is 0,
     * so with either of these values it sets no click listeners on the info window.
     */
    public static final int NAVIGAT_TYPE=1;//代表导航
    public static final int POSITON_TYPE=2;//代表定位
	protected AMap aMap;
    protected MapView aMapView;
    /**
     * Created with the activity on the main thread, so the delayed camera fits posted through it
     * run on the UI thread, where the map may be touched.
     */
    private Handler handler=new Handler();
    /**
     * Rebuilt empty by markTravelNotedetails and refreshMarkHotspot, filled by the marker methods,
     * and read by their delayed runnables; a marker method called on its own adds to whatever
     * builder the last refresh left, or to none while the field is still null.
     */
    private LatLngBounds.Builder latLngBoundsBuilders;
	protected String cityName;
	/**
	 * currentLocation keeps the last raw system fix, while currentLocationOff holds the
	 * offset-corrected position used for the current-location marker and passed to the map's
	 * location listener; centerLocation caches the result of getCenterLocation.
	 */
	protected Location currentLocation;
    private Location centerLocation;
    protected Location currentLocationOff;
    protected RouteOverlay routeOverlay;
    /**
     * Set to the first route of the last successful search; getSpannedInfo and its helpers read it
     * and need it non-null.
     */
    private Route mRoute;
    protected AsyncImageLoader loader;
    /**
     * The single current-location marker; markerLocation removes it before adding a new one, so it
     * never leaves two stars on the map.
     */
    private Marker currenMarker;
    private LocationManagerProxy mAMapLocationManager;
    private LocationSource.OnLocationChangedListener mListener; // 定位监听器
    private LocationManager locationManager;
    private ProgressDialog progDialog;
    protected View proView;
    /**
     * Read by the info window adapter; 0, the default of an int field, enables the hotspot
     * controls.
     */
    public int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content view is set, so a subclass has to call
		// setContentView only after this super call returns.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        loader=new AsyncImageLoader(activity,true);
	}


    /**
     * Hooks for subclasses: noNewAmapLocation receives every fix from the AMap location proxy
     * after cityName has been updated; onNewLocation receives an offset-corrected system fix, and
     * only while the map's location listener is set.
     */
    protected abstract void noNewAmapLocation(AMapLocation location);
    protected abstract void onNewLocation(Location location);
    public void getLocationOffset(final Location location) {
        // A location whose provider is "lbs" is taken as already offset and stored directly;
        // markerLocation(false) returns at once, so this branch draws nothing and notifies neither
        // the map nor onNewLocation.
        if(location != null && "lbs".equals(location.getProvider())) {
            currentLocationOff = location;
            markerLocation(false);
        } else {
            // Any other location, null included, is handed to LocationService for asynchronous
            // offset correction; only a Location result is used, and the four failure callbacks
            // drop the update silently.
            LocationService.getLocationOffset(location, new ZalvidorListener() {

                @Override
                public void onNetWorkComplete(String method, Object object) {
                    if (object != null && object instanceof Location) {
                        currentLocationOff = (Location) object;
                        // The map and the subclass are told only while activate has stored a
                        // listener; the marker call again draws nothing because isClear is false.
                        if(mListener!=null){
                            markerLocation(false);
                            onNewLocation(currentLocationOff);
                            mListener.onLocationChanged(currentLocationOff);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    return;
                }

                @Override
                public void onException(Exception e) {
                    return;
                }

                @Override
                public void onDbComplete(String method, Object object) {
                    return;
                }

                @Override
                public void onCancel() {
                    return;
                }

            });
        }
    }

	/**
	 * Subclasses must assign aMapView first, passing the saved state, because MapView.onCreate has
	 * to receive the bundle before the map is used; with aMapView null nothing is set up and aMap
	 * stays null.
	 */
	protected void initView(Bundle savedInstanceState) {
		if(aMapView!=null){
			aMapView.onCreate(savedInstanceState);
			aMap = aMapView.getMap();// 获取地图
			if (aMapView != null) {
				setUpMapIfNeeded();
			}
		}
	}
	@Override
	protected void onResume() {
		// MapView has to receive each lifecycle call of the hosting activity; the null checks let
		// subclasses without a map view reuse this class.
		super.onResume();
		if(aMapView!=null){
			aMapView.onResume();
		}
	}


    /**
     * Empty hooks reached from the info window's audio and navigation buttons through
     * onClickListener; they do nothing in this class unless overridden.
     */
    public void playMusic(Hotspot hgHotspot){

    }
    public void startNavicat(Hotspot hotspot){

    }
    private void setUpMapIfNeeded() {
		// The map is fetched again only when initView got none; setUpMap runs once a map exists.
		if (aMap == null) {
			// 获取地图
			aMap = aMapView.getMap();
			if (aMap != null) {
				setUpMap();
			}
		} else {
			setUpMap();
		}
	}

	private void setUpMap() {

        // The camera starts on the stored or default center at zoom 19; the note and hotspot
        // refresh methods may move it later.
        LatLng latLng= AppMethod.locationToLatLng(getCenterLocation());

		aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        aMap.setOnMarkerClickListener(this);
        // After the camera move, this activity becomes the location source and the my-location
        // layer is enabled, which makes the map call activate and start both location providers;
        // the built-in my-location button is hidden.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,
				19));// 设置显示比例
		// 定位设置
		aMap.setLocationSource(this);

        //是否显示当前位置的gps
		aMap.setMyLocationEnabled(true);

		aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
	}
    protected Location getCenterLocation() {
        // The center is computed once and cached. Coordinates come from shared preferences as
        // strings; if either is missing the fixed defaults below are used, and a stored value that
        // is not a number makes Double.valueOf throw NumberFormatException.
        if(centerLocation==null){
            ShareValue shareValue=ShareValue.getSharePreferenceInstance(activity);
            String lat=shareValue.getShareValue("CURRENT_CITY_LAT");
            String lng=shareValue.getShareValue("CURRENT_CITY_LNG");
            centerLocation=new Location("");
            if(AppMethod.isEmpty(lat)||AppMethod.isEmpty(lng)){
                lat="30.776234984296526";
                lng="119.54874761815188";
            }
            centerLocation.setLatitude(Double.valueOf(lat));
            centerLocation.setLongitude(Double.valueOf(lng));
        }
        return centerLocation;
    }

    @Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves the map's default handling in place, so a tapped marker shows the
		// info window built by CustomInfoWindowAdapter.
		return false;
	}

	/**
	 * Empty hook called once the map finishes loading; setUpMap registers it.
	 */
	@Override
	public void onMapLoaded() {

	}
    protected void markTravelNotedetails(List<TravelDetailNote> detailNotes){
        // A null or empty list leaves the map and the bounds builder untouched. Otherwise the map
        // is cleared, which removes everything drawn on it, the current-location marker and route
        // lines included.
        if(detailNotes==null||detailNotes.isEmpty()){
            return;
        }
        latLngBoundsBuilders=new LatLngBounds.Builder();
        aMap.clear();
        // i counts only notes with coordinates, so labels stay consecutive: for notes [A, null, B
        // without latitude, C] the markers read 1 for A and 2 for C.
        int i=0;
        for(TravelDetailNote travelDetailNote:detailNotes){
            if(travelDetailNote==null){
                continue;
            }
            if(AppMethod.isEmpty(travelDetailNote.getLag())||AppMethod.isEmpty(travelDetailNote.getLng())){
                continue;
            }
            makerNoteDetail(travelDetailNote,++i);
        }
        // Delayed 500 ms so that the per-note zoom animations have been issued before the camera
        // fits all points with 20 px padding. Bounds come from latLngBoundsBuilders, which
        // makerNoteDetail fills here. Any exception from build is caught, and the camera then stays where
        // the last note put it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LatLngBounds latLngBounds=latLngBoundsBuilders.build();
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 20));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },500);
    }
    protected void makerNoteDetail(TravelDetailNote travelDetailNote,int index){
        // Each note becomes a marker whose title is its index and whose snippet is the note
        // serialized to JSON; the latitude and longitude strings must parse as doubles, or
        // Double.valueOf throws NumberFormatException.
        if (travelDetailNote == null) {
            return;
        }
        if (AppMethod.isEmpty(travelDetailNote.getLag())
                || AppMethod.isEmpty(travelDetailNote.getLng())) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.snippet(JSON.toJSONString(travelDetailNote));
        markerOptions.title(index+"");
        LatLng latLng=new LatLng(Double.valueOf(travelDetailNote
                .getLag()), Double.valueOf(travelDetailNote.getLng()));
        markerOptions.position(latLng);
        if(latLngBoundsBuilders!=null) {
            latLngBoundsBuilders.include(latLng);
        }
        // The numbered badge is a 25 by 25 text view on the note_tag background, turned into a
        // bitmap because a marker icon takes an image, not a view.
        TextView tv = new TextView(activity);
        tv.setHeight(25);
        tv.setWidth(25);
        tv.setBackgroundResource(R.drawable.note_tag);
        tv.setText(index+"");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setPadding(0, 2, 0, 0);
        Bitmap bitmap = AppMethod.convertViewToBitmap(tv);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // Each note also zooms the camera to itself at level 16, so after the loop the camera sits
        // on the last note until the delayed bounds fit runs.
        if(aMap!=null){
            aMap.addMarker(markerOptions);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,16));
        }
    }
    /**
     * marker 当前定位
     */
    public void markerLocation(boolean isClear) {
        // Only a call with isClear true and a known offset location draws anything: it replaces
        // the previous current-location marker with a star at currentLocationOff and zooms to
        // level 13. The marker has a title but no snippet, so its info window shows the title
        // alone.
        if(currentLocationOff==null){
            return;
        }
        if(!isClear){
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title("当前位置");
        LatLng latLng=new LatLng(currentLocationOff.getLatitude(),
                currentLocationOff.getLongitude());
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(android.R.drawable.star_on));
        if (aMap != null) {
            //移除上次选中的marker
            if(currenMarker!=null) {
                currenMarker.remove();
                currenMarker=null;
            }
            currenMarker = aMap.addMarker(markerOptions);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                    13));
        }
    }

	/**
	 * marker 景点
	 *
	 */

	public void markerHotspot(final Hotspot hotspot) {
        // Hotspots lacking either offset coordinate are skipped and not added to the bounds. The
        // snippet is the whole hotspot as JSON, which the info window later parses back into a
        // Hotspot.
        if(hotspot.getLagoff()==null||hotspot.getLngoff()==null){
            return;
        }
		MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.snippet(JSON.toJSONString(hotspot));
        LatLng latLng=new LatLng(hotspot.getLagoff(), hotspot.getLngoff());
        markerOptions.position(latLng);
		// The icon comes from the type table in LeziyouConstant.hotMap; an unknown type falls back
		// to the tree_t drawable.
		HotspotTypeMap hotType = LeziyouConstant.hotMap.get(hotspot.getType());
		if (hotType != null) {
			markerOptions.icon(BitmapDescriptorFactory.fromResource(hotType
					.getMapDrawableId()));
		} else {
			markerOptions.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.tree_t));
		}
        if(latLngBoundsBuilders!=null) {
            latLngBoundsBuilders.include(latLng);
        }
		// Unlike note markers, hotspot markers do not move the camera; refreshMarkHotspot does
		// that once for the whole list.
		if (aMap != null) {
			aMap.addMarker(markerOptions);
		}
	}
    protected void refreshMarkHotspot(List<Hotspot> hotspots,final boolean isBounds){
        // Same replace-all flow as markTravelNotedetails: a null or empty list changes nothing,
        // otherwise the map is cleared and a fresh bounds builder collects every hotspot that has
        // offset coordinates.
        if(hotspots==null||hotspots.isEmpty()){
            return;
        }
        latLngBoundsBuilders=new LatLngBounds.Builder();
        aMap.clear();
        for (Hotspot hotspot:hotspots){
            markerHotspot(hotspot);
        }
        //延迟500毫秒后按所有Marker的范围移动镜头
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // build runs even when isBounds is false, in which case the camera is left where
                // it was; any exception from build is printed and swallowed.
                try {
                    LatLngBounds latLngBounds=latLngBoundsBuilders.build();
                    if(isBounds){
                        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 20));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },500);
    }
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		// The map library needs this pause forwarded to the MapView, together with the resume,
		// destroy, low-memory and save-state calls.
		super.onPause();
		if(aMapView!=null){
			aMapView.onPause();
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(aMapView!=null){
			// locationManager is non-null only after activate has run, so system and AMap proxy
			// updates are removed only in that case; the my-location layer is switched off before
			// the map view itself is destroyed last.
			if (locationManager != null) {
				locationManager.removeUpdates(NewAutoMapActivity.this);
				aMap.setMyLocationEnabled(false);
				if (mAMapLocationManager != null) {
					mAMapLocationManager.removeUpdates(aMapLocationListener);
				}
			}
			aMapView.onDestroy();
		}
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if(aMapView!=null){
			aMapView.onLowMemory();
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(aMapView!=null){
			// Saves the map view's state so a recreated activity can hand it back through initView
			// to MapView.onCreate.
			aMapView.onSaveInstanceState(outState);
		}
	}

	private String getBestProvider() {
		// Asks for an enabled provider, the true argument, with fine accuracy and low power and
		// with cost allowed; the result is null when no enabled provider matches.
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);//用不着海拔信息
		criteria.setBearingRequired(false);//用不着方位信息
		criteria.setCostAllowed(true);//要钱
		criteria.setPowerRequirement(Criteria.POWER_LOW);//低电力消耗

		String bestprovider = locationManager.getBestProvider(criteria, true);
		return bestprovider;
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// The map calls this when the my-location layer is enabled; getLocationOffset feeds
		// corrected fixes to the stored listener, and onLocationChanged ignores fixes while it is
		// null.
		mListener = listener;
		if (locationManager == null) {
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		}

		// The AMap proxy delivers "lbs" fixes to aMapLocationListener under the 15 s and 15 m
		// limits; these set cityName and may seed currentLocationOff.
		mAMapLocationManager = LocationManagerProxy
				.getInstance(activity);
		mAMapLocationManager.requestLocationUpdates(
				"lbs", TIME_LISTENER_DOUBLE,
				DISTANCE_LISTENER_DOUBLE, aMapLocationListener);

		// System fixes come from the network provider when it is enabled and from the best
		// provider when one exists, both into this activity's onLocationChanged; the two may name
		// the same provider.
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, TIME_LISTENER_DOUBLE,
					DISTANCE_LISTENER_DOUBLE, NewAutoMapActivity.this);
		}

		String string = getBestProvider();
		if (string != null) {
			locationManager.requestLocationUpdates(getBestProvider(),
					TIME_LISTENER_DOUBLE, DISTANCE_LISTENER_DOUBLE,
					NewAutoMapActivity.this);
		}
	}

	@Override
	public void deactivate() {
		// The system LocationManager and the AMap proxy registrations are removed here.
		if (mListener != null) {
			// locationManager is touched only when a listener was stored, because activate creates
			// the manager in the same call that stores the listener.
			locationManager.removeUpdates(NewAutoMapActivity.this);
		}
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(aMapLocationListener);
		}
	}

	private int i = 0;
	/*****************************************************/
	/* 以下方法为gps定位 */
	@Override
	public void onLocationChanged(Location location) {
		// Raw system fixes are ignored until activate has run; each accepted fix is stored and
		// sent for offset correction, and any exception on that path is printed and dropped so the
		// callback returns normally.
		if (mListener != null && location != null) {
			try {
                currentLocation = location;
                getLocationOffset(currentLocation);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	/*****************************************************/

	protected void searchRouteResult(LatLonPoint startPoint,
                                     final LatLonPoint endPoint, final int navicatType) {
		// The progress view, if a subclass provided one, shows route-loading text until the result
		// or the error arrives.
		if (proView != null) {
			proView.setVisibility(View.VISIBLE);
			TextView txt = (TextView) proView.findViewById(R.id.ProgressBar_txt);
			txt.setText("正在获取线路");
		}

		final FromAndTo fromAndTo = new FromAndTo(startPoint, endPoint);
		// Route.calculateRoute blocks on the network, so it runs on a new thread, and every view
		// and map change is posted back with runOnUiThread.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final List<Route> routeResult = Route.calculateRoute(
							NewAutoMapActivity.this, fromAndTo,
							navicatType);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (proView != null) {
								proView.setVisibility(View.GONE);
							}
							// A null or empty result only hides the progress view. Otherwise the
							// first route becomes mRoute, the previous overlay leaves the map, and
							// the new overlay draws its markers and line before the camera zooms
							// to the end point at level 14 and lineFinish runs.
							if (routeResult != null && routeResult.size() > 0) {
								mRoute = routeResult.get(0);
								if (routeOverlay != null) {
									routeOverlay.removeFormMap();
								}
								routeOverlay = new RouteOverlay(
										NewAutoMapActivity.this, aMap,
										mRoute);
								routeOverlay.removeFormMap();
								routeOverlay.addMarkerLine();
								if (aMap != null) {
									aMap.animateCamera(CameraUpdateFactory
											.newLatLngZoom(
													new LatLng(endPoint
															.getLatitude(),
															+endPoint
																	.getLongitude()),
													14));
								}
								lineFinish();
							}
						}
					});
				} catch (AMapException e) {
					e.printStackTrace();
					// On AMapException the progress view is hidden and a short toast reports that
					// the route could not be fetched; mRoute keeps its previous value.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (proView != null) {
								proView.setVisibility(View.GONE);
							}
							Toast.makeText(NewAutoMapActivity.this, "获取线路失败",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
		t.start();

	}
	/**
	 * Empty hook run on the UI thread after a new route has been drawn.
	 */
	public void lineFinish() {

	}

    public Spanned getSpannedInfo(int index) {
        // Valid indexes run from 0 to getStepCount() inclusive, and the extra last index yields
        // the arrival text with the target place. mRoute must already hold a route from
        // searchRouteResult. Bus and drive segments get their own text; every other step goes to
        // getFootSpan.
        if (index == mRoute.getStepCount()) {
            StringBuffer buf = new StringBuffer();
            buf.append("到达");
            buf.append(mRoute.getTargetPlace());
            return AMapUtil.stringToSpan(buf.toString());
        }
        if (mRoute.getStep(index) instanceof BusSegment) {
            return getBusSpan(index);
        } else if (mRoute.getStep(index) instanceof DriveSegment) {
            return getCarInfo(index);
        }
        return getFootSpan(index);
    }

    private Spanned getBusSpan(int index) {
        // Builds HTML with the line and station names in black, then converts it with
        // AMapUtil.stringToSpan. The count shown is getStopNumber minus 1, so a segment with 5
        // stops prints 公交4站.
        BusSegment seg = (BusSegment) mRoute.getStep(index);
        StringBuffer buf = new StringBuffer();
        buf.append(AMapUtil.colorFont(seg.getLineName(), "#000000"));
        buf.append(AMapUtil.makeHtmlSpace(3));
        buf.append(AMapUtil.colorFont(seg.getLastStationName(), "#000000"));
        buf.append("方向");
        buf.append(AMapUtil.makeHtmlNewLine());
        buf.append("上车 : ");
        buf.append(AMapUtil.colorFont(seg.getOnStationName(), "#000000"));
        buf.append(AMapUtil.makeHtmlSpace(3));
        buf.append(AMapUtil.makeHtmlNewLine());
        buf.append("下车 : ");
        buf.append(AMapUtil.colorFont(seg.getOffStationName(), "#000000"));
        buf.append(AMapUtil.makeHtmlNewLine());
        buf.append(String.format("%s%d%s , ", "公交", seg.getStopNumber() - 1,
                "站"));
        buf.append("大约" + AMapUtil.getFriendlyLength(seg.getLength()));
        return AMapUtil.stringToSpan(buf.toString());
    }
    public Spanned getCarInfo(int index) {
        DriveSegment seg = (DriveSegment) mRoute.getStep(index);
        String content;
        // Action and road are joined with an arrow only when both are non-empty; otherwise the two
        // values are concatenated as they are. The text is gray and followed by a line break and
        // the friendly length.
        if (!AMapUtil.IsEmptyOrNullString(seg.getRoadName())
                && !AMapUtil.IsEmptyOrNullString(seg.getActionDescription())) {
            content = seg.getActionDescription() + " --> "
                    + seg.getRoadName();
        } else {
            content = seg.getActionDescription() + seg.getRoadName();
        }
        content = AMapUtil.colorFont(content, "#808080");
        content += AMapUtil.makeHtmlNewLine();
        content += String.format("%s%s", "大约",
                AMapUtil.getFriendlyLength(seg.getLength()));

        return AMapUtil.stringToSpan(content);
    }

    private Spanned getFootSpan(int index) {
        // For a walking route each step is cast to WalkSegment and worded like a drive step. For
        // other routes this is a walk between rides: the last step leads to the destination, an
        // earlier one to the station of the next step, which is cast to BusSegment. With steps
        // [walk, bus, walk], index 0 names the bus line's station and index 2 the destination.
        if(mRoute.getMode()==NAVICAT_TYPE_WALK){
            WalkSegment seg = (WalkSegment) mRoute.getStep(index);
            String content;
            if (!AMapUtil.IsEmptyOrNullString(seg.getRoadName())
                    && !AMapUtil.IsEmptyOrNullString(seg.getActionDescription())) {
                content = seg.getActionDescription() + " --> "
                        + seg.getRoadName();
            } else {
                content = seg.getActionDescription() + seg.getRoadName();
            }
            content = AMapUtil.colorFont(content, "#808080");
            content += AMapUtil.makeHtmlNewLine();
            content += String.format("%s%s", "大约",
                    AMapUtil.getFriendlyLength(seg.getLength()));

            return AMapUtil.stringToSpan(content);
        }else {
            StringBuilder result = new StringBuilder();
            result.append("步行").append("去往");
            if (index == mRoute.getStepCount() - 1) {
                result.append(AMapUtil.colorFont("目的地", "#808080"));
            } else {
                BusSegment seg1 = (BusSegment) mRoute.getStep(index + 1);
                result.append(AMapUtil.colorFont(
                        seg1.getLineName() + "车站",
                        "#808080"));
            }
            result.append(AMapUtil.makeHtmlNewLine());
            result.append("大约"
                    + AMapUtil.getFriendlyLength(mRoute.getStep(index).getLength()));
            return AMapUtil.stringToSpan(result.toString());
        }
    }

    // 监听回调
	private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
		// Each AMap proxy fix updates cityName and reaches noNewAmapLocation; currentLocationOff
		// is taken from it only while still null, so after the first fix only getLocationOffset
		// replaces it.
		@Override
		public void onLocationChanged(AMapLocation aLocation) {
            cityName=aLocation.getCity();
            noNewAmapLocation(aLocation);
            if(currentLocationOff==null){
                currentLocationOff=aLocation;
            }
		}

		@Override
		public void onLocationChanged(Location location) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
    public class CustomInfoWindowAdapter implements InfoWindowAdapter {
        /**
         * One popview layout is inflated per adapter and reused for every marker, so each render
         * starts from the widget state the previous marker left.
         */
        private final View mWindow = getLayoutInflater().inflate(
                R.layout.popview, null);

        CustomInfoWindowAdapter() {
        }

        @Override
        public View getInfoWindow(Marker marker) {

            // Returning a full window from getInfoWindow means the map does not ask
            // getInfoContents, which returns null here.
            render(marker, mWindow);
            return mWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        private void render(Marker marker, View view) {
            final ImageView imageView = (ImageView) view
                    .findViewById(R.id.map_icon);
            TextView titleUi = (TextView) view
                    .findViewById(R.id.map_bubbleTitle);
            Button mediaBt = (Button) view.findViewById(R.id.play_audio);
            TextView navicatTv = (TextView) view.findViewById(R.id.navicat_bt);
            imageView.setImageResource(R.drawable.ic_launcher);
            String title = marker.getTitle();
            // A marker without a snippet, such as the current-location star, shows only its title.
            // Any marker with a snippet, travel-note markers included, is parsed as a Hotspot.
            if (marker.getSnippet() == null) { // 说明非景点
                titleUi.setText(title);
                imageView.setVisibility(View.GONE);
                mediaBt.setVisibility(View.GONE);
                navicatTv.setVisibility(View.GONE);
            } else {
                JSONObject jsonObject = JSON.parseObject(marker.getSnippet());
                final Hotspot hgHotspot = JSON.toJavaObject(jsonObject,
                        Hotspot.class);
                // The loader returns a bitmap at once or null, and its callback sets the image
                // when loading finishes; img_none is shown for a null result either way.
                Bitmap bitmap = loader.loadDrawable("http://www.images.example/"
                        + hgHotspot.getThumbPic(), new ImageCallback() {
                    @Override
                    public void imageLoaded(Bitmap loadedBitmap, String imageUrl) {
                        if (loadedBitmap != null) {
                            imageView.setImageBitmap(loadedBitmap);
                        } else {
                            imageView.setImageResource(R.drawable.img_none);
                        }
                    }
                });
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.img_none);
                }
                title = hgHotspot.getName();
                if (title != null) {
                    titleUi.setText(title);
                } else {
                    titleUi.setText("");
                }
                // The hotspot is stored as the tag of each clickable widget because
                // onClickListener reads it back from the clicked view.
                titleUi.setTag(hgHotspot);
                imageView.setVisibility(View.VISIBLE);
                // Click handling, the audio button and the navigation link are set up only when
                // type is 0; with any other type these widgets keep whatever state the previous
                // render left.
                if (NewAutoMapActivity.this.type == 0) {
                    titleUi.setOnClickListener(onClickListener);
                    imageView.setOnClickListener(onClickListener);
                    imageView.setTag(hgHotspot);
                    // The audio button appears only for a hotspot with a non-empty audio value,
                    // and the navigation link only when both offset coordinates exist.
                    if(hgHotspot !=null&& !AppMethod.isEmpty(hgHotspot.getAudio())){
                        mediaBt.setVisibility(View.VISIBLE);
                        mediaBt.setTag(hgHotspot);
                        mediaBt.setOnClickListener(onClickListener);
                    }else{
                        mediaBt.setVisibility(View.GONE);
                    }
                    if(hgHotspot.getLagoff()==null||hgHotspot.getLngoff()==null){
                        navicatTv.setVisibility(View.GONE);
                    }else {
                        navicatTv.setVisibility(View.VISIBLE);
                        navicatTv.setTag(hgHotspot);
                        navicatTv.setOnClickListener(onClickListener);
                    }
                }
            }
        }
    }
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = null;
            // Each listened view carries a Hotspot tag set in render. Image and title open
            // XianjuHotspotInfoActivity with the hotspot id under "hotspotId"; the audio and
            // navigation buttons go to playMusic and startNavicat.
            Hotspot hotspot = (Hotspot) view.getTag();
            switch (view.getId()) {
                case R.id.map_icon:
                case R.id.map_bubbleTitle:
                case R.id.map_bubbleText:
                    intent = new Intent(NewAutoMapActivity.this.activity,
                            XianjuHotspotInfoActivity.class);
                    intent.putExtra("hotspotId", hotspot.getId());
                    NewAutoMapActivity.this.startActivity(intent);
                    break;
                case R.id.play_audio:
                    playMusic(hotspot);
                    break;
                case R.id.navicat_bt:
                    startNavicat(hotspot);
                    break;
                default:
                    break;
            }
        }
    };
    protected Boolean isExitInCurrentCity(String currentCity) {
        // True when currentCity contains the city name saved under "cityName", so a saved 杭州
        // matches 杭州市; a null currentCity gives false.
        Boolean result = false;
        if (currentCity != null) {
            ShareValue shareValue = ShareValue
                    .getSharePreferenceInstance(activity);
            String sharedCityName = shareValue
                    .getShareValue("cityName");
            if (currentCity.contains(sharedCityName)) {
                result = true;
            }
        }
        return result;
    }

}
