/*
 * Builds and runs a hotel list screen inside the wrapped activity. It binds a pull-to-refresh grid
 * to an adapter over one shared hotel list, and wires up the title, search and the sort and tag
 * radio buttons. Sort and tag choices are sent to the activity wrapper by method name through
 * invoke, usually followed by "freshDbData"; only distance ordering is handled locally by the
 * adapter. The sort picker and the tag picker share one horizontal scroll panel, and the static
 * select field records which of them last filled it.
 */
package cn.com.zalvidor.android.leziyou_res.view.hotspot;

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

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.HotelListAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Hotel;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotOperoterType;
import cn.com.zalvidor.android.leziyou_res.domain.SelectItem;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.domain.TitleDialog;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshGridView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class HotelListView extends BaseHotspotListView implements OnClickListener, OnItemClickListener {

	private static final long serialVersionUID = 57L;

	private PullToRefreshGridView	refreshGridView;
	private GridView				listView;
	private HorizontalScrollView	gridView;
	private GridView				gridView1;
	private LinearLayout			selectlayout;

	private RadioButton	showDistrict;
	private RadioButton	showSort;
	private RadioButton	showTag;

	private View			searchBt;
	private RelativeLayout	searchLayout;
	private Button			searchSubmitBt;
	private EditText		searchEt;

	private HotelListAdapter	mAdapter;

	private List<Hotel>		data		= new ArrayList<Hotel>();
	private List<Channel>	channels	= new ArrayList<Channel>();

	/**
	 * Static, so it is shared by every instance and read through getSelect; showSortTag and
	 * showTag set it to SELECT_SORT or SELECT_TAG so that a second tap on the same button closes
	 * the panel.
	 */
	private static int	select;		//UI状态：区域1 标签2 排序3

	public static final int	SELECT_DISTRICT	= 1;
	public static final int	SELECT_TAG		= 2;
	public static final int	SELECT_SORT		= 3;

	/**
	 * The layout must be inflated and set as content before initCommenView and initView look up
	 * views, and initClickListener must run after initView, because the radio buttons are null
	 * until initView has found them.
	 */
	public HotelListView(ActivityWrapper wra) {
		super(wra);
		view = activity.getLayoutInflater().inflate(R.layout.new_hotspot_list, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		initClickListener();
	}

	private void initData() {
		showProgressBar();
	}

	@Override
	public void initView(View view) {
		// title
		setTitle(activity.getIntent().getStringExtra("title"));
		title.setTextColor(activity.getResources().getColor(R.color.white));
		title.setOnClickListener(this);

		refreshGridView = (PullToRefreshGridView) view.findViewById(R.id.hotspot_list);
		gridView = (HorizontalScrollView) view.findViewById(R.id.hs_id_n);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);

		// select
		showDistrict = (RadioButton) view.findViewById(R.id.district_bt);
		showSort = (RadioButton) view.findViewById(R.id.sort_bt);
		showTag = (RadioButton) view.findViewById(R.id.tag_bt);
		// Same grid that the adapter and the item-click listener are attached to below; the
		// pull-to-refresh view wraps it.
		listView = refreshGridView.getRefreshableView();

		searchBt = view.findViewById(R.id.btn_right);
		// The search button starts hidden, and hideSelect hides it again.
		searchBt.setVisibility(View.GONE);
		searchLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
		searchSubmitBt = (Button) view.findViewById(R.id.search_submit_bt);
		searchEt = (EditText) view.findViewById(R.id.search_et);

		// The adapter is given the same data list object, so clearing and refilling data and then
		// calling notify updates the grid without replacing the adapter.
		mAdapter = new HotelListAdapter(activity, data, refreshGridView.getRefreshableView());
		refreshGridView.getRefreshableView().setAdapter(mAdapter);
		refreshGridView.getRefreshableView().setOnItemClickListener(this);
		searchBt.setOnClickListener(this);
		searchSubmitBt.setOnClickListener(this);
		view.findViewById(R.id.group_condition).setVisibility(View.GONE);
	}

	private void initClickListener() {
		showDistrict.setOnClickListener(onRadioListener);
		showSort.setOnClickListener(onRadioListener);
		showTag.setOnClickListener(onRadioListener);
	}

	/**
	 * A district tap does nothing; a tag tap goes through the wrapper's "getTagsSelectors", and
	 * its result is not used here; a sort tap opens the sort picker directly.
	 */
	private OnClickListener	onRadioListener	= new OnClickListener() {
												@Override
												public void onClick(View v) {
													if (v.getId() == R.id.district_bt) {
														// 区域按钮不做处理
													} else if (v.getId() == R.id.tag_bt) {
														activityWrapper.invoke("getTagsSelectors", null);
													} else if (v.getId() == R.id.sort_bt) {
														showSortTag();
													}
												}
											};

	/**
	 * Replaces the rows only for a non-empty list; null or empty input keeps the current rows and
	 * shows no toast, unlike the varargs overload.
	 */
	public void showData(List<Hotel> newData) {
		if (newData != null && newData.size() > 0) {
			data.clear();
			data.addAll(newData);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void showChannalCheck() {
		TitleDialog dlg = new TitleDialog(activity);
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
	}

	@Override
	public void setOnClickListener(OnClickListener l) {

	}

	public PullToRefreshGridView getRefreshListView() {
		return refreshGridView;
	}

	/**
	 * Clears the rows first, so null or empty input leaves the grid empty and shows the no-data
	 * toast. Only the first argument is read, with an unchecked cast to List<Hotel>, and a
	 * non-empty list is notified with orderType so that a distance sort still applies after a
	 * refresh.
	 */
	@Override
	public <T> void showData(T... data) {
		HotelListView.this.data.clear();
		if (data == null || data[0] == null) {
			mAdapter.notifyDataSetChanged();
			showToast("暂时没有数据，请重试");
			return;
		}
		List<Hotel> newData = (List<Hotel>) data[0];
		if (newData != null && newData.size() > 0) {
			HotelListView.this.data.addAll(newData);
			mAdapter.notifyDataSetChanged(this.orderType);
		}
		else {
			mAdapter.notifyDataSetChanged();
			showToast("暂时没有数据，请重试");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 1 means the adapter sorts by distance in memory; 0 means the row order comes from the order
	 * string sent to the wrapper.
	 */
	private int	orderType	= 0;	//1距离，其余0

	public void showSortTag() {
		// The panel closes only when it is open on the sort picker; if it is hidden or showing
		// tags, it is rebuilt with the sort items.
		if (gridView.getVisibility() == View.VISIBLE && select == SELECT_SORT) {
			gridView.setVisibility(View.GONE);
			showSort.setChecked(false);
		}
		else {
			gridView.setVisibility(View.VISIBLE);
			select = SELECT_SORT;
			HotspotOperoterType hot = (HotspotOperoterType) activityWrapper.invoke("getHotspotOperoterType", null);
			String typeCode;
			// With no hotspot type available, the fallback code "JQ" is used to pick the sort
			// list.
			if (hot == null) {
				typeCode = "JQ";

			}
			else {
				typeCode = hot.getHotspotCode();
			}

			final List<SelectItem> items = SelectItem.getSortSelectList(typeCode);

			if (items != null && items.size() > 0) {
				//生产gridview
				AppMethod.showSelectView(selectlayout, items, new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The clicked view's id serves as the index into items, for example id 2
						// for the third entry.
						String tag = items.get(v.getId()).getName();
						showSort.setText(tag);
						// Distance is re-sorted by the adapter without a reload; each other label
						// sets an SQL order fragment, resets orderType to 0 and refreshes. A label
						// with no branch only changes the button text and closes the panel.
						if ("距离".equals(tag)) {
							orderType = 1;
							mAdapter.notifyDataSetChanged(1);
						}
						else if ("拼音".equals(tag)) {
							orderType = 0;
							activityWrapper.invoke("setOrderString", "name COLLATE LOCALIZED");
							activityWrapper.invoke("freshDbData", null);
						}
						else if ("价格高到低".equals(tag)) {
							orderType = 0;
							activityWrapper.invoke("setOrderString", "cast (price as int) DESC");
							activityWrapper.invoke("freshDbData", null);
						}
						else if ("价格低到高".equals(tag)) {
							orderType = 0;
							activityWrapper.invoke("setOrderString", "cast (price as int) ASC");
							activityWrapper.invoke("freshDbData", null);
						}
						else if ("评价".equals(tag)) {
							orderType = 0;
							activityWrapper.invoke("setOrderString", "lev DESC");
							activityWrapper.invoke("freshDbData", null);
						}
						gridView.setVisibility(View.GONE);
					}
				}, activity);
			}
			else {
				gridView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showTag(final List<Tag> tags) {
		// Same toggle as showSortTag, but for the tag picker.
		if (gridView.getVisibility() == View.VISIBLE && select == HotelListView.SELECT_TAG) {
			gridView.setVisibility(View.GONE);
			showTag.setChecked(false);
		}
		else {
			select = HotelListView.SELECT_TAG;
			// An empty or null tag list hides the panel, but select has already been set to
			// SELECT_TAG.
			if (tags != null && tags.size() > 0) {
				//生产gridView
				final List<SelectItem> items = new ArrayList<SelectItem>();
				// The "all" entry at index 0 moves every tag up by one, so item id n maps to
				// tags.get(n - 1); for example, id 3 picks tags.get(2).
				SelectItem allItem = new SelectItem("全部");
				items.add(allItem);
				for (Tag tag : tags) {
					items.add(new SelectItem(tag.getIcon(), 0, 2, tag.getName()));
				}
				final List<SelectItem> items2 = items;

				gridView.setVisibility(View.VISIBLE);

				AppMethod.showSelectView(selectlayout, items2, new OnClickListener() {
					@Override
					public void onClick(View v) {
						showTag.setText(items.get(v.getId()).getName());
						if (v.getId() == 0) {
							// An empty channel code is set for the "all" entry.
							activityWrapper.invoke("setChannelCode", "");
						}
						else {
							// A tag's channel code is its id prefixed with '#'.
							activityWrapper.invoke("setChannelCode", "#" + tags.get(v.getId() - 1).getId());
						}
						activityWrapper.invoke("freshDbData", null);
						gridView.setVisibility(View.GONE);
					}
				}, activity);
			}
			else {
				gridView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The search button toggles the search panel; submit sends the typed text as the search
		// key and then refreshes.
		if (v.getId() == R.id.btn_right) {
			if (searchLayout.getVisibility() == View.VISIBLE) {
				searchLayout.setVisibility(View.GONE);
			}
			else {
				searchLayout.setVisibility(View.VISIBLE);
			}

		}
		else if (v.getId() == R.id.search_submit_bt) {
			activityWrapper.invoke("setSearchKey", searchEt.getText().toString());
			activityWrapper.invoke("freshDbData", null);
		}
		else if (v.getId() == R.id.tv_title) {
		}
	}

	public static int getSelect() {
		return select;
	}

	/**
	 * The tapped position indexes data directly, and the Hotel is passed as an intent extra, which
	 * requires it to be Serializable or Parcelable.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Hotel hotspot = data.get(position);
		Intent intent = AppMethod.getIntentByClassName(activity, "HotelInfoActivity");
		intent.putExtra("hotel", hotspot);
		activity.startActivity(intent);
	}

	@Override
	public void hideSelect() {
		// Hides the same search button and condition group that initView hides.
		searchBt.setVisibility(View.GONE);
		view.findViewById(R.id.group_condition).setVisibility(View.GONE);
	}
	
	
}
