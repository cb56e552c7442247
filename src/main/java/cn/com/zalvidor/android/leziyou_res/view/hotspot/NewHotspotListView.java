/*
 * Shows a pull-to-refresh list of hotspots, with a search bar, a map button and one drop-down
 * panel that lists either sort options or tag filters. Filter, search and sort choices are not
 * applied here: each is sent by name through activityWrapper.invoke (for example "setChannelCode"
 * or "setOrderString"), followed by "freshDbData" so the hosting activity reloads. The activity
 * then pushes results back through showData and showTag. Those methods refill the data and tags
 * lists in place and notify the adapters. Item clicks open a detail activity, and the map button
 * passes the current list through AppCache.
 */
package cn.com.zalvidor.android.leziyou_res.view.hotspot;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.HotspotXianjuListAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.SortAdatper;
import cn.com.zalvidor.android.leziyou_res.adapter.TypesAdatper;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.LeziyouConstant;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotOperoterType;
import cn.com.zalvidor.android.leziyou_res.domain.SelectItem;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshBase;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is built in the constructor, so creating an instance replaces the activity's content
 * view with this layout.
 */
public class NewHotspotListView extends BaseHotspotListView implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 1L;
	
	private Button btnMap, btnSearch;
	private View addview;
	private CheckBox showTag, showSort;
	private LinearLayout selectlayout;
	private ListView listType,listTag;
	public PullToRefreshListView refreshListView;
	private ListView listView;
	private HotspotXianjuListAdapter mAdapter;
	private View searchLayout;
	private EditText searchEt;
	private Button searchSubmitBt;
	
	private TypesAdatper typesAdatper;
	/**
	 * Identifies which list the shared drop-down panel currently shows, so a second tap on the
	 * same button closes it instead of reloading it.
	 */
	private final int TYPE_TAG=1;
	private final int TYPE_SORT=2;
	/**
	 * Starts at 0, which matches neither TYPE_TAG nor TYPE_SORT, so the first tap on either button
	 * always opens the panel.
	 */
	private int showType;
	
	/**
	 * The same list instance is handed to the list adapter, and the showData methods mutate it
	 * rather than reassign it.
	 */
	private List<Hotspot> data = new ArrayList<Hotspot>();
	/**
	 * Position 0 is the synthetic "all" tag added in showTag, which has no id and clears the
	 * channel filter.
	 */
	private List<Tag> tags = new ArrayList<Tag>();
	
	private String typeName;
	private String typeCode;
	private String type;

	
	private HotspotOperoterType hotspotOperoterType;
	
	/**
	 * Remembered across panel openings so initSortList can highlight the last chosen option; it
	 * starts at the default-sort label.
	 */
	private String sortName = "默认排序";
	/**
	 * Order matters here: initView must run before initAddview, because the panel's click handlers
	 * update the showTag checkbox found there.
	 */
	public NewHotspotListView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_xianju_list, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initAddview();

	}
	/**
	 * Inflates the drop-down panel and overlays it on the activity with addContentView rather than
	 * placing it inside the main layout. It stays hidden until a sort or tag button opens it.
	 */
	private void initAddview() {
		addview = activity.getLayoutInflater().inflate(R.layout.hotspot_xianju_addview, null);
		listType = (ListView)addview.findViewById(R.id.list_type);
		listTag = (ListView)addview.findViewById(R.id.list_tag);
		listTag.setVisibility(View.GONE);
		typesAdatper = new TypesAdatper(activity, tags);
		listType.setAdapter(typesAdatper);
		listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					Tag tag = tags.get(arg2);
					typeName = tag.getName();
					// A tag without an id (the "all" entry) clears the channel code. Otherwise the
					// code is "#" plus the id, e.g. id 12 gives "#12".
					if (tag.getId() == null) {
						activityWrapper.invoke("setChannelCode", "");
					} else {
						final String nullStrc = "#"
								+ tags.get(arg2).getId();
						activityWrapper.invoke("setChannelCode", nullStrc);
					}
					activityWrapper.invoke("freshDbData", null);
					addview.setVisibility(View.GONE);
					showTag.setChecked(false);
					showTag.setBackgroundResource(R.drawable.type_btn_first);
					// The trailing spaces pad the button label.
					showTag.setText(tags.get(arg2).getName() + "        ");
					setTitle(typeName);
					typesAdatper.notifyDataSetChanged(typeName);

			}
		});
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		activity.addContentView(addview, params);
		addview.setVisibility(View.GONE);

	}
	@Override
	public void initView(View view) {


		
		btnMap = (Button) view.findViewById(R.id.btn_right_map);
		btnSearch = (Button) view.findViewById(R.id.btn_right_search);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.hotspot_list);
		refreshListView.setOnRefreshListener(new OnOrderRefreshListener());
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		showSort = (CheckBox)view.findViewById(R.id.sort_bt);
		showTag = (CheckBox)view.findViewById(R.id.tag_bt);
		listView = refreshListView.getRefreshableView();
		searchLayout =  view.findViewById(R.id.search_layout);
		searchSubmitBt = (Button)view.findViewById(R.id.search_submit_bt);
		searchEt = (EditText)view.findViewById(R.id.search_et);
		// The adapter receives the data list itself, so refilling data and notifying is enough to
		// redraw.
		mAdapter = new HotspotXianjuListAdapter(activity, data, refreshListView.getRefreshableView(),1);
		refreshListView.getRefreshableView().setAdapter(mAdapter);
		refreshListView.getRefreshableView().setOnItemClickListener(this);
		searchSubmitBt.setOnClickListener(this);
		// The search hint follows the hotspot code; an unrecognised code leaves the hint as the
		// layout defines it.
		if (hotspotOperoterType != null) {
			if ("JD".equals(hotspotOperoterType.getHotspotCode())) {
				searchEt.setHint("请输入景点名称");
			} else if ("JQ".equals(hotspotOperoterType.getHotspotCode())) {
				searchEt.setHint("请输入景区名称");
			} else if ("MS".equals(hotspotOperoterType.getHotspotCode())) {
				searchEt.setHint("请输入饭店名称");
			} else if ("ZS".equals(hotspotOperoterType.getHotspotCode())) {
				searchEt.setHint("请输入酒店名称");
			} else if ("YL".equals(hotspotOperoterType.getHotspotCode())) {
				searchEt.setHint("请输入娱乐场所名称");
			} else if ("GW".equals(hotspotOperoterType.getHotspotCode())) {
				searchEt.setHint("请输入购物场所名称");
			}
		} else {
			searchEt.setHint("请输入景点或景区名称");
		}
		



	
		btnSearch.setOnClickListener(this);
		btnMap.setOnClickListener(this);
		showSort.setOnClickListener(this);
		showTag.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_right_search) {
			// The search bar toggles only when there is data; with an empty list the tap does
			// nothing.
			if(data != null && !data.isEmpty()){
				if(searchLayout.getVisibility()==View.VISIBLE){
					searchLayout.setVisibility(View.GONE);
				}else{
					searchLayout.setVisibility(View.VISIBLE);
				}
			}
			
		}else if(v.getId() == R.id.search_submit_bt){
			// The search key is set first, then the reload is requested, so the refresh uses the
			// new key.
			activityWrapper.invoke("setSearchKey", searchEt.getText().toString());
			activityWrapper.invoke("freshDbData", null);
		}else if (v.getId() == R.id.btn_right_map) {

			if (data != null && !data.isEmpty()) {
				Intent intent = AppMethod.getIntentByClassName(activity, "NavigatActivity");
				intent.putExtra("type", 2);
				intent.putExtra("title", title.getText());
				// The list travels through AppCache under "hotspots" rather than inside the
				// intent. The intent carries only the mode 2 and the current title.
				AppCache.put("hotspots", data);
				activity.startActivity(intent);
			}
		} else if (v.getId() == R.id.sort_bt) {
			// The panel closes only if it is open and already showing sort options. If it shows
			// tags, the same panel switches to sort content and the tag button is unchecked.
			if (addview.getVisibility() == View.VISIBLE && showType == TYPE_SORT) {
				showSort.setChecked(false);
				showSort.setBackgroundResource(R.drawable.type_btn_first);

				addview.setVisibility(View.GONE);
			} else {
				initSortList();
				addview.setVisibility(View.VISIBLE);

				showSort.setChecked(true);
				showTag.setChecked(false);

				showTag.setBackgroundResource(R.drawable.type_btn_first);
				showSort.setBackgroundResource(R.drawable.type_btn_first_select);

				showType = TYPE_SORT;
			}
		} else if (v.getId() == R.id.tag_bt) {
			// Tags are requested from the activity on every tag-button tap, including the tap that
			// closes the panel. The list is filled later when the activity calls showTag.
			activityWrapper.invoke("getTagsSelectors", null);
			
			if (addview.getVisibility() == View.VISIBLE  && showType==TYPE_TAG) {
				showTag.setChecked(false);
				showTag.setBackgroundResource(R.drawable.type_btn_first);

				addview.setVisibility(View.GONE);
			} else {
				initTypesList();
				addview.setVisibility(View.VISIBLE);

				showTag.setChecked(true);
				showSort.setChecked(false);

				showSort.setBackgroundResource(R.drawable.type_btn_first);
				showTag.setBackgroundResource(R.drawable.type_btn_first_select);

				showType=TYPE_TAG;
			}
		}

	}
	/**
	 * Resets listType to the tag adapter and handler, because initSortList swaps both on the same
	 * ListView.
	 */
	private void initTypesList() {
		if(typesAdatper == null){
			typesAdatper = new TypesAdatper(activity, tags);
		}
		listType.setAdapter(typesAdatper);
		listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					Tag tag = tags.get(arg2);
					typeName = tag.getName();
					if (tag.getId() == null) {
						activityWrapper.invoke("setChannelCode", "");
					} else {
						final String nullStrc = "#"
								+ tags.get(arg2).getId();
						activityWrapper.invoke("setChannelCode", nullStrc);
					}
					activityWrapper.invoke("freshDbData", null);
					addview.setVisibility(View.GONE);
					showTag.setChecked(false);
					showTag.setBackgroundResource(R.drawable.type_btn_first);
					showTag.setText(tags.get(arg2).getName() + "        ");
					setTitle(typeName);
					typesAdatper.notifyDataSetChanged(typeName);

			}
		});
	}
	
	/**
	 * Sort options depend on the hotspot code found for typeCode in LeziyouConstant.opMap. If no
	 * entry exists, the "JQ" options are used.
	 */
	private void initSortList() {
		HotspotOperoterType operoterType = LeziyouConstant.opMap.get(typeCode);
		// Declared final so the click handler below can read the chosen item's name.
		final List<SelectItem> items = SelectItem.getSortSelectList(operoterType == null ? "JQ" : operoterType.getHotspotCode());
		final SortAdatper sortAdatper = new SortAdatper(activity, items);
		listType.setAdapter(sortAdatper);
		if (!AppMethod.isEmpty(sortName)) {
			sortAdatper.notifyDataSetChanged(sortName);
		}
		listTag.setVisibility(View.GONE);
		listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				sortName = items.get(arg2).getName();
				showSort.setText(sortName);
				// Distance sorting reorders the loaded data list in place through the activity and
				// redraws without a reload. The other options set an ORDER BY fragment and request
				// a fresh database query.
				if ("距离".equals(sortName)) {
					activityWrapper.invoke("doSortByDistance",data);
					mAdapter.notifyDataSetChanged();
				} else if("拼音".equals(sortName)){
					activityWrapper.invoke("setOrderString", "name COLLATE LOCALIZED");
					activityWrapper.invoke("freshDbData", null);
				}else if("价格高到低".equals(sortName)){
					// The cast makes price compare as a number, so 100 sorts above 20 instead of
					// below it as text would.
					activityWrapper.invoke("setOrderString", "cast (price as int) DESC");
					activityWrapper.invoke("freshDbData", null);
				}else if("价格低到高".equals(sortName)){
					activityWrapper.invoke("setOrderString", "cast (price as int) ASC");
					activityWrapper.invoke("freshDbData", null);
				}else if("评价".equals(sortName)){
					activityWrapper.invoke("setOrderString", "recommendIndex DESC");
					activityWrapper.invoke("freshDbData", null);
				}else if("默认排序".equals(sortName)){
					// An empty order string restores the query's default ordering.
					activityWrapper.invoke("setOrderString", "");
					activityWrapper.invoke("freshDbData", null);
				}
				addview.setVisibility(View.GONE);
				sortAdatper.notifyDataSetChanged(sortName);
				showSort.setChecked(false);
				showSort.setBackgroundResource(R.drawable.type_btn_first);
			}
		});
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The clicked position indexes the data list directly, and only the hotspot id is passed
		// to the detail screen.
		Hotspot hotspot = data.get(arg2);
		Intent intent = AppMethod.getIntentByClassName(activity, "XianjuHotspotInfoActivity");
		intent.putExtra("hotspotId", hotspot.getId());
		activity.startActivity(intent);
	
	}
	private class OnOrderRefreshListener implements PullToRefreshBase.OnRefreshListener {
		@Override
		public void onRefresh() {
			// A pull-to-refresh asks the activity to reload its data, passing "N".
			activityWrapper.invoke("initData", "N");
		}
	}
	@Override
	public <T> void showData(T... t) throws Exception {
		// Unchecked cast: the first argument must be a List of Hotspot. A null or empty list
		// leaves the view empty rather than failing.
		List<Hotspot> list = (List<Hotspot>) t[0];
		data.clear();
		if (list != null && list.size() > 0) {
			data.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * Same refill as the varargs form, for callers that already hold a typed list.
	 */
	public void showData(List<Hotspot> list){
		data.clear();
		if (list != null && list.size() > 0) {
			data.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void showTag(List<Tag> list){
		// The tags list is rebuilt with the "all" entry first, so with n real tags it ends up
		// holding n + 1 entries.
		tags.clear();
		Tag tag = new Tag();
		tag.setName("全部");
		tags.add(tag);
		if (list != null && list.size() > 0) {
			tags.addAll(list);
		}
		int size =tags.size();
		Log.w("tags", size+"-");
		typesAdatper.notifyDataSetChanged();
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	
}
