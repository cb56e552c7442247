/*
 * Shows the recommended travel lines for RecommendLineListActivity, with two filter buttons that
 * fill one shared horizontal strip with choices. The tag button calls activity.getTagsSelectors;
 * showTag takes a tag list and builds that strip. The days button builds its choices locally
 * through showDaysTag. Picking a choice records days or tag in this view and calls the activity's
 * searchLine with both current filters. The list itself is refilled through showData, and tapping
 * a row opens LineDetailActivity with that line.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.extra;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.LineDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.RecommendLineListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.newstyle.adapter.NewRelineListAdapter;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class NewRecommendLineList extends
		FunctionView<RecommendLineListActivity> implements
		OnItemClickListener, OnClickListener {
	private static final long serialVersionUID = 28L;
	public static final int SELECT_DISTRICT = 1;
	public static final int SELECT_TAG = 2;
	public static final int SELECT_SORT = 3;
	private HorizontalScrollView gridView;
	private List<TravelLine> data = new ArrayList<TravelLine>();
	private ListView listView;
	private NewRelineListAdapter adapter;
	/**
	 * This records which choice set the shared strip last showed (SELECT_TAG or SELECT_SORT). It
	 * is static, so it is shared by every instance and starts at 0.
	 */
	private static int select = 0;
	private TextView noData;
	private RadioButton showDate;
	private RadioButton showTag;
	private LinearLayout selectlayout;
	/**
	 * This is the current day filter: null means all, otherwise it holds the id of the chosen day
	 * option.
	 */
	private Integer days;
	/**
	 * This is the current tag filter, held as the tag's id in string form; null means all tags.
	 */
	private String tag;
	private TravelLine searchLine;

	public NewRecommendLineList(RecommendLineListActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(
				R.layout.recommend_line_list, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("推荐线路");
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("没有数据");
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		gridView = (HorizontalScrollView) view.findViewById(R.id.hs_id);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		showTag = (RadioButton) view.findViewById(R.id.sort_bt);
		showDate = (RadioButton) view.findViewById(R.id.channelType_bt);
		showTag.setOnClickListener(this);
		showDate.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.listview_recommend);
		adapter = new NewRelineListAdapter(activity, data, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// Because the list is cleared first, every branch below must notify the adapter, including
		// the empty ones, or stale rows would stay on screen.
		data.clear();
		// Only t[0] is read, and it is expected to be a List of TravelLine; a null array or a null
		// first element shows the placeholder.
		if (t != null && t[0] != null) {
			List<TravelLine> list = (List<TravelLine>) t[0];
			if (list != null && list.size() > 0) {
				this.data.addAll(list);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
			} else {
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
			}

		} else {
			adapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This releases images held by the list adapter after the base class teardown.
		if (adapter != null) {
			adapter.clearBitmap();
		}
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// This list adds no header views, so the tapped position indexes data directly.
		TravelLine line = data.get(position);
		Intent intent = new Intent(activity, LineDetailActivity.class);
		// Passing the line as an extra requires TravelLine to be Parcelable or Serializable.
		intent.putExtra("travelLine", line);
		activity.startActivity(intent);

	}

	public void showTag(final List<Tag> tags) {
		// A second tap on the tag button while its strip is open closes the strip and unchecks the
		// button instead of rebuilding it.
		if (gridView.getVisibility() == View.VISIBLE && select == SELECT_TAG) {
			gridView.setVisibility(View.GONE);
			showTag.setChecked(false);
		} else {
			select = SELECT_TAG;
			if (tags != null && tags.size() > 0) {
				final List<SelectItem> items = new ArrayList<SelectItem>();
				// Index 0 is the "all" entry, so the tag at position i lands at index i+1. The
				// click handler uses the clicked view's id as this index, so ids from
				// AppMethod.showSelectView must follow item order.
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
								if (v.getId() == 0) {
									tag = null;
								} else {
									// This subtracts the "all" slot to get back to the tags list:
									// for example, view id 3 selects tags.get(2).
									tag = (tags.get(v.getId() - 1).getId())
											+ "";
								}
								((RecommendLineListActivity) activity)
										.searchLine(days, tag);
								gridView.setVisibility(View.GONE);
							}
						}, activity);

			} else {
				// With no tags the strip stays hidden, although select has already been set to
				// SELECT_TAG.
				gridView.setVisibility(View.GONE);
			}
		}

	}

	public void showDaysTag() {
		if (gridView.getVisibility() == View.VISIBLE
				&& select == SELECT_SORT) {
			gridView.setVisibility(View.GONE);
			showDate.setChecked(false);
		} else {
			// The strip is made visible before the items are checked; the else branch below hides
			// it again if the list is empty.
			gridView.setVisibility(View.VISIBLE);
			select = SELECT_SORT;
			final List<SelectItem> items = SelectItem.getDateSelectList();
			if (items != null && items.size() > 0) {
				AppMethod.showSelectView(selectlayout, items,
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								String name = items.get(v.getId()).getName();

								showDate.setText(name);
								if (v.getId() == 0) {
									days = null;
								} else {
									// The chosen id is used directly as the day count, so id 2
									// searches with days = 2. This relies on getDateSelectList
									// ordering its entries that way.
									days = (int) v.getId();
								}
								((RecommendLineListActivity) activity)
										.searchLine(days, tag);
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
		case R.id.sort_bt:
			// Tag choices are requested from the activity rather than built here, unlike the days
			// strip, which opens immediately.
			activity.getTagsSelectors();
			break;
		case R.id.channelType_bt:
			showDaysTag();
			break;
		}

	}
}
