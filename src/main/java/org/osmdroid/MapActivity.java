/*
 * Shows a tiled map with a device-location overlay and marks each AMap location fix. onCreate
 * builds the view, restores the saved zoom and scroll, moves to a fixed point and starts updates.
 * Each fix goes through markLocation, which replaces the marker overlay and its pop-up view.
 * onPause saves the map state and onResume restores the tile source. The overlay manager's menu
 * items are offset by MENU_LAST_ID.
 */
package org.osmdroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.zalvidor.android.zhangwu.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.constants.OpenStreetMapConstants;
import org.osmdroid.samples.SampleLoader;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.util.CloudmadeUtil;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.GetTdMapTile;
import org.osmdroid.util.UnitChange;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.MyLocationOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.TilesOverlay;

public class MapActivity extends Activity implements OpenStreetMapConstants {
	/* ************************************* */
	/* constants for menus and dialogs */
	/* ************************************* */
	private static final int MENU_LAST_ID = 4; // Always set to last unused id
	/**
	 * Menu.FIRST is 1, so this is 2. Together with MENU_ABOUT at 3, both ids sit below
	 * MENU_LAST_ID, the offset given to the overlay manager for its items.
	 */
	private static final int MENU_SAMPLES = Menu.FIRST + 1;
	private static final int MENU_ABOUT = 3;
	private static final int DIALOG_ABOUT_ID = 1;

	/* ************************************* */
	/* attributes */
	/* ************************************* */
	private ResourceProxy mResourceProxy;
	/**
	 * Private preferences written in onPause. onCreate reads zoomLevel, scrollX and scrollY back,
	 * and onResume reads tilesource.
	 */
	private SharedPreferences mPrefs;
	private MapView mOsmv;
	/**
	 * onPause records whether location and compass were enabled here, then disables both.
	 */
	private MyLocationOverlay mLocationOverlay;

	// 定位
	private LocationManagerProxy locationManagerProxy;
	/**
	 * Stored so that onDestroy can pass the same listener to removeUpdates.
	 */
	private AMapLocationListener mLocationListener;
	/**
	 * Holds the marker overlay for the latest fix, so markLocation can remove it before adding the
	 * next one.
	 */
	private ItemizedIconOverlay<OverlayItem> mMyLocationOverlay;
	// popview
	private View popView;

	/* ************************************* */
	/* activity callbacks */
	/* ************************************* */

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mResourceProxy = new ResourceProxyImpl(getApplicationContext());

		mPrefs = this.getSharedPreferences(
				"org.andnav.osm.prefs", Context.MODE_PRIVATE);

		// Retrieve the CloudMade Key programmatically
		if (CloudmadeUtil.getCloudmadeKey().length() == 0) {
			CloudmadeUtil.retrieveCloudmadeKey(getApplicationContext());
		}

