/*
 * Shows a three-column grid of cities that can switch between a recommended list and a full list,
 * with an optional search by name. This class does not load the lists itself: radio and search
 * clicks ask the activity wrapper to invoke initRecommend or initAll. The results come back
 * through showData(Object), which replaces the shared data list behind the adapter. The current
 * search name is held on the wrapper side, read and written through getName and setName, and it
 * decides which empty-result toast appears. Tapping a city saves its id, name and coordinates in
 * shared preferences, sets RESULT_OK and closes the activity.
 */
package cn.com.zalvidor.android.leziyou_res.view.baseview;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.CitySelectAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectCityGrid extends FunctionView<Activity> implements
		android.view.View.OnClickListener {
	private static final long serialVersionUID = 194L;

	private GridView mGridView;

	private CitySelectAdapter adapter;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
	 * keeps the same reference.
	 */
	private List<Area> data = new ArrayList<Area>();
	private Button btnSearch;
	private EditText edtName;

	private Location location;
	private View btnRight;
	private View searchLayout;

	/**
	 * 0 recommended, 1 all
	 */
	private int showType;
	private RadioButton rbRecommend;
	private RadioButton rbAll;

	public SelectCityGrid(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		// The inflated layout becomes the activity's whole content view; initCommenView runs
		// before initView, which writes to the inherited title field.
		view = activity.getLayoutInflater().inflate(R.layout.select_city_grid,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		title.setText("请选择城市");
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		mGridView = (GridView) view.findViewById(R.id.grid_id);
		rbRecommend = (RadioButton) view.findViewById(R.id.radio_one);
		rbAll = (RadioButton) view.findViewById(R.id.radio_two);
		searchLayout = view.findViewById(R.id.search_layout);
		edtName = (EditText) view.findViewById(R.id.search_et);
		btnSearch = (Button) view.findViewById(R.id.search_bt);
		btnRight = view.findViewById(R.id.btn_right);

		mGridView.setNumColumns(3);
		adapter = new CitySelectAdapter(mGridView, activity, data);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the same data list the adapter draws from, so the tapped
				// cell and the saved city match.
				Area area = data.get(position);
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"cityId", String.valueOf(area.getId()));
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"cityName", area.getName());
				// Latitude and longitude are saved as text through string concatenation, under the
				// keys CURRENT_CITY_LAT and CURRENT_CITY_LNG.
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"CURRENT_CITY_LAT", area.getLatitude() + "");
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"CURRENT_CITY_LNG", area.getLongitude() + "");
				activity.setResult(Activity.RESULT_OK);
				// When the launching intent carries select set to "1", the caller only gets
				// RESULT_OK and reads the saved city; with any other value, or none,
				// LeziyouFirstActivity is opened before this activity finishes.
				if (!"1".equals(activity.getIntent().getStringExtra("select"))) {
					activity.startActivity(AppMethod.getIntentByClassName(
							activity, "LeziyouFirstActivity"));
				}
				activity.finish();
			}
		});

		rbRecommend.setOnClickListener(this);
		rbAll.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnRight.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	public void initLocation() {
		// loadLocation may return a location at once and may also report one later through the
		// callback; both paths pass it to the adapter and refresh, and a null from the callback is
		// ignored.
		location = new AsyncLocationLoader().loadLocation(activity,
				new AsyncLocationLoader.LocationCallback() {
					@Override
					public void locationLoaded(Location l) {
						if (l != null) {
							location = l;
							adapter.setLocation(location);
							adapter.notifyDataSetChanged();
						}
					}
				});
		if (location != null) {
			adapter.setLocation(location);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against destruction when no adapter was ever created.
		if (adapter != null) {
			adapter.clearBitmap();
		}
	}

	@Override
	public <T> void showData(T... t) {

	}

	public String getName() {
		return String.valueOf(activityWrapper.invoke("getName", null));
	}

	public void setName(String str) {
		// A non-null name is copied into a new String before it goes to the wrapper; null clears
		// the search name.
		activityWrapper.invoke("setName", str == null ? null : new String(str));
	}

	public <T> void showData(Object t) {
		// Null and an empty list are handled the same way: the grid is emptied and a toast
		// explains why, with the no-matching-city message when a search name is set and the
		// no-data message otherwise.
		if (t == null) {
			if (!AppMethod.isEmpty(getName())) {
				data.clear();
				adapter.notifyDataSetChanged();
				showToast("没有您要找的城市");
			} else {
				data.clear();
				adapter.notifyDataSetChanged();
				showToast("暂时没有数据");
			}
		} else {
			// Unchecked cast; a non-empty list replaces the grid contents entirely.
			List<Area> list = (List<Area>) t;
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				if (!AppMethod.isEmpty(getName())) {
					data.clear();
					adapter.notifyDataSetChanged();
					showToast("没有您要找的城市");
				} else {
					data.clear();
					adapter.notifyDataSetChanged();
					showToast("暂时没有数据");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Both radio buttons clear the search name before loading, so an empty result afterwards
		// shows the general no-data toast rather than the search one.
		if (v.getId() == R.id.radio_one) {
			showType = 0;
			setName(null);
			activityWrapper.invoke("initRecommend", null);
		} else if (v.getId() == R.id.radio_two) {
			setName(null);
			showType = 1;
			activityWrapper.invoke("initAll", null);
		} else if (v.getId() == R.id.search_bt) {
			searchCity();
		} else if (v.getId() == R.id.btn_right) {
			// The right-hand title button toggles the search bar between visible and gone.
			if (searchLayout.getVisibility() == View.GONE) {
				searchLayout.setVisibility(View.VISIBLE);
			} else {
				searchLayout.setVisibility(View.GONE);
			}
		}
	}

	public void clearBitmap() {
		adapter.clearBitmap();
	}

	private void searchCity() {
		String name = edtName.getText().toString();
		// Needs at least one non-space character; the untrimmed text is stored as the name before
		// initAll runs, so a search goes through the same call as the all-cities radio button.
		if (name != null && name.trim().length() >= 1) {
			setName(name);
			activityWrapper.invoke("initAll", null);
		} else {
			showToast("请输入搜索关键字");
		}
	}
}
