/*
 * Builds the hotspot list screen: it inflates the layout, reads the "op" extra to pick a hotspot
 * type, and wires a pull-to-refresh list, a search bar and three filter buttons for district, tag
 * and sort. Filter, sort and search choices don't query anything here; they pass values to the
 * activity wrapper through invoke ("setAreaId", "setChannelCode", "setOrderString",
 * "setSearchKey") and then invoke "freshDbData". The rows live in data, which is the adapter's own
 * list, so showData changes it in place and then notifies the adapter. The sort and tag pickers
 * share one grid view, and the static select field records which button opened it, so a second tap
 * on that button closes it.
 */
package cn.com.zalvidor.android.leziyou_res.view.hotspot;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.HotspotListAdapter;
import cn.com.zalvidor.android.leziyou_res.adapter.SelectAdatper;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.LeziyouConstant;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotOperoterType;
import cn.com.zalvidor.android.leziyou_res.domain.SelectItem;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class HotspotListView extends BaseHotspotListView implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 57L;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private LinearLayout selectlayout;
	private GridView gridView;
	private View searchLayout;
	private Button searchSubmitBt;
	private EditText searchEt;
	private RadioButton showDistrict, showSort, showTag;
	/**
	 * Handed to the adapter by reference, so it is only cleared and refilled, never replaced; item
	 * clicks and the map button also read it.
	 */
	private List<Hotspot> data = new ArrayList<Hotspot>();
	private HotspotListAdapter mAdapter;

	/**
	 * These three values are what select holds; 0 means no picker is open.
	 */
	public static final int SELECT_DISTRICT = 1;

	public static final int SELECT_TAG = 2;
	public static final int SELECT_SORT = 3;

	private Button btnMap;
	private Button btnSearch;
	// 所在哪个列表选中的筛选0未选中，1区域，2标签，3排序
	private static int select = 0;
	// 排序的方式，1按距离，0按数据库排序
	private int orderType;
	/**
	 * Null when the intent has no "op" extra or opMap has no entry for it; initView then uses the
	 * generic search hint.
	 */
	protected HotspotOperoterType hotspotOperoterType;

	/**
	 * The content view must be set before initCommenView and initView look up views, and
	 * hotspotOperoterType must be read before initView because it picks the search hint.
	 */
	public HotspotListView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_list, null);
		activity.setContentView(view);
		String str = activity.getIntent().getStringExtra("op");
		if (str != null) {
			// Upper-casing lets "jd" and "JD" reach the same opMap entry.
			hotspotOperoterType = LeziyouConstant.opMap.get(str.toUpperCase());
		}

		this.initCommenView();
		initView(view);
		initClickListener();

	}

	private void initData() {
		showProgressBar();
	}

	public void initView(View view) {
		setTitle(activity.getIntent().getStringExtra("title"));
		btnMap = (Button) view.findViewById(R.id.btn_right_map);
		btnMap.setText("");
		btnMap.setBackgroundResource(R.drawable.top_map);
		btnMap.setOnClickListener(this);
		btnMap.setVisibility(View.VISIBLE);

		btnSearch = ((Button) view.findViewById(R.id.btn_right_search));
		btnSearch.setText("");
		btnSearch.setBackgroundResource(R.drawable.top_search);
		btnSearch.setOnClickListener(this);
		btnSearch.setVisibility(View.VISIBLE);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.hotspot_list);
		gridView = (GridView) view.findViewById(R.id.gv_id);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		showDistrict = (RadioButton) view.findViewById(R.id.district_bt);
		showSort = (RadioButton) view.findViewById(R.id.sort_bt);
		showTag = (RadioButton) view.findViewById(R.id.tag_bt);
		// Same list view that the adapter and item click listener are attached to below.
		listView = refreshListView.getRefreshableView();
		searchLayout = view.findViewById(R.id.search_layout);
		searchSubmitBt = (Button) view.findViewById(R.id.search_submit_bt);
		searchEt = (EditText) view.findViewById(R.id.search_et);
		mAdapter = new HotspotListAdapter(activity, data,
				refreshListView.getRefreshableView(), 1);
		refreshListView.getRefreshableView().setAdapter(mAdapter);
		refreshListView.getRefreshableView().setOnItemClickListener(this);
		searchSubmitBt.setOnClickListener(this);
		// Picks the search hint from the hotspot code; a code outside these six keeps the layout's
		// own hint.
		if (this.hotspotOperoterType != null) {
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
	}

	private void initClickListener() {
		showDistrict.setOnClickListener(onRadioListener);
		showSort.setOnClickListener(onRadioListener);
		showTag.setOnClickListener(onRadioListener);
	}

	/**
	 * A null or empty list leaves the current rows on screen, unlike the varargs overload, which
	 * clears them first.
	 */
	public void showData(List<Hotspot> data) {
		if (data != null && data.size() > 0) {
			this.data.clear();
			this.data.addAll(data);
			mAdapter.notifyDataSetChanged();
		}
	}

	// 响应筛选按钮事件
	private View.OnClickListener onRadioListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.district_bt) { // 区域
				activityWrapper.invoke("getDistrictSelectors", null);
			} else if (v.getId() == R.id.tag_bt) { // 标签
				activityWrapper.invoke("getTagsSelectors", null);
			} else if (v.getId() == R.id.sort_bt) { // 排序
				showSortTag();
			}
		}
	};

	@Override
	public void setOnClickListener(View.OnClickListener lis) {

	}

	public PullToRefreshListView getRefreshListView() {
		return this.refreshListView;
	}

	/**
	 * Only t[0] is read, cast unchecked to List<Hotspot>. Rows are cleared first so a null or
	 * empty result shows an empty list and a toast; a filled result is redrawn with orderType, so
	 * a distance sort still applies after a reload.
	 */
	@Override
	public <T> void showData(T... t) {

		this.data.clear();
		if (t == null || t[0] == null) {
			mAdapter.notifyDataSetChanged();
			showToast("暂时没有数据，请重试");
			return;
		}

		List<Hotspot> list = (List<Hotspot>) t[0];
		if (list != null && list.size() > 0) {
			this.data.addAll(list);
			mAdapter.notifyDataSetChanged(orderType);
		}else{
		    mAdapter.notifyDataSetChanged();
		    showToast("暂时没有数据，请重试");
		}

	}

	/**
	 * Adapter bitmaps are released before the base class tears the screen down.
	 */
	public void onDestroy() {
		if (mAdapter != null) {
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}

	// 显示排序方式
	public void showSortTag() {
		if (gridView.getVisibility() == View.VISIBLE && select == SELECT_SORT) {
			gridView.setVisibility(View.GONE);
			showSort.setChecked(false);
		} else {

			gridView.setVisibility(View.VISIBLE);
			select = SELECT_SORT;
			HotspotOperoterType opt = (HotspotOperoterType) this.activityWrapper
					.invoke("getHotspotOperoterType", null);
			final List<SelectItem> items = SelectItem
					.getSortSelectList(opt == null ? "JQ" : opt
							.getHotspotCode());
			gridView.setAdapter(new SelectAdatper(activity, gridView, items));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Options are matched by their displayed name. "距离" sets orderType 1 and sorts
					// the rows already loaded through the wrapper, redrawing with no reload; each
					// other option sets orderType 0, passes an SQL ORDER BY fragment and reloads.
					String cn = items.get(position).getName();
					showSort.setText(cn);
					if ("距离".equals(cn)) {
						orderType = 1;
					    activityWrapper.invoke("doSortByDistance", data);
						mAdapter.notifyDataSetChanged(orderType);
					} else if ("拼音".equals(cn)) {
						orderType = 0;
						activityWrapper.invoke("setOrderString", "name COLLATE LOCALIZED");
						activityWrapper.invoke("freshDbData", null);
					} else if ("价格高到低".equals(cn)) {
						orderType = 0;
						activityWrapper.invoke("setOrderString", "cast (price as int) DESC");
						activityWrapper.invoke("freshDbData", null);
					} else if ("价格低到高".equals(cn)) {
						orderType = 0;
						activityWrapper.invoke("setOrderString", "cast (price as int) ASC");
						activityWrapper.invoke("freshDbData", null);
					} else if ("评价".equals(cn)) {
						orderType = 0;
						activityWrapper.invoke("setOrderString", "recommendIndex DESC");
						activityWrapper.invoke("freshDbData", null);
					} else if ("默认排序".equals(cn)) {
						orderType = 0;
						// Default order passes an empty order string before reloading.
						activityWrapper.invoke("setOrderString", "");
						activityWrapper.invoke("freshDbData", null);
					}
					// The grid closes after any pick, even a name that matches no branch.
					gridView.setVisibility(View.GONE);
				}
			});
		}
	}

	@Override
	public void showTag(final List<Tag> tags) {
		// Same toggle as the sort picker, keyed on SELECT_TAG.
		if (gridView.getVisibility() == View.VISIBLE && select == SELECT_TAG) {
			gridView.setVisibility(View.GONE);
			showTag.setChecked(false);
		} else {
			// select is set even when tags is empty, in which case no grid is shown.
			select = SELECT_TAG;
			if (tags != null && tags.size() > 0) {
				final List<SelectItem> items = new ArrayList<SelectItem>();
				// "全部" takes position 0, so position p maps to tags.get(p - 1); for example
				// position 2 is tags.get(1), sent as "#" plus its id.
				SelectItem item = new SelectItem("全部");
				items.add(item);
				for (Tag tag : tags) {
					items.add(new SelectItem(tag.getIcon(), 0, 2, tag.getName()));
				}

				gridView.setVisibility(View.VISIBLE);
				gridView.setAdapter(new SelectAdatper(activity, gridView, items));
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						showTag.setText(items.get(position).getName());
						// Position 0 clears the channel code, so the reload drops the tag filter.
						if (position == 0) {
							activityWrapper.invoke("setChannelCode", "");
						} else {
							String channel = "#" + tags.get(position - 1).getId();
							activityWrapper.invoke("setChannelCode", channel);
						}
						activityWrapper.invoke("freshDbData", null);
						gridView.setVisibility(View.GONE);
					}
				});
			}
		}

	}

	@Override
	public void showDistrictGridView(final List<Area> data) {
		final Long type = 81L;
		if (gridView.getVisibility() == View.VISIBLE
				&& select == SELECT_DISTRICT) {
			gridView.setVisibility(View.GONE);
			showDistrict.setChecked(false);
		} else {
			select = SELECT_DISTRICT;
			if (data != null && data.size() > 0) {
				final List<SelectItem> selectItems = new ArrayList<SelectItem>();
				SelectItem item = new SelectItem("全部");
				selectItems.add(item);
				for (Area area : data) {
					selectItems.add(new SelectItem(area.getThumbImg(), 0, 2,
							area.getName()));
				}

				gridView.setVisibility(View.VISIBLE);

				// Districts are drawn into selectlayout by AppMethod.showSelectView, not through
				// the grid adapter. The click handler treats v.getId() as the index into
				// selectItems: id 0 is "全部" and clears the area, and id n picks data.get(n - 1).
				AppMethod.showSelectView(selectlayout, selectItems,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								showDistrict.setText(selectItems.get(v.getId())
										.getName()); // 显示选中的区域名称

								if (v.getId() == 0) {
									activityWrapper.invoke("clearAreaId", null);
								} else {
									activityWrapper.invoke("setAreaId",
											data.get(v.getId() - 1).getId());
								}

								activityWrapper.invoke("freshDbData", null);

								gridView.setVisibility(View.GONE);

							}
						}, activity);

			} else {
				// With no areas the grid is hidden and nothing is drawn.
				gridView.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void onClick(View v) {
		// The search bar toggles only when the list has rows; with an empty list the tap does
		// nothing.
		if (v.getId() == R.id.btn_right_search) {
			if (data == null || data.isEmpty()) {

			} else {
				if (searchLayout.getVisibility() == View.VISIBLE) {
					searchLayout.setVisibility(View.GONE);
				} else {
					searchLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (v.getId() == R.id.search_submit_bt) {
			// The typed text becomes the search key and the list is reloaded with it.
			activityWrapper.invoke("setSearchKey", searchEt.getText().toString());
			activityWrapper.invoke("freshDbData", null);
		} else if (v.getId() == R.id.btn_right_map) {
			// The map opens only when there are rows: they go to AppCache under "hotspots", and
			// NavigatActivity starts with type 2 and the current title.
			if (data == null || data.isEmpty()) {
			} else {
				Intent intent = AppMethod.getIntentByClassName(activity,
						"NavigatActivity");
				intent.putExtra("type", 2);
				intent.putExtra("title", this.title.getText());
				AppCache.put("hotspots", data);
				activity.startActivity(intent);
			}
		}

	}

	/**
	 * select is static, so its value is shared by every instance and outlives this screen.
	 */
	public static int getSelect() {
		return select;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly and the tapped row's id goes to HotspotInfoActivity.
		Hotspot sp = data.get(position);
		Intent intent = AppMethod.getIntentByClassName(activity,
				"HotspotInfoActivity");
		intent.putExtra("hotspotId", sp.getId());
		activity.startActivity(intent);
	}

	@Override
	public void hideSelect() {
		// Hides the whole filter bar, meaning all three filter buttons.
		view.findViewById(R.id.group_condition).setVisibility(View.GONE);

	}

}
