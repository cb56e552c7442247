/*
 * Lets the user pick a city from a two-column grid in SelectCityActivity. Two radio buttons switch
 * between recommended cities and all cities, and a search box filters all cities by name. The
 * activity loads cities and returns them through showData, and it holds the search name this view
 * sets with setName. Choosing a city stores its id, name and coordinates in shared preferences,
 * sets the result to RESULT_OK and finishes the activity. Unless the launching intent's "select"
 * extra is "1", it first starts LeziyouFirstActivity. initLocation passes the device location to
 * the adapter.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.extra;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.LeziyouFirstActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SelectCityActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.newstyle.adapter.NewCitySelectAdapter;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;
import cn.net.torsalix.android.api.common.AsyncLocationLoader.LocationCallback;

import java.util.ArrayList;
import java.util.List;

public class NewSelectCityGrid extends FunctionView<SelectCityActivity>
		implements OnClickListener {
	private static final long serialVersionUID = 194L;
	private GridView mGridView;
	private RadioButton rbRecommend;
	private RadioButton rbAll;
	private View searchLayout;
	private EditText edtName;
	private Button btnSearch;
	private Button btnRight;
	private List<Area> data = new ArrayList<Area>();
	private NewCitySelectAdapter adapter;
	// 0 recommended cities, 1 all cities
	private int showType;
	/**
	 * This holds the last device location, set either from loadLocation's return value or later
	 * from its callback.
	 */
	private Location location;

	public NewSelectCityGrid(SelectCityActivity sActivity) {
		super(sActivity);
		view = activity.getLayoutInflater().inflate(R.layout.select_city_grid,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		title.setText("请选择城市");
		view.findViewById(R.id.select_condition).setVisibility(View.GONE);

		progressBar = view.findViewById(R.id.ProgessBar_layout);
		mGridView = (GridView) view.findViewById(R.id.grid_id);
		rbRecommend = (RadioButton) view.findViewById(R.id.radio_one);
		rbAll = (RadioButton) view.findViewById(R.id.radio_two);
		searchLayout = view.findViewById(R.id.search_layout);
		edtName = (EditText) view.findViewById(R.id.search_et);
		btnSearch = (Button) view.findViewById(R.id.search_bt);
		btnRight = (Button) view.findViewById(R.id.btn_right);
		mGridView.setNumColumns(2);
		adapter = new NewCitySelectAdapter(mGridView, activity, data);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The grid has no header, so arg2 indexes data directly.
				Area area = data.get(arg2);
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"cityId", String.valueOf(area.getId()));
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"cityName", area.getName());
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"CURRENT_CITY_LAT", area.getLatitude() + "");
				ShareValue.getSharePreferenceInstance(activity).setShareValue(
						"CURRENT_CITY_LNG", area.getLongitude() + "");
				// The value -1 is Activity.RESULT_OK, which tells a caller waiting for a result
				// that a city was chosen.
				activity.setResult(-1);
				// When launched with select set to "1", the screen only returns to its caller; any
				// other value, or no value, goes on to LeziyouFirstActivity.
				if (!"1".equals(activity.getIntent().getStringExtra("select")))
					activity.startActivity(new Intent(activity,
							LeziyouFirstActivity.class));
				activity.finish();
			}
		});

		rbRecommend.setOnClickListener(this);
		rbAll.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnRight.setOnClickListener(this);

	}

	public void initLocation() {
		AsyncLocationLoader locationLoader = new AsyncLocationLoader();
		// Both the returned location and the callback's location are applied to the adapter when
		// non-null, so the grid updates whichever way loadLocation delivers one.
		location = locationLoader.loadLocation(activity,
				new LocationCallback() {

					@Override
					public void locationLoaded(Location location) {
						if (location != null) {
							// The field is set through the qualified name because the callback
							// parameter shadows it.
							NewSelectCityGrid.this.location = location;
							adapter.setLocation(NewSelectCityGrid.this.location);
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
		if (adapter != null) {
			adapter.clearBitmap();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// With no result, the message depends on the search name: a set name reports that the city
		// was not found, otherwise it reports no data. Data is cleared in every branch, so a
		// failed search empties the grid instead of leaving old cities.
		if (t == null) {
			if (!AppMethod.isEmpty(activity.getName())) {
				data.clear();
				adapter.notifyDataSetChanged();
				showToast("没有您要找的城市");
			} else {
				data.clear();
				adapter.notifyDataSetChanged();
				showToast("暂时没有数据");
			}
		} else {
			// Only t[0] is read, with no length or type check, so callers must pass a List of Area
			// first.
			List<Area> list = (List<Area>) t[0];
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				if (!AppMethod.isEmpty(activity.getName())) {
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
		switch (v.getId()) {
		case R.id.btn_right:
			// The right title button toggles the search bar's visibility.
			if (searchLayout.getVisibility() == View.GONE) {
				searchLayout.setVisibility(View.VISIBLE);
			} else {
				searchLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.search_bt:
			searchCity();
			break;
		case R.id.radio_one:
			showType = 0;
			// Clearing the name first makes showData report an empty result as "no data" rather
			// than as a failed search.
			activity.setName(null);
			activity.initRecommend();
			break;
		case R.id.radio_two:
			activity.setName(null);
			showType = 1;
			activity.initAll();
			break;
		}
	}

	public void clearBitmap() {
		adapter.clearBitmap();
	}

	private void searchCity() {
		String s = edtName.getText().toString();
		// Blank or whitespace-only input is rejected with a prompt, but the untrimmed text is what
		// gets stored as the name.
		if (s == null || s.trim().length() < 1) {
			showToast("请输入搜索关键字");
			return;
		}
		activity.setName(s);
		// A search always reloads through initAll, whichever radio button is checked; showData
		// later sees the name set here when choosing its message.
		activity.initAll();

	}
}
