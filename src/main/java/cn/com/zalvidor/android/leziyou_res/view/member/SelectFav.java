/*
 * Shows the member's favourites so hotspots can be picked from them. The adapter receives both the
 * favourite list and the selectData list. Pressing the "完成" button stores selectData in AppCache
 * under "list" and closes with RESULT_OK, so the caller must read that cache entry. Each showData
 * call replaces the list and toggles the no-data text, and onDestroy asks the adapter to free its
 * bitmaps before the base teardown.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.NewSelectFavAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectFav extends FunctionView<Activity> implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private List<Fav> data = new ArrayList<Fav>();
	/**
	 * This class never adds to this list itself. Its contents come only from the adapter, which
	 * receives the same instance.
	 */
	private List<Hotspot> selectData = new ArrayList<Hotspot>();
	private NewSelectFavAdapter mAdapter;
	private ListView listView;
	private TextView noData;
	private TextView btnEdit;
	private static final long serialVersionUID = 57L;
    /**
     * Never assigned in this class, so every refresh passes false to the adapter.
     */
    private boolean isEdit;
	public SelectFav(ActivityWrapper context) {
		super(context);
		view = activity.getLayoutInflater()
				.inflate(R.layout.simple_list_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);

	}

	@Override
	public void initView(View view) {
		setTitle("选择热点");
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("暂无收藏");
		btnEdit= (TextView) view.findViewById(R.id.btn_right);	
		btnEdit.setVisibility(View.VISIBLE);
		btnEdit.setText("完成");
		btnEdit.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.list_id);
		mAdapter = new NewSelectFavAdapter(activity, data, listView,
				2, selectData);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_right) {			
				// The same list instance is cached, not a copy, so later changes by the adapter
				// would still show through the cache.
				AppCache.put("list", selectData);//最新的实体数据返回
				activity.setResult(Activity.RESULT_OK, activity.getIntent());
				activity.finish();		
		}

	}

	@Override
	public <T> void showData(T... data) {
		// The list is cleared first, so a null, empty or missing argument leaves an empty list
		// with "暂无收藏" shown.
		this.data.clear();
		if (data != null && data.length > 0 && data[0] != null) {
			// Only the first vararg is read, and it must be a List of Fav. Any further arguments
			// are ignored.
			List<Fav> hslist = (List<Fav>) data[0];
			if (hslist != null && hslist.size() > 0) {
				this.data.addAll(hslist);
				noData.setVisibility(View.GONE);
			} else {
				noData.setVisibility(View.VISIBLE);
			}
			mAdapter.notifyDataSetChanged(isEdit);
		} else {
			noData.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged(isEdit);
		}
	}

	/**
	 * This single-object overload applies the same rules: null or an empty list shows the no-data
	 * text, and anything else replaces the favourites.
	 */
	public void showData(Object obj) {
		this.data.clear();
		if (obj == null) {
			noData.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged(isEdit);
		} else {
			List<Fav> hlist = (List<Fav>) obj;
			if (hlist != null && hlist.size() > 0) {
				data.addAll(hlist);
				noData.setVisibility(View.GONE);
			} else {
				noData.setVisibility(View.VISIBLE);
			}
			mAdapter.notifyDataSetChanged(isEdit);
		}
	}

	@Override
	public void onDestroy() {
		// 清理回收
		if (mAdapter != null) {
			Log.w("ondestroy", "clear_bitmap");
			// Bitmaps are released before super.onDestroy, while the adapter is still reachable.
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}
	public static SelectFav newInstance(ActivityWrapper wrapper){
		return new SelectFav(wrapper);
	}
}
