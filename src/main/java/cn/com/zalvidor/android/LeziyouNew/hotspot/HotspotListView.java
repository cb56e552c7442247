/*
 * Drives the hotspot list screen: it inflates the layout as the activity's content, binds a
 * HotspotListAdapter to the data list, and opens HotspotInfoActivity with the tapped hotspot's id.
 * Three radio buttons share one horizontal selector panel for district, tag or sort. District and
 * tag lists come back from the activity through showDistrictGridView and showTag, while the sort
 * items are built here. Picking an entry writes a filter or ORDER BY string into the
 * BaseHotspotActivity and asks it to reload through freshDbData, except distance sorting, which
 * reorders the rows already in memory. The static select field records which selector currently
 * owns the shared panel.
 */
package cn.com.zalvidor.android.LeziyouNew.hotspot;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.com.zalvidor.android.LeziyouNew.activity.BaseHotspotActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.HotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.HotspotListAdapter;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class HotspotListView extends BaseHotspotListView implements
		OnClickListener, OnItemClickListener {
	private static final long serialVersionUID = 57L;
	public static final int SELECT_DISTRICT = 1;
	public static final int SELECT_TAG = 2;
	public static final int SELECT_SORT = 3;

	private List<Hotspot> data = new ArrayList<Hotspot>();
	private HotspotListAdapter mAdapter;
	private PullToRefreshListView refreshListView;
	private RadioButton showDistrict, showTag, showSort;
	private int orderType;
	private View searchLayout;
	private EditText searchEt;
	private Button searchSubmitBt;
	private ListView listView;
	private LinearLayout selectlayout;
	/**
	 * Static, so it is shared by every instance. Each selector sets it when it opens the panel, so
	 * a second tap on the same button can tell that the visible panel is its own and close it.
	 */
	private static int select = 0;// 1:点击区域。 2:点击标签。3点击排序
	private HorizontalScrollView gridView;
	/**
	 * District and tag options come from the activity, which calls back into showDistrictGridView
	 * or showTag. Sort options need no lookup, so that case opens the panel directly.
	 */
	private OnClickListener onRadioListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.district_bt:
				((BaseHotspotActivity) activity).getDistrictSelectors();
				break;
			case R.id.tag_bt:
				((BaseHotspotActivity) activity).getTagsSelectors();
				break;
			case R.id.sort_bt:
				showSortTag();
				break;
			default:
				break;
			}
		}
	};
	private Button searchBt;

	public HotspotListView(BaseHotspotActivity activity) {
		super(activity);
		// The layout must be inflated and set before initView, because every findViewById below
		// searches this view.
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_list, null);
		activity.setContentView(view);

		initCommenView();
		initView(view);
		// Must follow initView, because the radio button fields are assigned there and would still
		// be null here otherwise.
		initClickListener();
	}

	private void initData() {

		showProgressBar();
	}

	@Override
	public void initView(View view) {
		setTitle(activity.getIntent().getStringExtra("title"));
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.hotspot_list);
		gridView = (HorizontalScrollView) view.findViewById(R.id.hs_id);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		showDistrict = (RadioButton) view.findViewById(R.id.district_bt);
		showSort = (RadioButton) view.findViewById(R.id.sort_bt);
		showTag = (RadioButton) view.findViewById(R.id.tag_bt);
		listView = refreshListView.getRefreshableView();
		searchBt = (Button) view.findViewById(R.id.btn_right);
		searchLayout = view.findViewById(R.id.search_layout);
		searchSubmitBt = (Button) view.findViewById(R.id.search_submit_bt);
		searchEt = (EditText) view.findViewById(R.id.search_et);
		// The adapter is given the data list itself, so later clear and addAll calls on that list
		// are what it shows after a notify.
		mAdapter = new HotspotListAdapter(activity, data, refreshListView
				.getRefreshableView(), 1);
		refreshListView.getRefreshableView().setAdapter(mAdapter);
		refreshListView.getRefreshableView().setOnItemClickListener(this);
		searchBt.setOnClickListener(this);
		searchSubmitBt.setOnClickListener(this);
	}

	private void initClickListener() {
		showDistrict.setOnClickListener(onRadioListener);
		showSort.setOnClickListener(onRadioListener);
		showTag.setOnClickListener(onRadioListener);
	}

	public void showData(List<Hotspot> list) {
		// Null or empty input leaves the current rows in place, unlike the varargs showData, which
		// clears first.
		if (list != null && list.size() > 0) {
			data.clear();
			data.addAll(list);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {

	}

	public PullToRefreshListView getRefreshListView() {
		return refreshListView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// Clearing first means a null or empty result shows an empty list plus a toast, rather
		// than old rows.
		data.clear();
		if (t != null && t[0] != null) {
			List<Hotspot> list = (List<Hotspot>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
				// Passes orderType so the adapter knows the rows are in distance order (1) or in
				// the query's order (0).
				mAdapter.notifyDataSetChanged(orderType);
			} else {
				mAdapter.notifyDataSetChanged();
				showToast("暂时没有数据，请重试");
			}
		} else {
			mAdapter.notifyDataSetChanged();
			showToast("暂时没有数据，请重试");
		}
	}

	@Override
	public void onDestroy() {
		if (mAdapter != null) {
			// Bitmaps held by the adapter are released before the superclass teardown runs.
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}

	public void showSortTag() {
		// A second tap on the sort button while its own panel is open closes the panel. A tap
		// while another selector's panel is open switches the panel to the sort options.
		if (gridView.getVisibility() == View.VISIBLE && select == 3) {
			gridView.setVisibility(View.GONE);
			showSort.setChecked(false);
		} else {
			gridView.setVisibility(View.VISIBLE);
			select = 3;
			final List<SelectItem> items = SelectItem
					.getSortSelectList(activity.getHotspotOperoterType()
							.getHotspotCode());
			if (items != null && items.size() > 0) {
				AppMethod.showSelectView(selectlayout, items,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The clicked view's id is used as an index into items, so each
								// option view must carry its list position as its id.
								String name = items.get(v.getId()).getName();
								showSort.setText(name);
								if ("距离".equals(name)) {
									// Distance is sorted in memory on the current rows and shown
									// at once. Every other choice sets orderType to 0 and hands an
									// SQL ORDER BY to the activity, which reloads.
									orderType = 1;
									((BaseHotspotActivity) activity)
											.doSortByDistance(data);
									mAdapter.notifyDataSetChanged(1);
								} else if ("拼音".equals(name)) {
									orderType = 0;
									((BaseHotspotActivity) activity)
											.setOrderString("name COLLATE LOCALIZED");
									((BaseHotspotActivity) activity)
											.freshDbData();
								} else if ("价格高到低".equals(name)) {
									orderType = 0;
									((BaseHotspotActivity) activity)
											.setOrderString("cast (price as int) DESC");
									((BaseHotspotActivity) activity)
											.freshDbData();
								} else if ("价格低到高".equals(name)) {
									orderType = 0;
									((BaseHotspotActivity) activity)
											.setOrderString("cast (price as int) ASC");
									((BaseHotspotActivity) activity)
											.freshDbData();
								} else if ("推荐".equals(name)) {
									orderType = 0;
									((BaseHotspotActivity) activity)
											.setOrderString("lev DESC");
									((BaseHotspotActivity) activity)
											.freshDbData();
								}

								gridView.setVisibility(View.GONE);
							}
						}, activity);
			} else {
				gridView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showTag(final List<Tag> tags) {
		if (gridView.getVisibility() == View.VISIBLE && select == 2) {
			gridView.setVisibility(View.GONE);
			showTag.setChecked(false);
		} else {
			select = 2;
			if (tags != null && tags.size() > 0) {
				final List<SelectItem> items = new ArrayList<SelectItem>();
				// The leading entry takes index 0, which shifts every tag one place up in items
				// compared with tags.
				SelectItem item = new SelectItem("全部");
				items.add(item);
				for (Tag tag : tags) {
					items.add(new SelectItem(tag.getIcon(), 0, 2, tag.getName()));
				}
				gridView.setVisibility(View.VISIBLE);
				AppMethod.showSelectView(selectlayout, items,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								showTag.setText(items.get(v.getId()).getName());
								// Id 0 is the prepended entry and clears the channel filter. Any
								// other id n maps to tags.get(n - 1), and that tag's id is sent
								// prefixed with '#'.
								if(v.getId() == 0){
									((BaseHotspotActivity) activity).setChannelCode(null);
								}else{
									((BaseHotspotActivity) activity).setChannelCode("#"+tags.get(v.getId() - 1).getId()+"");
								}
								((BaseHotspotActivity) activity).freshDbData();
								gridView.setVisibility(View.GONE);
							}
						}, activity);
			} else {
				gridView.setVisibility(View.GONE);
			}
		}
	}

	public void showDistrictGridView(final List<Area> areas) {
		Long distance = 81l;
		if (gridView.getVisibility() == View.VISIBLE && select == 1) {
			gridView.setVisibility(View.GONE);
			showDistrict.setChecked(false);
		} else {
			select = 1;
			if (areas != null && areas.size()>0) {
				final List<SelectItem> selectItems = new ArrayList<SelectItem>();
				// The leading entry takes index 0, which shifts every area one place up in
				// selectItems.
				SelectItem item = new SelectItem("全部");
				selectItems.add(item);
				for(Area area:areas){
					selectItems.add(new SelectItem(area.getThumbImg(), 0,
							2, area.getName()));
				}
				gridView.setVisibility(View.VISIBLE);
				AppMethod.showSelectView(selectlayout, selectItems,
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								showDistrict.setText(selectItems.get(v.getId()).getName());
								// Same index shift as in showTag: id 0 clears the area filter, and
								// id n selects areas.get(n - 1).
								if(v.getId() == 0){
									((BaseHotspotActivity) activity).setAreaId(null);
								}else{
									((BaseHotspotActivity) activity).setAreaId(areas.get(v.getId() - 1).getId());
								}
								((BaseHotspotActivity) activity).freshDbData();
								gridView.setVisibility(View.GONE);
							}
						}, activity);
			} else {
				gridView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// The right title button only shows or hides the search bar. The query runs when the
			// submit button is pressed.
			if (searchLayout.getVisibility() == View.VISIBLE) {
				searchLayout.setVisibility(View.GONE);
			} else {
				searchLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.search_submit_bt:
			// The typed text becomes the activity's search key and the list is reloaded with it.
			// An empty field is passed as an empty string.
			activity.setSearchKey(searchEt.getText().toString());
			activity.freshDbData();
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the code of the selector that last opened the panel (1 district, 2 tag, 3 sort), or
	 * 0 if none has opened it yet.
	 */
	public static int getSelect() {
		return select;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The position is used directly as an index into data, the same list the adapter shows.
		Hotspot hotspot = data.get(position);
		Intent intent = new Intent(activity, HotspotInfoActivity.class);
		intent.putExtra("hotspotId", hotspot.getId());
		activity.startActivity(intent);
	}

	@Override
	public void hideSelect() {
		// Hides both the search entry button and the filter bar.
		searchBt.setVisibility(View.GONE);
		view.findViewById(R.id.group_condition).setVisibility(View.GONE);
	}

}
