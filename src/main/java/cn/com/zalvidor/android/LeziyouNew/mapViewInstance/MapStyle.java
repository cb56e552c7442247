/*
 * Builds the nearby-hotspot map screen for a NearByActivity: it inflates the layout into the
 * activity, wires the map-type, locate, back and filter buttons, and passes the user's choices on
 * to the activity. Filter choices from the hotspot-type and distance pickers, and map long
 * presses, are pushed into the activity, which is then asked to reload. The progress view is shown
 * before each reload and hidden by refreshFinish. Both pickers share one scroll panel and one item
 * container, and select_index records which picker last filled them. Hotspot audio plays from a
 * local cache path, and a missing file is first downloaded on a background task.
 */
package cn.com.zalvidor.android.LeziyouNew.mapViewInstance;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.MapActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.NavigatActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.NearByActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.MediaCommon;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapStyle implements OnClickListener {
	private MapView mapView = null;
	private Button leftBt, rightBt, btnRight;
	/**
	 * 获取地图
	 */
	private AMap aMap;
	private MediaCommon mediaCommon;
	private ImageView positionBt;// 定位按钮
	private RelativeLayout mediaLayout;
	private RadioButton hotspot_type_bt, distance_bt;
	private LinearLayout selectlayout, searchLayout;

	private EditText searchEt;

	private Button searchBt,submitSearchBt;
	private View proView;
	private HorizontalScrollView horizontalScrollView;
	/**
	 * Shared by both filter radio buttons. The hotspot-type button hands off to the activity's
	 * shareHotspotTypeGralley, while the distance button builds its picker here from resources.
	 */
	private OnClickListener onRadioClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.show_hotspot_type_bt:
				activity.shareHotspotTypeGralley();
				break;
			case R.id.distance_bt:
				showTheDistance();
				break;
			}
		}
	};
	/**
	 * Values of select_index: 0 means no picker is open, 1 the hotspot-type picker and 2 the
	 * distance picker. Clicking the button of the picker already shown hides the panel and returns
	 * the value to 0.
	 */
	private static final int HOTSPOT_TYPE_SELECT = 1;

	private static final int DISTANCE_SELECT = 2;

	private int select_index = 0;
	

	
	private NearByActivity activity;

	/**
	 * initView must run before initClickListener, because it fills the button fields that the
	 * listeners are attached to. The progress view starts visible.
	 */
	public MapStyle(NearByActivity activity) {
		this.activity = activity;
		initView();
		initClickListener();
		proView.setVisibility(View.VISIBLE);
	}
	/**
	 * Builds a fresh instance on every call, and each one replaces the activity's content view
	 * again.
	 */
	public static MapStyle getInstance(NearByActivity activity){
		MapStyle mapStyle=new MapStyle(activity);
		return mapStyle;
	}
	/**
	 * Inflates the map layout and makes it the activity's whole content view. The map handle is
	 * taken once here and read again on each click. The right-hand button starts hidden but keeps
	 * its listener, so if it is shown later it opens MapActivity.
	 */
	private void initView() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.nearby_mapview_layout, null);
		activity.setContentView(view);
		// 获取地图控件引用
		mapView = (MapView) view.findViewById(R.id.mapview_id);
		aMap = mapView.getMap();

		hotspot_type_bt = (RadioButton) view
				.findViewById(R.id.show_hotspot_type_bt);
		distance_bt = (RadioButton) view.findViewById(R.id.distance_bt);
		leftBt = (Button) view.findViewById(R.id.leftBt);
		rightBt = (Button) view.findViewById(R.id.rightBt);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		horizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.hs_id);
		proView = (View) view.findViewById(R.id.ProgessBar_layout);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);
		btnRight.setOnClickListener(this);

		positionBt = (ImageView) view.findViewById(R.id.position_bt);
		positionBt.setOnClickListener(this);
		mediaLayout = (RelativeLayout) view.findViewById(R.id.media_layout_id);
		searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
		view.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	private void initClickListener() {
		leftBt.setOnClickListener(this);
		rightBt.setOnClickListener(this);
		distance_bt.setOnClickListener(onRadioClickListener);
		hotspot_type_bt.setOnClickListener(onRadioClickListener);

		// 对于空间可多做了一个特殊处理，就是给其设置文字
		leftBt.setText("地图");
		rightBt.setText("卫星");

	}

	/**
	 * Registers on the map passed in, which need not be the aMap field. A long press shows the
	 * progress view and hands the activity a Location that carries only the pressed latitude and
	 * longitude, so data can be reloaded around that point.
	 */
	public void setMapLongClickListener(AMap aMap) {
		aMap.setOnMapLongClickListener(new OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng lng) {
				proView.setVisibility(View.VISIBLE);
				Location location = new Location("");
				location.setLatitude(lng.latitude);
				location.setLongitude(lng.longitude);
				activity.refreshDataByCenterLocation(location);
			}
		});
	}

	public MapView getMapView() {
		return mapView;
	}

	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void onClick(View v) {
		// The map is read again from mapView on each click, so a view swapped in through
		// setMapView is used. The two map-type buttons act as a pair: the active type's label
		// turns green and the other turns black.
		aMap = mapView.getMap();
		switch (v.getId()) {
		case R.id.btn_right:
			activity.startActivity(new Intent(activity, MapActivity.class));
			break;
		case R.id.leftBt:
			if (aMap != null) {
				// 对于地图的设置
				aMap.setMapType(AMap.MAP_TYPE_NORMAL);
				leftBt.setTextColor(Color.GREEN);
				rightBt.setTextColor(Color.BLACK);
			}
			break;
		case R.id.rightBt:
			if (aMap != null) {
				// 对于地图的设置
				aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
				leftBt.setTextColor(Color.BLACK);
				rightBt.setTextColor(Color.GREEN);
			}
			break;
		case R.id.position_bt:
			activity.markerLocation(true);
			break;

		}
	}

	/**
	 * Toggles the hotspot-type picker. A second click while this picker is visible hides the panel
	 * and unchecks the button. Otherwise the panel is filled with a leading catch-all entry
	 * followed by one entry per type, in list order, and then shown.
	 */
	public void showHotspotTypeGridView(final List<HotspotType> hotspotTypes) {
		if (select_index == HOTSPOT_TYPE_SELECT
				&& horizontalScrollView.getVisibility() == View.VISIBLE) {
			horizontalScrollView.setVisibility(View.GONE);
			hotspot_type_bt.setChecked(false);
			select_index = 0;
		} else {
			select_index = HOTSPOT_TYPE_SELECT;
			// A null or empty list returns before the button is checked or the panel changes,
			// though select_index has already been set to this picker.
			if (hotspotTypes == null || hotspotTypes.isEmpty()) {
				return;
			}
			hotspot_type_bt.setChecked(true);
			List<SelectItem> selectItems = new ArrayList<SelectItem>();
			selectItems.add(new SelectItem("全部"));
			for (HotspotType type : hotspotTypes) {
				selectItems.add(new SelectItem(type.getName()));
			}
			AppMethod.showSelectView(selectlayout, selectItems,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							// The view id is taken as the position in selectItems. Position 0 is
							// the catch-all entry and clears the type filter. Any other position
							// is shifted down by one to skip it: id 3 selects hotspotTypes.get(2),
							// whose id becomes the filter string and whose name becomes the button
							// label.
							int index = v.getId();
							if (index == 0) {
								activity.setHotspotTypeStr(null);
								hotspot_type_bt.setText("类型");
							} else {
								HotspotType type = hotspotTypes.get(index - 1);
								activity.setHotspotTypeStr("" + type.getId());
								hotspot_type_bt.setText(type.getName());

							}
							// Every choice, the catch-all included, shows the progress view,
							// reloads through initData and closes the picker. select_index is left
							// unchanged, so the next click on the button rebuilds the panel.
							proView.setVisibility(View.VISIBLE);
							activity.initData();
							hotspot_type_bt.setChecked(false);
							horizontalScrollView.setVisibility(View.GONE);
						}
					}, activity);
			horizontalScrollView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toggles the distance picker in the same way as the hotspot-type picker. Its entries come
	 * straight from the search_distance string array, and no extra entry is added in front of
	 * them.
	 */
	private void showTheDistance() {
		if (select_index == DISTANCE_SELECT
				&& horizontalScrollView.getVisibility() == View.VISIBLE) {
			horizontalScrollView.setVisibility(View.GONE);
			distance_bt.setChecked(false);
			select_index = 0;
		} else {
			distance_bt.setChecked(true);
			select_index = DISTANCE_SELECT;
			String[] strings = activity.getResources().getStringArray(
					R.array.search_distance);
			List<SelectItem> items = new ArrayList<SelectItem>();
			for (String s : strings) {
				items.add(new SelectItem(s));
			}
			AppMethod.showSelectView(selectlayout, items,
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							int id = v.getId();
							// Ids follow positions in R.array.search_distance. Position 0 clears
							// the filter, and 1 to 5 give "0.1", "0.5", "1", "5" and "10". Any
							// higher id keeps the previous distance but still reloads.
							switch (id) {
							case 0:
								activity.setDistance(null);
								break;
							case 1:
								activity.setDistance("0.1");
								break;
							case 2:
								activity.setDistance("0.5");
								break;
							case 3:
								activity.setDistance("1");
								break;
							case 4:
								activity.setDistance("5");
								break;
							case 5:
								activity.setDistance("10");
								break;
							}
							horizontalScrollView.setVisibility(View.GONE);
							proView.setVisibility(View.VISIBLE);
							activity.initData();
							distance_bt.setChecked(false);
						}
					}, activity);
			horizontalScrollView.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Hides the progress indicator that was shown at construction, on a long press and after each
	 * filter choice.
	 */
	public void refreshFinish() {
		proView.setVisibility(View.GONE);
	}

	/**
	 * Opens the navigation screen with type 1 and the hotspot as extras. Because putExtra accepts
	 * it, Hotspot is Serializable or Parcelable.
	 */
	public void startNavigat(Hotspot hotspot) {
		Intent intent = new Intent(activity, NavigatActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("hotspot", hotspot);
		activity.startActivity(intent);
	}

	/**
	 * Plays a hotspot's audio from its local cache path. A null hotspot or an empty audio name
	 * shows a toast and stops. If the cached file is missing, it is downloaded in the background
	 * while the progress view shows. On success this method is called again, finds the file and
	 * plays it.
	 */
	public void playMusic(final Hotspot hotspot) {

		if (hotspot == null || AppMethod.isEmpty(hotspot.getAudio())) {
			Toast.makeText(activity, "找不到音频路劲", Toast.LENGTH_LONG).show();
			return;
		}
		String path = PathManager.getAudioPath(hotspot.getAudio());
		String url = PathManager.getAudioUrl(hotspot.getAudio());
		File file = new File(path);
		if (file.exists()) {
			startPlay(hotspot);
		} else {

			new AsyncTask<String, Integer, File>() {

				@Override
				protected void onPostExecute(File result) {
					super.onPostExecute(result);
					// Success is judged only by whether the file exists afterwards, because an
					// IOException during the download is printed and not passed on.
					if (result.exists()) {
						playMusic(hotspot);
					} else {
						Toast.makeText(activity, "音频下载失败", Toast.LENGTH_LONG)
								.show();
					}
					proView.setVisibility(View.GONE);
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					proView.setVisibility(View.VISIBLE);
				}

				@Override
				protected void onProgressUpdate(Integer... values) {
					super.onProgressUpdate(values);
				}

				@Override
				protected File doInBackground(String... params) {
					try {
						// Arguments arrive in execute order, path then url. So params[1] is the
						// remote url and params[0] is the cache path that is checked afterwards.
						FileUtil.downloadForCache(params[1], params[0]);
					} catch (IOException e) {
						e.printStackTrace();
					}
					return new File(params[0]);
				}
			}.execute(path, url);
		}
	}

	/**
	 * mediaCommon stays null until the first playback starts, so stopping before anything has
	 * played does nothing.
	 */
	public void stopMusic() {
		if (mediaCommon != null) {
			mediaCommon.stopPlaying();
		}
	}

	/**
	 * Gets a player bound to the activity, this hotspot and the media panel, then plays from the
	 * cache path. Any exception stops playback and shows a failure toast instead of reaching the
	 * caller.
	 */
	private void startPlay(Hotspot hotspot) {
		mediaCommon = MediaCommon.getInstance(activity, hotspot, mediaLayout);
		proView.setVisibility(View.GONE);
		try {
			String audioPath = PathManager.getAudioPath(hotspot.getAudio());
			mediaCommon.playMedia(audioPath);
		} catch (Exception e) {
			e.printStackTrace();
			stopMusic();
			Toast.makeText(activity, "音频播放失败", Toast.LENGTH_LONG).show();
		}
	}
}
