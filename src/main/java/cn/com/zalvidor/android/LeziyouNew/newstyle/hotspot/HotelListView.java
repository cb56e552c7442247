/*
 * Builds the hotel list screen on the hosting activity and routes every filter, sort and search
 * choice back to that activity. Each choice is stored there as an area id, channel code, order
 * string or search key, and is followed by freshDbData. The activity then sends its results back
 * through showData, which refills the shared data list behind the grid adapter. The district, tag
 * and sort option panels share one horizontal scroll container, and the static select field
 * records which panel last filled it, so tapping the same button again hides the panel. Tapping a
 * grid item opens the hotel detail screen.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.hotspot;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.com.zalvidor.android.LeziyouNew.activity.BaseHotspotActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.HotelInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.HotelListAdapter;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.TitleDialog;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotel;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.LeziyouNew.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshGridView;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应着酒店列表布局及功能
 */
public class HotelListView extends BaseHotspotListView implements
		OnClickListener, OnItemClickListener {

	private static final long serialVersionUID = 57L;

	private EditText searchEt;
	private Button searchSubmitBt;
	/**
	 * Despite its name, this is the horizontal scroll container that shows the option panel;
	 * selectlayout is the row inside it that AppMethod.showSelectView fills.
	 */
	private HorizontalScrollView gridView;
	private LinearLayout selectlayout;
	private GridView listView;
	private HotelListAdapter mAdapter;
	/**
	 * The adapter is built on this exact list, so every refresh clears and refills it in place
	 * rather than replacing it; onItemClick also indexes into it by grid position.
	 */
	private List<Hotel> data = new ArrayList<Hotel>();
	private List<Channel> channels = new ArrayList<Channel>();
	private PullToRefreshGridView refreshGridView;

	/**
	 * 选择区域按钮
	 */
	private RadioButton showDistrict;
	/**
	 * 排序按钮
	 */
	private RadioButton showSort;
	/**
	 * 选择标签按钮
	 */
	private RadioButton showTag;

	
	/**
	 * 区域分类
	 */
	public static final int SELECT_DISTRICT = 1;
	/**
	 * 标签分类
	 */
	public static final int SELECT_TAG = 2;
	/**
	 * 排序分类
	 */
	public static final int SELECT_SORT = 3;
	
	/**
	 * 0：按数据库排序 1：按距离；
	 */

	private int orderType;

	/**
	 * 搜索栏
	 */

	private RelativeLayout searchLayout;

	private GridView gridView1;

	/**
	 * Static, so every instance shares it. It starts at 0, which matches none of the SELECT_
	 * constants, so the first tap on any filter button always opens its panel instead of closing
	 * it.
	 */
	private static int select = 0;

	private View searchBt;

	/**
	 * The order matters: the layout must be inflated and set before the views are looked up, and
	 * initClickListener must run after initView because it attaches listeners to the radio buttons
	 * that initView finds.
	 */
	public HotelListView(BaseHotspotActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_hotspot_list,
				null);

		activity.setContentView(view);
		initCommenView();
		initView(view);
		initClickListener();

	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
	};

	private void initData() {
		showProgressBar();
	}

	/**
	 * 
	 * 初始化View
	 * 
	 * @param view
	 */
	@Override
	public void initView(View view) {
		//设置标题
		setTitle(activity.getIntent().getStringExtra("title"));
		title.setTextColor(activity.getResources().getColor(R.color.greenLightTitle));
		//点击标题显示提示
		title.setOnClickListener(this);
		refreshGridView = (PullToRefreshGridView) view
				.findViewById(R.id.hotspot_list);
		gridView = (HorizontalScrollView) view.findViewById(R.id.hs_id_n);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		showDistrict = (RadioButton) view.findViewById(R.id.district_bt);
		showSort = (RadioButton) view.findViewById(R.id.sort_bt);
		showTag = (RadioButton) view.findViewById(R.id.tag_bt);
		listView = refreshGridView.getRefreshableView();
		searchBt = view.findViewById(R.id.btn_right);
		// The right-hand title button toggles the search bar in onClick; hideSelect hides it again
		// for screens that offer no filtering.
		searchBt.setVisibility(View.VISIBLE);
		searchLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
		searchSubmitBt = (Button) view.findViewById(R.id.search_submit_bt);
		searchEt = (EditText) view.findViewById(R.id.search_et);
		// The adapter is given the grid itself as well as the backing list.
		mAdapter = new HotelListAdapter(activity, data, refreshGridView.getRefreshableView());
		refreshGridView.getRefreshableView().setAdapter(mAdapter);
		refreshGridView.getRefreshableView().setOnItemClickListener(this);
		searchBt.setOnClickListener(this);
		searchSubmitBt.setOnClickListener(this);
	}

	/**
	 * 初始化OnClickListener 注意：必须在initview之后，因为要绑定View
	 */
	private void initClickListener() {

		// District and tag only ask the activity for their lists, and the activity is expected to
		// call back showDistrictGridView or showTag. Sort builds its own panel at once, because
		// its options come from SelectItem rather than from the activity.
		OnClickListener onRadioListener = new OnClickListener() {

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
				}
			}
		};

		showDistrict.setOnClickListener(onRadioListener);
		showSort.setOnClickListener(onRadioListener);
		showTag.setOnClickListener(onRadioListener);

	}

	/**
	 * A null or empty list leaves the current rows on screen untouched, unlike the varargs
	 * showData, which clears first.
	 */
	public void showData(List<Hotel> list) {
		if (list != null && list.size() > 0) {
			data.clear();
			data.addAll(list);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void showChannalCheck() {
		TitleDialog dialog = new TitleDialog(activity);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public PullToRefreshGridView getRefreshListView() {
		return refreshGridView;
	}

	/**
	 * The first argument must be a List of Hotel. The list is cleared before the check, so a null
	 * or empty result blanks the grid and shows a toast. A non-empty result passes the current
	 * orderType to the adapter, so distance ordering (1) survives a reload.
	 */
	@Override
	public <T> void showData(T... t) {
		data.clear();
		if (t != null && t[0] != null) {
			List<Hotel> list = (List<Hotel>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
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
		super.onDestroy();
	}

	public void showSortTag() {
		// This is a toggle. If the panel is visible and was last filled by sort, it is hidden and
		// the button unchecked. Otherwise, for example while the tag panel is showing, the panel
		// is refilled with the sort options for the activity's hotspot code. If no options come
		// back, the panel is hidden.
		if (gridView.getVisibility() == gridView.VISIBLE && select == SELECT_SORT)  {
			gridView.setVisibility(View.GONE);
			showSort.setChecked(false);
		} else {
			gridView.setVisibility(View.VISIBLE);
			select = SELECT_SORT;
			final List<SelectItem> items = SelectItem
					.getSortSelectList(((BaseHotspotActivity) activity).getHotspotOperoterType()
							.getHotspotCode());
			if (items != null && items.size() > 0) {
				AppMethod.showSelectView(selectlayout, items,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The clicked option view's id serves as its index into items.
								String name = items.get(v.getId()).getName();
								showSort.setText(name);
								// Distance sorting sets orderType 1 and only re-sorts in the
								// adapter, with no reload. The other options set orderType 0,
								// store an SQL ordering clause on the activity and reload from the
								// database. Price is cast to int so that it sorts numerically.
								if ("距离".equals(name)) {
									orderType = 1;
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

	/**
	 * 设置标签按钮
	 * @param tags
	 */
	@Override
	public void showTag(final List<Tag> tags) {
		if (gridView.getVisibility() == gridView.VISIBLE && select == SELECT_TAG) {
			gridView.setVisibility(View.GONE);
			showTag.setChecked(false);
		} else {
			// select is updated before the tags are checked, so an empty tag list still marks the
			// tag panel as the last one selected while hiding it.
			select = SELECT_TAG;
			if (tags != null && tags.size() > 0) {
				// "全部" is put at index 0, so item i maps to tags.get(i - 1). For example, clicking
				// id 3 selects tags.get(2), and its channel code becomes "#" followed by that
				// tag's id; id 0 clears the channel code to null.
				final List<SelectItem> items = new ArrayList<SelectItem>();
				SelectItem item = new SelectItem("全部");
				items.add(item);
				for (Tag tag : tags) {
					items.add(new SelectItem(tag.getIcon(), 0, 2,
							tag.getName()));
				}
				gridView.setVisibility(View.VISIBLE);
				AppMethod.showSelectView(selectlayout, items,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								showTag.setText(items.get(v.getId()).getName());
								if (v.getId() == 0) {
									((BaseHotspotActivity) activity)
											.setChannelCode(null);
								} else {
									((BaseHotspotActivity) activity)
											.setChannelCode("#"
													+ tags.get(v.getId() - 1)
															.getId());
								}
								((BaseHotspotActivity) activity)
										.freshDbData();
								gridView.setVisibility(View.GONE);
							}
						}, activity);
			} else {
				gridView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置区域信息
	 * @param areas
	 */
	public void showDistrictGridView(final List<Area> areas) {

		Long areaId = 81l;
		
		if (gridView.getVisibility() == gridView.VISIBLE && select == SELECT_DISTRICT) {
			gridView.setVisibility(View.GONE);
			showDistrict.setChecked(false);

		} else {

			select = SELECT_DISTRICT;

			if (areas != null && areas.size() > 0) {

				// Uses the same layout as the tag panel: index 0 "全部" clears the area filter with
				// null, and id n sets the area id of areas.get(n - 1) before reloading.
				final List<SelectItem> items = new ArrayList<SelectItem>();

				SelectItem item = new SelectItem("全部");

				items.add(item);

				for (Area area : areas) {

					items.add(new SelectItem(area.getThumbImg(), 0,
							2, area.getName()));
				}
				gridView.setVisibility(View.VISIBLE);
				AppMethod.showSelectView(selectlayout, items,
						new OnClickListener() {

							@Override
							public void onClick(View v) {

								showDistrict.setText(items.get(v.getId())
										.getName());
								if (v.getId() == 0) {
									((BaseHotspotActivity) activity)
											.setAreaId(null);
								} else {
									((BaseHotspotActivity) activity)
											.setAreaId(areas.get(v.getId() - 1)
													.getId());
								}
								((BaseHotspotActivity) activity)
										.freshDbData();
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
		// Tapping the title opens the channel dialog, the right-hand button shows or hides the
		// search bar, and submit stores the typed text as the search key and reloads from the
		// database.
		switch (v.getId()) {
		case R.id.tv_title:
			showChannalCheck();
			break;
		case R.id.btn_right:
			if (searchLayout.getVisibility()==RelativeLayout.VISIBLE) {
				searchLayout.setVisibility(RelativeLayout.GONE);
			} else {
				searchLayout.setVisibility(RelativeLayout.VISIBLE);
			}
			break;
		case R.id.search_submit_bt:
			activity.setSearchKey(searchEt.getText().toString());
			activity.freshDbData();
			break;
		}
	}

	/**
	 * Exposes the static panel marker so other code can tell which filter panel was last opened.
	 */
	public static int getSelect() {
		return select;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The position indexes data directly, which is valid only because the adapter was
		// constructed on this same list.
		Hotel hotspot=data.get(position);
		Intent i=new Intent(activity, HotelInfoActivity.class);
		i.putExtra("hotel", hotspot);
		activity.startActivity(i);
	}
	
	@Override
	public void hideSelect() {
		// Hides the search button and the whole filter button group.
		searchBt.setVisibility(View.GONE);
		view.findViewById(R.id.group_condition).setVisibility(View.GONE);
		
	}

}
