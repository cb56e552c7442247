/*
 * Hosts an AMap map view for subclasses and feeds it device positions. A subclass assigns aMapView
 * and activity in its own onCreateView and then calls initView. onResume registers this fragment
 * as the map's location source, so the map calls activate, which starts platform location updates;
 * each fix is sent through LocationService for an adjusted position before it reaches the map's
 * listener. Hotspot lists and travel-note lists are drawn as markers, and each list clears the map
 * first, while the position marker is kept as one replaceable marker. Route search fills mRoute on
 * a worker thread, and getSpannedInfo then formats one step of that route as styled text.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.app.Activity;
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
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.HotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.autoNaviMap.AMapUtil;
import cn.com.zalvidor.android.LeziyouNew.autoNaviMap.RouteOverlay;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.LeziyouConstant;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;
import cn.com.zalvidor.android.LeziyouNew.service.LocationService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTypeMap;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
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
import com.amap.api.search.route.WalkSegment;

import java.util.List;

public class BaseMapFragment extends Fragment implements AMap.OnMarkerClickListener, AMap.OnMapLoadedListener, LocationSource, LocationListener {

	protected Activity activity;
	/**
	 * Created with the fragment, so posted tasks run on the creating thread's looper; it delays
	 * the camera fit after hotspot markers are drawn.
	 */
	private Handler handler = new Handler();

	private List<Hotspot> hotspots;

	protected AsyncImageLoader loader;
	/**
	 * Collects the positions drawn by the latest refreshMarkHotspot; it is recreated on each
	 * refresh so old positions do not widen the fitted area.
	 */
	private LatLngBounds.Builder latLngBoundsBuilders;

	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
		// The info-window adapter uses this loader for hotspot thumbnails; the view from super is
		// returned, so subclasses supply the real layout.
		loader = new AsyncImageLoader(getActivity(), true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Runs for each platform fix: asks LocationService for an adjusted position and passes the
	 * result only to the map's listener, leaving the currentLocationOff field and the position
	 * marker unchanged.
	 */
	private void getLocationOffset() {
		LocationService.getLocationOffset(currentLocation, new ZalvidorListener() {

			@Override
			public void onNetWorkComplete(String method, Object values) {
				// The callback receives an Object, so anything other than a Location is ignored.
				if (values != null && (values instanceof Location)) {
					final Location currentLocationOff = (Location) values;
					if (mListener != null) {
						mListener.onLocationChanged(currentLocationOff);
					}
				}
			}

			@Override
			public void onError(Exception e) {
			}

			@Override
			public void onException(Exception e) {
			}

			@Override
			public void onDbComplete(String method, Object values) {
			}

			@Override
			public void onCancel() {
			}

		});

	}

	/**
	 * Raw position from the latest platform fix.
	 */
	protected Location currentLocation;
	/**
	 * Adjusted position used for the position marker; only the public getLocationOffset sets it.
	 */
	protected Location currentLocationOff;

	/**
	 * A position whose provider is "lbs" counts as already adjusted and is marked directly; any
	 * other position, including null, goes to LocationService first. On success the result is
	 * stored, then marked, passed to onNewLocation and forwarded to the map listener, but only
	 * while the map has activated this source.
	 */
	public void getLocationOffset(Location currentLocation) {
		if (currentLocation != null && "lbs".equals(currentLocation.getProvider())) {
			this.currentLocationOff = currentLocation;
			markerLocation();
		} else {
			LocationService.getLocationOffset(currentLocation, new ZalvidorListener() {

				@Override
				public void onNetWorkComplete(String method, Object values) {
					if (values != null && (values instanceof Location)) {
						Location currentLocationOff = (Location) values;

						// Stored before the listener check, so refreshMarkHotspot can reuse it
						// even when the map is not yet listening.
						BaseMapFragment.this.currentLocationOff = currentLocationOff;
						if (mListener != null) {
							markerLocation();
							onNewLocation(currentLocationOff);
							mListener.onLocationChanged(currentLocationOff);
						}
					}
				}

				@Override
				public void onError(Exception e) {
				}

				@Override
				public void onException(Exception e) {
				}

				@Override
				public void onDbComplete(String method, Object values) {
				}

				@Override
				public void onCancel() {
				}

			});
		}
	}

	protected MapView aMapView;
	protected AMap aMap;

	/**
	 * Must run after aMapView is assigned. A null view leaves aMap null, and setUpMapIfNeeded
	 * retries getMap on resume.
	 */
	protected void initView(Bundle savedInstanceState) {
		if (aMapView != null) {
			aMap = aMapView.getMap();
			aMapView.onCreate(savedInstanceState);
		}

	}

	/**
	 * Hook for subclasses, called with each adjusted position that the public getLocationOffset
	 * obtains.
	 */
	protected void onNewLocation(Location newLocation) {
	}

	/**
	 * Empty hook for subclasses.
	 */
	protected void noNewAmapLocation(AMapLocation aLocation) {

	}

	public void onResume() {
		super.onResume();
		if (aMapView != null) {
			aMapView.onResume();
			setUpMapIfNeeded();
		}
	};

	/**
	 * setUpMap runs whenever the map is available, whether initView or this method obtained it.
	 */
	private void setUpMapIfNeeded() {
		if (aMap == null) {
			aMap = aMapView.getMap();
		}
		if (aMap != null) {
			setUpMap();
		}
	}

	private void setUpMap() {
		// Registering this fragment makes the map call activate and deactivate, which start and
		// stop the platform location updates.
		aMap.setLocationSource(this);// 设置定位监听

		// Turns on the map's own position layer, which draws the positions passed to mListener.
		aMap.setMyLocationEnabled(true);

		aMap.setOnMapLoadedListener(this);
	}

	private Location centerLocation;

	/**
	 * Builds the city centre on first use from the CURRENT_CITY_LAT and CURRENT_CITY_LNG
	 * preferences and keeps it in a field. Fixed coordinates are used when either preference is
	 * empty, and a non-numeric stored value makes Double.valueOf throw NumberFormatException.
	 */
	private Location getCenterLocation() {
		if (centerLocation == null) {
			ShareValue shareValue = ShareValue.getSharePreferenceInstance(getActivity());
			String lat = shareValue.getShareValue("CURRENT_CITY_LAT");
			String lng = shareValue.getShareValue("CURRENT_CITY_LNG");
			centerLocation = new Location("");
			if (AppMethod.isEmpty(lat) || AppMethod.isEmpty(lng)) {
				lat = "30.3012";
				lng = "120.1488";
			}
			centerLocation.setLatitude(Double.valueOf(lat));
			centerLocation.setLongitude(Double.valueOf(lng));
		}
		return centerLocation;
	}

	/**
	 * Only hotspots with both adjusted coordinates are drawn. The whole hotspot goes into the
	 * snippet as JSON so the info window can rebuild it. The icon comes from the type's entry in
	 * LeziyouConstant.hotMap, or tree_t for an unknown type. latLngBoundsBuilders must already
	 * exist.
	 */
	private void markerHotspot(Hotspot info) {
		if (info.getLagoff() != null && info.getLngoff() != null) {
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.snippet(JSON.toJSONString(info));
			LatLng latlng = new LatLng(info.getLagoff(), info.getLngoff());
			markerOptions.position(latlng);
			HotspotTypeMap typeObj = LeziyouConstant.hotMap.get(info.getType());
			if (typeObj != null) {
				markerOptions.icon(BitmapDescriptorFactory.fromResource(typeObj.getMapDrawableId()));
			} else
				markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.tree_t));
			this.latLngBoundsBuilders.include(latlng);
			aMap.addMarker(markerOptions);
		}
	}

	/*************************
	 * 游记信息（小标签）
	 * 
	 ****************************/

	protected void markTravelNotedetails(List<TravelDetailNote> details) {
		// Only details with both coordinates are numbered, so skipped entries leave no gaps: for
		// the entries valid, null, valid the markers are labelled 1 and 2.
		if (details != null && !details.isEmpty()) {
			aMap.clear();
			int position = 0;
			for (TravelDetailNote detail : details) {
				if (detail == null || AppMethod.isEmpty(detail.getLag()) || AppMethod.isEmpty(detail.getLng()))
					continue;
				position++;
				makerNoteDetail(detail, position);
			}

		}
	}

	/**
	 * Draws one numbered marker whose icon is a 25 by 25 TextView badge rendered to a bitmap. The
	 * number also becomes the title, and the detail's JSON becomes the snippet.
	 */
	protected void makerNoteDetail(final TravelDetailNote detail, int num) {
		if (detail == null || AppMethod.isEmpty(detail.getLag()) || AppMethod.isEmpty(detail.getLng()))
			return;
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.snippet(JSON.toJSONString(detail));
		markerOptions.title(num + "");
		// Coordinates are stored as strings, and only emptiness is checked above, so a non-numeric
		// value makes Double.valueOf throw.
		final LatLng latlng = new LatLng(Double.valueOf(detail.getLag()), Double.valueOf(detail.getLng()));
		markerOptions.position(latlng);

		// 加载图标
		TextView view = new TextView(activity);
		view.setHeight(25);
		view.setWidth(25);
		view.setBackgroundResource(R.drawable.note_tag);
		view.setText(num + "");
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		view.setPadding(0, 2, 0, 0);

		final Bitmap bitmap = AppMethod.convertViewToBitmap(view);

		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

		if (aMap != null) {
			aMap.addMarker(markerOptions);

			// Each marker requests a camera move to itself at zoom 13, so in a list the last
			// marker drawn is the last target requested.
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13));

		}

	}

	/**
	 * Rebuilds the hotspot layer in four steps: clear the map, draw each hotspot into a fresh
	 * bounds builder, restore or request the position marker, then fit the camera. A null or empty
	 * list leaves the map as it was.
	 */
	protected void refreshMarkHotspot(List<Hotspot> hotspots) {
		if (hotspots != null && !hotspots.isEmpty()) {
			this.latLngBoundsBuilders = new LatLngBounds.Builder();
			this.aMap.clear();
			for (final Hotspot hotspot : hotspots) {
				markerHotspot(hotspot);
			}
			// clear() also removed the old position marker, so it is redrawn from the stored
			// adjusted position when there is one.
			if (currentLocationOff != null) {
				markerLocation();
			} else {
				getLocationOffset(currentLocation);
			}

			// The camera fit waits 500 ms and pads the bounds by 20. If building or animating
			// throws, the stack trace is printed and the camera stays where it was.
			this.handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						LatLngBounds build = latLngBoundsBuilders.build();
						aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 20));
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, 500);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (aMapView != null) {
			aMapView.onPause();
		}
	}

	/**
	 * 销毁地图
	 */
	public void onDestroy() {
		super.onDestroy();
		if (aMapView != null) {
			aMapView.onDestroy();
		}
	}

	/**
	 * 内存不足时
	 */
	public void onLowMemory() {
		super.onLowMemory();
		if (aMapView != null) {
			aMapView.onLowMemory();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		aMapView.onSaveInstanceState(outState);

	}

	private LocationManager locationManager;

	/**
	 * Picks among enabled providers only, because the second argument is true. It prefers fine
	 * accuracy and low power and allows cost. The result may be null, and activate checks for
	 * that.
	 */
	private String getBestProvider() {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		String bestprovider = locationManager.getBestProvider(criteria, true);
		return bestprovider;
	}

	private OnLocationChangedListener mListener;

	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (locationManager == null) {
			locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE); // 获取系统服务

		}

		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, this); // 使用网络定位
		}
		String bestProvider = this.getBestProvider();
		if (bestProvider != null) {
			locationManager.requestLocationUpdates(bestProvider, 5000, 10, this);
		}
	}

	@Override
	public void deactivate() {

		// Removes every update request registered for this fragment; nothing is removed if
		// activate has not stored a listener.
		if (mListener != null) {
			locationManager.removeUpdates(this);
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

	@Override
	public void onLocationChanged(Location aLocation) {
		if (mListener != null && aLocation != null) {
			try {
				currentLocation = aLocation;
				getLocationOffset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * AMap-specific overload that the platform LocationListener interface does not declare; empty
	 * here.
	 */
	public void onLocationChanged(AMapLocation amapLocation) {
	}

	/**
	 * The dialog's showing state decides whether a finished search is drawn.
	 */
	private ProgressDialog progDialog = null;
	/**
	 * First route of the latest successful search; getSpannedInfo and its helpers read their steps
	 * from it and need it set.
	 */
	private Route mRoute;

	/**
	 * Route calculation runs off the UI thread with mode 0. Results are drawn only while the
	 * dialog is still showing and the screen is still there, so cancelling or leaving discards
	 * them. Only the first route is used.
	 */
	protected void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {

		// Indeterminate and cancelable, so the user can dismiss it and abandon the search.
		progDialog = ProgressDialog.show(getActivity(), null, "正在获取线路", true, true);

		final Route.FromAndTo fromAndTo = new Route.FromAndTo(startPoint, endPoint);

		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// getActivity is read on the worker thread and is null once the fragment has
					// left its activity.
					final List<Route> results = Route.calculateRoute(getActivity(), fromAndTo, 0);
					final Activity a = getActivity();
					if (a != null && progDialog.isShowing() && (results != null) && (results.size() > 0)) {
						a.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mRoute = results.get(0);
								RouteOverlay routeOverlay = new RouteOverlay(a, aMap, mRoute);
								routeOverlay.removeFormMap();
								routeOverlay.addMarkerLine();
							}

						});
					}
				} catch (AMapException e) {
					e.printStackTrace();
					final Activity a = getActivity();
					if (a != null) {
						a.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(a, "获取线路失败", Toast.LENGTH_SHORT).show();
							}

						});
					}
				} finally {
					// Dismissed once the worker finishes, whatever the outcome.
					progDialog.dismiss();
				}
			}
		});
		t.start();
	}

	/**
	 * Steps are indexed from 0. An index equal to getStepCount is one past the last step and
	 * yields an arrival line naming the target place; other indices are formatted by segment
	 * class, with walking as the fallback. For a 3-step route, indices 0 to 2 describe steps and 3
	 * the arrival.
	 */
	public Spanned getSpannedInfo(int index) {
		if (index == mRoute.getStepCount()) {
			StringBuffer buf = new StringBuffer();
			buf.append("到达");
			buf.append(mRoute.getTargetPlace());
			return AMapUtil.stringToSpan(String.valueOf(buf.toString()));
		} else if (mRoute.getStep(index) instanceof BusSegment) {
			return getBusSpan(index);
		} else if (mRoute.getStep(index) instanceof DriveSegment) {
			return getCarInfo(index);
		}
		return getFootSpan(index);
	}

	/**
	 * 获取公交
	 * 
	 * @param index
	 * @return
	 */
	private Spanned getBusSpan(int index) {
		// Builds HTML in black: line name and terminal station followed by 方向, then the boarding
		// and alighting stations on separate lines, then stops and distance.
		BusSegment seg = ((BusSegment) mRoute.getStep(index));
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
		// The stop number minus one is shown as the stop count: 5 gives 公交4站.
		buf.append(String.format("%s%d%s , ", "公交", seg.getStopNumber() - 1, "站"));
		buf.append("大约" + AMapUtil.getFriendlyLength(seg.getLength()));
		return AMapUtil.stringToSpan(buf.toString());
	}

	/**
	 * 汽车导航信息
	 * 
	 * @param index
	 */
	public Spanned getCarInfo(int index) {
		// Joins action and road with an arrow only when both are non-empty; otherwise it
		// concatenates whichever exist, treating null as empty. The grey text is followed by the
		// approximate length on a new line.
		DriveSegment seg = ((DriveSegment) mRoute.getStep(index));
		String str = "";
		if (AMapUtil.IsEmptyOrNullString(seg.getRoadName()) == false && AMapUtil.IsEmptyOrNullString(seg.getActionDescription()) == false) {
			str = seg.getActionDescription() + " --> " + seg.getRoadName();
		} else
			str = (seg.getActionDescription() == null ? "" : seg.getActionDescription()) + (seg.getRoadName() == null ? "" : seg.getRoadName());
		str = AMapUtil.colorFont(str, "#808080");
		str += AMapUtil.makeHtmlNewLine();
		str += String.format("%s%s", "大约", AMapUtil.getFriendlyLength(seg.getLength()));

		return AMapUtil.stringToSpan(str);
	}

	/**
	 * 获取步行信息
	 * 
	 * @param index
	 * @return
	 */
	private Spanned getFootSpan(int index) {
		// 23: walking route mode
		if (mRoute.getMode() == 23) {
			WalkSegment seg = ((WalkSegment) mRoute.getStep(index));
			String str = "";
			if (AMapUtil.IsEmptyOrNullString(seg.getRoadName()) == false && AMapUtil.IsEmptyOrNullString(seg.getActionDescription()) == false) {
				str = seg.getActionDescription() + " --> " + seg.getRoadName();
			} else
				str = (seg.getActionDescription() == null ? "" : seg.getActionDescription()) + (seg.getRoadName() == null ? "" : seg.getRoadName());
			str = AMapUtil.colorFont(str, "#808080");
			str += AMapUtil.makeHtmlNewLine();
			str += String.format("%s%s", "大约", AMapUtil.getFriendlyLength(seg.getLength()));
			return AMapUtil.stringToSpan(str);
		} else {
			// Other modes treat the step as a walk inside a transit route. The last step leads to
			// 目的地, and any other step names the next step's line station, so that next step must
			// be a BusSegment or the cast throws ClassCastException.
			StringBuilder result = new StringBuilder();
			result.append("步行").append("去往");
			if (index == mRoute.getStepCount() - 1) {
				result.append(AMapUtil.colorFont("目的地", "#808080"));
			} else {
				BusSegment seg1 = (BusSegment) mRoute.getStep(index + 1);
				result.append(AMapUtil.colorFont(seg1.getLineName() + "车站", "#808080"));
			}
			result.append(AMapUtil.makeHtmlNewLine());
			result.append("大约" + AMapUtil.getFriendlyLength(mRoute.getStep(index).getLength()));
			return AMapUtil.stringToSpan(result.toString());
		}
	}

	/**
	 * Returning false keeps the map's default marker-click handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {

		return false;
	}

	@Override
	public void onMapLoaded() {
	}

	/**
	 * Removes the previously added position marker before adding the new one, so at most one is
	 * shown; with a null aMap nothing changes.
	 */
	private void markerLocation() {

		if (currentLocationOff != null) {

			MarkerOptions markerOptions = new MarkerOptions();

			markerOptions.title("当前位置");

			LatLng latlng = new LatLng(currentLocationOff.getLatitude(), currentLocationOff.getLongitude());

			markerOptions.position(latlng);

			markerOptions.icon(BitmapDescriptorFactory
					.fromResource(android.R.drawable.star_on));

			if (aMap != null) {

				if (currenMarker != null) {

					currenMarker.remove();

					currenMarker = null;

				}
				currenMarker = aMap.addMarker(markerOptions);
			}

		}

	}

	/**
	 * Views with any of these three ids open HotspotInfoActivity with the id of the Hotspot stored
	 * in the view's tag.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.map_icon:
			case R.id.map_bubbleTitle:
			case R.id.map_bubbleText:
				Hotspot hotspot = (Hotspot) v.getTag();
				Intent intent = new Intent(getActivity(), HotspotInfoActivity.class);
				intent.putExtra("hotspotId", hotspot.getId());
				startActivity(intent);
				break;
			}

		}
	};

	private Marker currenMarker;

	/**
	 * Info window that rebuilds a Hotspot from the marker snippet, matching the snippets that
	 * markerHotspot writes. One view is inflated per adapter and reused for every marker.
	 */
	class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
		/**
		 * Inflated when the adapter is constructed, so getActivity must not be null at that point.
		 */
		private final View mWindow = getActivity().getLayoutInflater().inflate(R.layout.popview, null);

		CustomInfoWindowAdapter() {
		}

		@Override
		public android.view.View getInfoWindow(final Marker marker) {
			render(marker, mWindow);
			return mWindow;
		}

		@Override
		public android.view.View getInfoContents(Marker marker) {
			// The map uses this only when getInfoWindow returns null, which it does not do here.
			return null;
		}

		private void render(Marker marker, View view) {

			ImageView imageView = ((ImageView) view.findViewById(R.id.map_icon));
			TextView bubbleText = ((TextView) view.findViewById(R.id.map_bubbleText));
			TextView titleUi = ((TextView) view.findViewById(R.id.map_bubbleTitle));
			imageView.setImageResource(R.drawable.ic_launcher);
			String title = marker.getTitle();
			Hotspot hotspot = JSON.toJavaObject(JSON.parseObject(marker.getSnippet()), Hotspot.class);
			// A bitmap returned at once is shown immediately, and the callback handles an image
			// delivered later. Either path shows img_none when the bitmap is null.
			Bitmap bitmap = loader.loadDrawable("http://img.example/" + hotspot.getThumbPic(), new AsyncImageLoader.ImageCallback() {

				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					if (bitmap != null)
						imageView.setImageBitmap(bitmap);
					else
						imageView.setImageResource(R.drawable.img_none);

				}
			});
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else
				imageView.setImageResource(R.drawable.img_none);
			// The marker title is replaced by the hotspot name, and a null name shows as empty
			// text.
			title = hotspot.getName();
			if (title != null) {
				titleUi.setText(title);
			} else {
				titleUi.setText("");
			}
			titleUi.setTag(hotspot);
			titleUi.setOnClickListener(onClickListener);
			imageView.setOnClickListener(onClickListener);
			imageView.setTag(hotspot);

		}
	}

}
