/*
 * Builds the city picker screen and saves the user's choice. The constructor inflates and shows
 * the layout, wires the widgets in initView, then starts location loading, which needs the adapter
 * that initView creates. The radio buttons and search button only ask the activity to reload, and
 * the results come back through showData, which refills the data list that the three-column grid's
 * adapter reads. Tapping a city writes its id, name and coordinates to shared preferences, sets
 * RESULT_OK and closes the activity.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.LeziyouFirstActivity;
import cn.com.zalvidor.android.LeziyouNew.MainActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SelectCityActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.CitySelectAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description  城市选择view
 */
public class SelectCityGrid extends FunctionView<SelectCityActivity> implements
		View.OnClickListener {

	private static final long serialVersionUID = 194L;
	/**城市列表*/
	private GridView mGridView;
	/**推荐显示*/
	private RadioButton rbRecommend;
	/**显示全部*/
	private RadioButton rbAll;
	/**城市列表适配器*/
	private CitySelectAdapter adapter;
	/**
	 * Last known location, taken either from the loader's return value or from its later callback.
	 */
	private Location location;
	/**搜索框布局*/
	private View searchLayout;
	/**城市名称*/
	private EditText edtName;
	/**城市搜索按钮*/
	private Button btnSearch;
	/**切换搜索框显示的按钮*/
	private View btnRight;
	/**
	 * The adapter is handed this same list, so it is only ever cleared and refilled in place,
	 * never reassigned.
	 */
	private List<Area> data=new ArrayList<Area>();
	private int showType;
	public SelectCityGrid(SelectCityActivity a) {
		super(a);
		view=a.getLayoutInflater().inflate(R.layout.select_city_grid, null);
		a.setContentView(view);
		initCommenView();
		initView(view);
		initLocation();
	}

	public void initView(View view) {
		title.setText("请选择城市");
		progressBar=view.findViewById(R.id.ProgessBar_layout);
		mGridView=(GridView)view.findViewById(R.id.grid_id);
		rbRecommend=(RadioButton) view.findViewById(R.id.radio_one);
		rbAll=(RadioButton) view.findViewById(R.id.radio_two);
		searchLayout=view.findViewById(R.id.search_layout);
		edtName=(EditText) view.findViewById(R.id.search_et);
		btnSearch=(Button) view.findViewById(R.id.search_bt);
		btnRight=view.findViewById(R.id.btn_right);
		mGridView.setNumColumns(3);
		adapter=new CitySelectAdapter(mGridView, activity, data);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes this list directly, which relies on the adapter
				// listing the entries in the same order.
				Area area=data.get(position);
				// All four values are stored as strings, and the coordinates are turned into text
				// by string concatenation.
				ShareValue.getSharePreferenceInstance(activity)
						.setShareValue("cityId",String.valueOf(area.getId()));
				ShareValue.getSharePreferenceInstance(activity)
				.setShareValue("cityName", area.getName());
				ShareValue.getSharePreferenceInstance(activity)
				.setShareValue("CURRENT_CITY_LAT", area.getLatitude()+"");
				ShareValue.getSharePreferenceInstance(activity)
				.setShareValue("CURRENT_CITY_LNG", area.getLongitude()+"");
				activity.setResult(LeziyouFirstActivity.RESULT_OK);
				// If the launching intent's "select" extra is "1", the caller only receives
				// RESULT_OK. If it is anything else, or missing, MainActivity is also
				// started before this one finishes.
				if(!"1".equals(activity.getIntent().getStringExtra("select"))){
					activity.startActivity(new Intent(activity, MainActivity.class));
				}
				activity.finish();
			}
		});
		rbRecommend.setOnClickListener(this);
		rbAll.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnRight.setOnClickListener(this);
	}

	/**
	 * 获取定位
	 * */
	public void initLocation(){
		// Location is handled on two paths: the loader's return value, checked below, and the
		// callback. Both store it, pass it to the adapter and refresh the grid, and a null result
		// on either path leaves any earlier location in place.
		location=new AsyncLocationLoader().loadLocation(activity, new AsyncLocationLoader.LocationCallback(){

			@Override
			public void locationLoaded(Location location) {
				if(location!=null){
					SelectCityGrid.this.location=location;
					adapter.setLocation(SelectCityGrid.this.location);
					adapter.notifyDataSetChanged();
				}
			}
			
		});
		if(location!=null){
			adapter.setLocation(location);
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the bitmaps held by the adapter, guarded in case the adapter was never created.
		if(adapter!=null){
			adapter.clearBitmap();
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// Only a non-empty list replaces the grid. A null argument or an empty list clears it, and
		// the toast depends on the activity's search name: with a name set, the empty result means
		// no matching city (for example, a search returning an empty list shows 没有您要找的城市), and
		// without one it shows 暂时没有数据.
		if(t==null){
			if(!AppMethod.isEmpty(activity.getName())){
				data.clear();
				adapter.notifyDataSetChanged();
				showToast("没有您要找的城市");
			}else{
				data.clear();
				adapter.notifyDataSetChanged();
				showToast("暂时没有数据");
			}
		}else{
			List<Area> list=(List<Area>) t[0];
			if(list!=null&&list.size()>0){
				data.clear();
				data.addAll(list);
				adapter.notifyDataSetChanged();
			}else{
				if(!AppMethod.isEmpty(activity.getName())){
					data.clear();
					adapter.notifyDataSetChanged();
					showToast("没有您要找的城市");
				}else{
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
		// Both tabs clear the search name before reloading, so an empty result there shows the
		// no-data toast rather than the no-match one.
		case R.id.radio_one:
			showType =0;
			activity.setName(null);
			activity.initRecommend();
			break;
		case R.id.radio_two:
			activity.setName(null);
			showType =1;
			activity.initAll();
			break;
		case R.id.search_bt:
			searchCity();
			break;
		case R.id.btn_right:
			// Any state other than GONE, including INVISIBLE, is treated as shown and hides the
			// search bar.
			if(searchLayout.getVisibility()==View.GONE){
				searchLayout.setVisibility(View.VISIBLE);
			}else{
				searchLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	public void clearBitmap(){
		adapter.clearBitmap();
	}
	private void searchCity(){
		String name=edtName.getText().toString();
		// Blank or whitespace-only input only shows a prompt. Otherwise the untrimmed text becomes
		// the activity's search name, and the full list is reloaded through initAll.
		if(name==null||name.trim().length()<1){
			showToast("请输入搜索关键字");
		}else{
			activity.setName(name);
			activity.initAll();
		}
	}
}
