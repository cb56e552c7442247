/*
 * Builds the search-condition panel from search_type_layout and sends every button click through
 * one onClick switch. The price and distance pickers fill the price and distance fields from fixed
 * option lists. The hotspot-type picker loads HotspotType rows on a background thread, and the tag
 * picker asks HotspotService, whose answer comes back through onDbComplete and is shown in a
 * second dialog. Chosen values stay in fields until submit, when searchByCodition copies them into
 * a Bundle. The distance picker stays unavailable until the location lookup started in initView
 * has stored a location.
 */
package cn.com.zalvidor.android.LeziyouNew.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.SearchListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Search-condition panel. It collects a price range, tag, hotspot type and distance, then on
 * submit starts SearchListActivity with them in a Bundle under the extra "data". It also receives
 * tag query results through ZalvidorListener.
 */
public class SearchType extends FragFunctionView<Activity> implements
		View.OnClickListener, ZalvidorListener {
	private static final long serialVersionUID = 209l;
	private TextView locationTv;
	private Button priceBt;
	private Button styleBt;
	private Button hotspotTypeBt;
	private Button distanceBt;
	private Button submitBt;
	private Dialog alertDialog;
	/**
	 * Holds a [min, max] price pair as strings; null means no price filter and is what the first
	 * option sets.
	 */
	private String[] price = new String[2];
	private String tagId;
	/**
	 * Null means no distance filter, and searchByCodition then leaves the "distance" key out of
	 * the Bundle.
	 */
	private Float distance;
	/**
	 * spotType and type start at 1 and "JQ" and are replaced together from the chosen
	 * HotspotType's id and code; spotType also scopes the tag query in showTags.
	 */
	private Long spotType = 1L;
	private String type = "JQ";
	/**
	 * Mirrors the last loaded type list, so a dialog index can be mapped back to its HotspotType.
	 */
	private List<HotspotType> types = new ArrayList<HotspotType>();
	private List<Tag> tags;
	private Location location;

	public SearchType(Activity _activity) {
		super(_activity);
		view = _activity.getLayoutInflater().inflate(
				R.layout.search_type_layout, null);
		// Runs after the layout is inflated and before initView looks up the buttons in it.
		this.initCommenView();
		this.initView(view);
	}

	@Override
	public void initView(View _view) {
		locationTv = (TextView) _view.findViewById(R.id.location_tv);
		priceBt = (Button) _view.findViewById(R.id.price_id);
		styleBt = (Button) _view.findViewById(R.id.style_id);
		hotspotTypeBt = (Button) _view.findViewById(R.id.by_hotspot_type_id);
		distanceBt = (Button) _view.findViewById(R.id.by_distance);
		submitBt = (Button) _view.findViewById(R.id.submit_id);
		priceBt.setOnClickListener(this);
		styleBt.setOnClickListener(this);
		hotspotTypeBt.setOnClickListener(this);
		distanceBt.setOnClickListener(this);
		submitBt.setOnClickListener(this);
		AsyncLocationLoader asyncLoader = new AsyncLocationLoader();
		// The returned value is stored here, and the callback stores a location that arrives later.
		// The distance option checks this field for null.
		location = asyncLoader.loadLocation(activity,
				new AsyncLocationLoader.LocationCallback() {

					@Override
					public void locationLoaded(Location location) {
						SearchType.this.location = location;
					}
				});
	}

	@Override
	public <T> void showData(T... t) throws Exception {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.price_id:
			final String[] strings = activity.getResources().getStringArray(
					R.array.search_price);
			alertDialog = new AlertDialog.Builder(activity).setTitle("请选择价格区间")
					.setItems(strings, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The index picks both the label and the switch case, so the entries
							// of search_price must stay in the order of cases 0–5; for example,
							// index 3 yields the label at position 3 and price ["100", "300"].
							priceBt.setText(strings[which]);
							// "全部" clears the array, so a later range needs a new one
							if (price == null) {
								price = new String[2];
							}
							// Option 0 sets price to null; the null check above then builds a new
							// array on the next non-zero choice.
							switch (which) {
							case 0:
								price = null;
								break;
							case 1:
								price[0] = "0";
								price[1] = "0";
								break;
							case 2:
								price[0] = "0";
								price[1] = "100";
								break;
							case 3:
								price[0] = "100";
								price[1] = "300";
								break;
							case 4:
								price[0] = "300";
								price[1] = "1000";
								break;
							case 5:
								price[0] = "1000";
								// Serves as the upper bound for the open-ended top range.
								price[1] = "1000000000";
								break;
							}
						}
					}).show();
			break;
		case R.id.style_id:
			showTags();
			break;
		case R.id.by_hotspot_type_id:
			showTypeList();
			break;
		case R.id.by_distance:
			// The location stays null until the loader returns one or the callback stores a later
			// fix.
			if (location == null) {
				Toast.makeText(activity, "等待定位当前位置...", 3000).show();
			} else {
				final String[] dis = activity.getResources().getStringArray(
						R.array.search_distance);
				alertDialog = new AlertDialog.Builder(activity).setTitle(
						"请选择距离区间").setItems(dis,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								distanceBt.setText(dis[which]);
								// The cases must match the order of search_distance; for example,
								// index 2 sets 0.5f and index 0 clears the filter.
								switch (which) {
								case 0:
									distance = null;
									break;
								case 1:
									distance = 0.1f;
									break;
								case 2:
									distance = 0.5f;
									break;
								case 3:
									distance = 1f;
									break;
								case 4:
									distance = 5f;
									break;
								case 5:
									distance = 10f;
									break;
								}
							}
						}).show();
			}
			break;
		case R.id.submit_id:
			searchByCodition();
			break;
		}
	}

	private void searchByCodition() {
		Bundle b = new Bundle();
		// A null price is stored as a null array, so the receiver sees the key with no value.
		b.putStringArray("price", price);
		b.putString("tag", tagId);
		if (distance != null)
			b.putDouble("distance", distance.floatValue());
		b.putString("type", type);
		// Converts the Long to int through its decimal string; a value outside the int range would
		// throw NumberFormatException.
		b.putInt("spotType", Integer.valueOf(spotType + ""));
		Intent intent = new Intent(activity, SearchListActivity.class);
		intent.putExtra("data", b);
		activity.startActivity(intent);
	}

	// 动态查询showTypeList
	private void showTypeList() {
		showProgressBar();
		// Runs the DAO query off the UI thread; the result and the dialog are posted back with
		// runOnUiThread, because views and dialogs must be touched on the UI thread.
		new HandlerThread("getTypes") {
			public void run() {
				try {
					final List<HotspotType> list = getHelper()
							.getHotspotTypeDao().queryForAll();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgressBar();
							// An empty or null result leaves types unchanged and shows no dialog,
							// but the progress bar is hidden either way.
							if (list != null && list.size() > 0) {
								types.clear();
								types.addAll(list);
								final String[] items = new String[types.size()];
								for (int i = 0; i < types.size(); i++) {
									items[i] = types.get(i).getName();
								}
								alertDialog = new AlertDialog.Builder(activity)
										.setTitle("类别")
										.setItems(items,
												new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														hotspotTypeBt
																.setText(items[which]);
														// which indexes types directly, because items was
														// filled in the same order.
														spotType = types.get(
																which).getId();
														type = types.get(which)
																.getCode();
													}
												}).create();
								alertDialog.show();
							}
						}
					});
				} catch (SQLException e) {
					// On a query failure the only visible effect is that the progress bar is
					// hidden.
					e.printStackTrace();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							hideProgressBar();
						}
					});
				}
			}
		}.start();
	}

	// 动态查询
	private void showTags() {
		showProgressBar();
		// Uses the stored cityId as the area filter for the tag query.
		String areaId = ShareValue
				.getSharePreferenceInstance(activity)
				.getShareValue("cityId");
		String appId="132";
		// The tags come back asynchronously through onDbComplete under the name "getTagsSelects",
		// and the progress bar stays up until then.
		HotspotService.getTagsSelects(getHelper(), SearchType.this,
				String.valueOf(spotType), areaId, appId);
	}

	private void showTagDialog(final List<Tag> tags) {
		if (tags == null || tags.isEmpty())
			return;
		// Labels are shifted by one to make room for the "全部" entry at index 0; for example, which
		// = 2 maps to tags.get(1) and gives tagId "#" plus that tag's id.
		String[] ss = new String[tags.size() + 1];
		ss[0] = "全部";
		final String[] items = ss;
		for (int i = 0; i < tags.size(); i++) {
			items[i + 1] = tags.get(i).getName();
		}
		alertDialog = new AlertDialog.Builder(activity).setTitle("类型")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						styleBt.setText(items[which]);
						if (which != 0) {
							tagId = "#" + tags.get(which-1).getId(); 
						} else {
							tagId = null;
						}
					}
				}).create();
		alertDialog.show();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDbComplete(String service, Object result) {
		this.hideProgressBar();
		// The progress bar is hidden for any service, but only a non-empty result for
		// "getTagsSelects" opens the dialog.
		if (service.equals("getTagsSelects") && result != null) {
			List<Tag> tags = (List<Tag>) result;
			if (tags != null && tags.size() > 0) {
				showTagDialog(tags);
			}
		}
	}

	@Override
	public void onNetWorkComplete(String service, Object result) {

	}

	@Override
	public void onException(Exception arg0) {

	}

	@Override
	public void onError(Exception arg0) {

	}

	@Override
	public void onCancel() {

	}
}
