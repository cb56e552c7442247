/*
 * Shows hotspot search results in a pull-to-refresh list, with a no-data message, a toggled search
 * bar and one horizontal panel shared by a sort selector and a tag selector. Choices in either
 * selector, or a submitted key, are pushed into SearchListActivity, which is then asked to reload
 * through initData. Choosing distance instead re-sorts the loaded rows in place. showData replaces
 * the rows with each result it receives, and tapping a row opens XianjuHotspotInfoActivity with
 * the hotspot id. The static select field records which selector fills the panel, so a second tap
 * on the same button hides it.
 */
package cn.com.zalvidor.android.LeziyouNew.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.SearchListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.XianjuHotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.HotspotListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**文件名：SearchList.java
*描述：搜索列表
*/
public class SearchList extends FunctionView<SearchListActivity>
		implements
			View.OnClickListener,AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 161;
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private HotspotListAdapter adapter;
	private List<Hotspot> data = new ArrayList<Hotspot>();
	private RadioButton showSort, showTag;

	private HorizontalScrollView gridView;
	private LinearLayout selectlayout;

	private View searchLayout;

	/**
	 * Set to 1 after sorting by distance and to 0 after any sort that reloads.
	 */
	private int orderType = 0;
	private  Button searchSubmitBt,searchBt;

	private EditText searchEt;
	private static final int SELECT_SORT = 1, SELECT_TAG = 2;
	/**
	 * Static, so every instance shares the value; it names the selector last put in the panel.
	 */
	private static int select = 0;

	private TextView noData;

	/**
	 * This view becomes the activity's whole content view before its widgets are looked up.
	 */
	public SearchList(SearchListActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.hotspot_list, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void showData(Object... t) throws Exception {
		// Rows are cleared before either branch, so a null or empty result shows the no-data text
		// over an empty list rather than keeping old rows.
		data.clear();
		if (t == null || t[0] == null) {
			noData.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} else {
			List<Hotspot> list = (List<Hotspot>) t[0];
			if (list != null && list.size() > 0) {
				noData.setVisibility(View.GONE);
				data.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				noData.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView(View view) {
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("暂无您搜索的数据");
		gridView = (HorizontalScrollView) view.findViewById(R.id.hs_id);
		selectlayout = (LinearLayout) view.findViewById(R.id.select_layout_id);
		showSort = (RadioButton) view.findViewById(R.id.sort_bt);
		showTag = (RadioButton) view.findViewById(R.id.tag_bt);
		searchBt = (Button) view.findViewById(R.id.btn_right_search);
		searchLayout = view.findViewById(R.id.search_layout);
		searchSubmitBt = (Button) view.findViewById(R.id.search_submit_bt);
		searchEt = (EditText) view.findViewById(R.id.search_et);

		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.hotspot_list);
		// listView is the same refreshable view the adapter is set on.
		listView = (ListView) refreshListView.getRefreshableView();
		adapter = new HotspotListAdapter(activity, data,
				refreshListView.getRefreshableView(), 1);
		refreshListView.getRefreshableView().setAdapter(adapter);
		listView.setOnItemClickListener(this);
		searchBt.setOnClickListener(this);
		searchSubmitBt.setOnClickListener(this);

		showSort.setOnClickListener(this);
		showTag.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_right_search :
				if (searchLayout.getVisibility() == View.VISIBLE) {
					searchLayout.setVisibility(View.GONE);
				} else {
					searchLayout.setVisibility(View.VISIBLE);
				}

				break;
			case R.id.tag_bt :
				((SearchListActivity)activity).getTagsSelectors();
				break;
			case R.id.sort_bt :
				showSort();
				break;
			case R.id.search_submit_bt :
			    String searchKey = searchEt.getText().toString();
			    // An empty key only shows a toast; otherwise the key goes to the activity and the
			    // search reloads.
			    if(AppMethod.isEmpty(searchKey)){
			    	showToast("请输入搜索关键字");
			    }else{
			    	((SearchListActivity)activity).setSearchKey(searchKey);
			    	((SearchListActivity)activity).initData();
			    }
				break; 
			default :
				break;
		}
	}

	private void showSort() {
		// The panel closes only when it is open and already showing sort options. If it shows tags
		// or is hidden, it switches to sort.
		if (gridView.getVisibility() == View.VISIBLE && select == SELECT_SORT) {
			gridView.setVisibility(View.GONE);
			showSort.setChecked(false);
		} else {
			gridView.setVisibility(View.VISIBLE);
			select = SELECT_SORT;
			// Options depend on the activity's type. With none, the panel is hidden again even
			// though select now names the sort selector.
			final List<SelectItem> items = SelectItem
					.getSortSelectList(((SearchListActivity)activity).getType());
			if (items != null && items.size() > 0) {
				AppMethod.showSelectView(selectlayout, items,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The tapped view's id is read as an index into items, so option
								// views must carry their position as their id.
								String name = items.get(v.getId()).getName();
								((SearchListActivity)activity).setSearchKey(null);
								showSort.setText(name);
								// Distance sorts the already loaded rows through the activity and
								// redraws without a reload. The other known names set an SQL ORDER
								// BY text and reload.
								if ("距离".equals(name)) {
									orderType = 1;
									((SearchListActivity)activity).sortByDistance(data);
									adapter.notifyDataSetChanged(1);
								} else if ("拼音".equals(name)) {
									orderType = 0;
									((SearchListActivity)activity).setOrderStr("name COLLATE LOCALIZED");
									((SearchListActivity)activity).initData();
								} else if ("价格高到低".equals(name)) {
									// The cast compares prices as integers, so "120" sorts above
									// "90" here, where text order would put "90" first.
									orderType = 0;
									((SearchListActivity)activity).setOrderStr("cast (price as int) DESC");
									((SearchListActivity)activity).initData();
								} else if ("价格低到高".equals(name)) {
									orderType = 0;
									((SearchListActivity)activity).setOrderStr("cast (price as int) ASC");
									((SearchListActivity)activity).initData();
								} else if ("推荐".equals(name)) {
									orderType = 0;
									((SearchListActivity)activity).setOrderStr("lev DESC");
									((SearchListActivity)activity).initData();
								}
								// Any other name only changes the label before the panel closes.
								gridView.setVisibility(View.GONE);
							}
						}, activity);
			} else {
				gridView.setVisibility(View.GONE);
			}

		}
	}

	public void showTag(final List<Tag> tags) {
		// Same toggle rule as showSort, keyed on the tag selector.
		if (gridView.getVisibility() == View.VISIBLE && select == SELECT_TAG) {
			gridView.setVisibility(View.GONE);
			showTag.setChecked(false);
		} else {
			select = SELECT_TAG;
			// A null or empty tag list hides the panel, although select already names the tag
			// selector.
			if (tags != null && tags.size() > 0) {
				final List<SelectItem> items = new ArrayList<SelectItem>();
				SelectItem item = new SelectItem("全部");
				items.add(item);
				for (Tag tag : tags) {
					item = new SelectItem(tag.getIcon(),
							0, 2, tag.getName());
					items.add(item);
				}
				gridView.setVisibility(View.VISIBLE);
				AppMethod.showSelectView(selectlayout, items,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								((SearchListActivity)activity).setSearchKey(null);
								showTag.setText(items.get(v.getId()).getName());
								// index 0 is the "all" entry, the rest map to tags shifted by one
								if (v.getId() == 0) {
									((SearchListActivity)activity).setTag(null);
								} else {
									// For example, option 3 maps to tags.get(2), which is sent to
									// the activity as a filter of the form "#" plus the tag id.
									Tag tag = tags.get(v.getId() - 1);
									((SearchListActivity)activity).setTag("#" + tag.getId());
								}
								// Every tag choice, the all entry included, closes the panel and
								// then reloads the results.
								gridView.setVisibility(View.GONE);
								((SearchListActivity)activity).initData();
							}
						}, activity);
			} else {
				gridView.setVisibility(View.GONE);
			}

		}
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// position is used directly as an index into data, which holds the rows from the latest
		// showData.
		Hotspot hotspot = data.get(position);
		Intent intent = new Intent(activity, XianjuHotspotInfoActivity.class);
		intent.putExtra("hotspotId", hotspot.getId());
		activity.startActivity(intent);
	}
	
	/**
	 * Hides the search toggle button and the whole group_condition view of the layout.
	 */
	public void hideSelect(){
		searchBt.setVisibility(View.GONE);
		view.findViewById(R.id.group_condition).setVisibility(View.GONE);
	}

}