		// 地图视图
		RelativeLayout rl = new RelativeLayout(this);
		this.mOsmv = new MapView(this, 256, mResourceProxy);
		mLocationOverlay = new MyLocationOverlay(this.getBaseContext(),
				this.mOsmv, mResourceProxy);
		this.mOsmv.setBuiltInZoomControls(true);
		this.mOsmv.setMultiTouchControls(true);
		this.mOsmv.getOverlays().add(this.mLocationOverlay);
		rl.addView(this.mOsmv, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		mOsmv.setBackgroundColor(Color.WHITE);

		// 设置内容视图
		this.setContentView(rl);

		// 设置地图中心
		GeoPoint point = new GeoPoint(30775248, 119545534);

		// The saved zoom and scroll (defaults 1 and 0,0) are applied first. The next lines then
		// animate to point, which is in the same E6 units markLocation builds, and set zoom 15.
		this.mOsmv.getController().setZoom(this.mPrefs.getInt("zoomLevel", 1));
		mOsmv.scrollTo(mPrefs.getInt("scrollX", 0),
				mPrefs.getInt("scrollY", 0));
		// 移动到中国
		this.mOsmv.getController().animateTo(point);
		this.mOsmv.getController().setZoom(15);

		// On each finger lift, the touch pixel is turned into a map coordinate and logged in E6
		// units. Returning false leaves the event to the map, so panning and zooming still work.
		this.mOsmv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					GeoPoint point = (GeoPoint) mOsmv.getProjection()
							.fromPixels(event.getX(), event.getY());
					Log.w("lat",
							point.getLatitudeE6() + "--"
									+ point.getLongitudeE6());

				}
				return false;
			}
		});

		// Updates start last because each fix calls markLocation, which needs mOsmv to exist.
		initGps();
	}

	// 标注
	private void markLocation(AMapLocation location) {
		// Each fix inflates and adds a new popView and a new overlay. Earlier ones are removed
		// first, so only the latest stays on the map.
		List<OverlayItem> highThingsOverlays = new ArrayList<OverlayItem>();
		// Degrees are turned into integer E6 units: a latitude of 30.5 gives 30500000, and the
		// cast drops anything past six decimals.
		highThingsOverlays.add(new OverlayItem("当前位置", "当前位置啦	", new GeoPoint(
				(int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6))));

		mOsmv.getController().animateTo(location.getLatitude(),
				location.getLongitude());

		// popView
		if (popView != null) {
			mOsmv.removeView(popView);
			mOsmv.getOverlays().remove(mMyLocationOverlay);
		}
		popView = this.getLayoutInflater().inflate(R.layout.popview, null);

		// 8: 底部居中对齐
		MapView.LayoutParams mLayoutParams = new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
				8, 0, UnitChange.dipToPx(-30,
						this));
		// The params start with a null geoPoint. The single-tap handler fills it in with the
		// tapped item's point.
		popView.setLayoutParams(mLayoutParams);
		mOsmv.addView(popView);
		mMyLocationOverlay = new ItemizedIconOverlay<OverlayItem>(
				highThingsOverlays, this.getResources().getDrawable(
						R.drawable.intrest),
				new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
					// Moves the pop-up to the tapped item's point, shows it, and sets its
					// background alpha to 0xcc, which is 204 of 255.
					@Override
					public boolean onItemSingleTapUp(final int index,
							final OverlayItem item) {

						MapView.LayoutParams geoLp = (MapView.LayoutParams) popView
								.getLayoutParams();
						geoLp.geoPoint = item.getPoint();
						mOsmv.updateViewLayout(popView, geoLp);
						popView.setVisibility(View.VISIBLE);
						popView.getBackground().setAlpha(0xcc);

						Toast.makeText(
								MapActivity.this,
								"Item '" + item.mTitle + "' (index=" + index
										+ ") got single tapped up",
								Toast.LENGTH_LONG).show();

						return true; // We 'handled' this event.
					}

					// Only shows a toast. Returning false reports the long press as not handled.
					@Override
					public boolean onItemLongPress(final int index,
							final OverlayItem item) {
						Toast.makeText(
								MapActivity.this,
								"Item '" + item.mTitle + "' (index=" + index
										+ ") got long pressed",
								Toast.LENGTH_LONG).show();
						return false;
					}
				}, mResourceProxy);

		mOsmv.getOverlays().add(mMyLocationOverlay);
	}

	/**
	 * Map state is written before the overlay is disabled, so showLocation and showCompass capture
	 * what was on at pause time. commit writes synchronously.
	 */
	@Override
	protected void onPause() {
		// Save preferences
		final SharedPreferences.Editor edit = this.mPrefs.edit();
		edit.putString("tilesource", mOsmv.getTileProvider()
				.getTileSource().name());
		edit.putInt("scrollX", mOsmv.getScrollX());
		edit.putInt("scrollY", mOsmv.getScrollY());
		edit.putInt("zoomLevel", mOsmv.getZoomLevel());
		edit.putBoolean("showLocation",
				this.mLocationOverlay.isMyLocationEnabled());
		edit.putBoolean("showCompass",
				this.mLocationOverlay.isCompassEnabled());
		edit.commit();

		this.mLocationOverlay.disableMyLocation();
		this.mLocationOverlay.disableCompass();

		super.onPause();
	}

	/**
	 * Reads the saved tile source name, falling back to the factory default. GetTdMapTile gets
	 * this activity before the lookup runs. If the lookup throws IllegalArgumentException, the
	 * exception is swallowed and the map keeps its current source.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		final String tileSourceName = this.mPrefs.getString("tilesource",
				TileSourceFactory.DEFAULT_TILE_SOURCE.name());
		try {
			GetTdMapTile.setContext(this);
			final ITileSource tileSource = TileSourceFactory
					.getTileSource(tileSourceName);
			mOsmv.setTileSource(tileSource);
		} catch (final IllegalArgumentException ex) {

		}
	}

	@Override
	protected void onDestroy() {
		// Both fields are set by initGps, which onCreate calls as its last step.
		locationManagerProxy.removeUpdates(mLocationListener);
		super.onDestroy();
	}

	// ===========================================================
	// Methods from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {

		// Items are added in this order: samples, then the overlay items with ids shifted by
		// MENU_LAST_ID, then about.
		pMenu.add(0, MENU_SAMPLES, Menu.NONE, R.string.samples).setIcon(
				android.R.drawable.ic_menu_gallery);

		// Add the Overlay's menu items
		this.mOsmv.getOverlayManager().onCreateOptionsMenu(pMenu,
				MENU_LAST_ID, this.mOsmv);

		pMenu.add(0, MENU_ABOUT, Menu.NONE, R.string.about)
				.setIcon(android.R.drawable.ic_menu_info_details);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu pMenu) {
		// Passing the same offset keeps the prepared items matched to the ones created in
		// onCreateOptionsMenu.
		this.mOsmv.getOverlayManager().onPrepareOptionsMenu(pMenu,
				MENU_LAST_ID, this.mOsmv);
		return super.onPrepareOptionsMenu(pMenu);
	}

	@Override
	public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
		int id;
		// Subtracting the offset recovers overlay ids. For example, an item with id MENU_LAST_ID +
		// MyLocationOverlay.MENU_MY_LOCATION gives menuItemId equal to that constant. The toast
		// text depends on the current state: if location is shown, set_mode_hide_me is used.
		final int menuItemId = item.getItemId() - MENU_LAST_ID;
		if (menuItemId == MyLocationOverlay.MENU_MY_LOCATION) {
			id = this.mLocationOverlay.isMyLocationEnabled() ? R.string.set_mode_hide_me
					: R.string.set_mode_show_me;
			Toast.makeText(this, id, Toast.LENGTH_LONG).show();
		} else if (menuItemId == TilesOverlay.MENU_OFFLINE) {
			id = mOsmv.useDataConnection() ? R.string.set_mode_offline
					: R.string.set_mode_online;
			Toast.makeText(this, id, Toast.LENGTH_LONG).show();
		}

		// Only samples and about return here. Every other id, including the two toasted above,
		// goes to the overlay manager with the same offset.
		switch (item.getItemId()) {
		case MENU_SAMPLES:
			startActivity(new Intent(this, SampleLoader.class));
			return true;
		case MENU_ABOUT:
			this.showDialog(DIALOG_ABOUT_ID);
			return true;
		}
		return this.mOsmv.getOverlayManager().onOptionsItemSelected(item,
				MENU_LAST_ID, this.mOsmv);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Builds the about dialog for DIALOG_ABOUT_ID and returns null for any other id. The OK
		// listener is empty because an AlertDialog button dismisses the dialog by itself.
		switch (id) {
		case DIALOG_ABOUT_ID:
			return new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.app_name)
					.setMessage(R.string.about_message)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										final DialogInterface dialog,
										final int which) {
								}
							}).create();
		}
		return null;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public boolean onTrackballEvent(final MotionEvent event) {

		// Forwards trackball events to the map and returns its result.
		return this.mOsmv.onTrackballEvent(event);
	}

	// 高德地图定位
	private void initGps() {
		// Asks for "lbs" updates, with 1000 ms and 10 m as the minimum time and distance between
		// them. The listener is stored in mLocationListener inside the same call.
		locationManagerProxy = LocationManagerProxy.getInstance(this);
		locationManagerProxy.requestLocationUpdates("lbs",
				1000, 10, mLocationListener = new AMapLocationListener() {

					@Override
					public void onStatusChanged(String provider, int status,
							Bundle extras) {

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
					public void onLocationChanged(AMapLocation aMapLocation) {
						// Only the AMapLocation callback acts, and null fixes are skipped. The
						// plain Location and provider callbacks do nothing.
						if (aMapLocation != null) {
							markLocation(aMapLocation);
							Toast.makeText(getApplicationContext(),
									aMapLocation.toString(), Toast.LENGTH_LONG)
									.show();

						}
					}
				});
	}
}
