/*
 * Lets the user pick favourite hotspots from a list. showData replaces the list contents with the
 * favourites passed in and toggles the empty-state text, and the adapter receives both that list
 * and selectData. The right-hand button stores selectData in AppCache under "list", returns
 * RESULT_OK with the original intent and closes the screen. The caller therefore reads the choice
 * from the cache, not from the intent.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberFavActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.FavListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class SelectFav extends FunctionView<MemberFavActivity> implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private static final long serialVersionUID = 57L;

	private ListView listView;
	private FavListAdapter mAdapter;
	private TextView noData;
	/**
	 * Given to FavListAdapter at creation; this same list object is what the done button puts into
	 * AppCache.
	 */
	private List<Hotspot> selectData = new ArrayList<Hotspot>();
	private List<Fav> data = new ArrayList<Fav>();

	private Button btnEdit;
	private boolean isEdit;

	public SelectFav(MemberFavActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("选择热点");
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("暂无收藏");
		btnEdit = (Button) view.findViewById(R.id.btn_right);
		btnEdit.setVisibility(View.VISIBLE);
		btnEdit.setText("完成");
		btnEdit.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.list_id);
		mAdapter = new FavListAdapter(activity, data, listView,
				2, selectData);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			AppCache.put("list", selectData);
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
			break;

		default:
			break;
		}

	}

	@Override
	public <T> void showData(T... t) {
		// Old entries are cleared first, so a null first argument or an empty list leaves the list
		// empty with "暂无收藏" shown.
		data.clear();
		if (t != null && t[0] != null) {
			// The first argument is cast, unchecked, to a list of Fav; only t[0] is read.
			List<Fav> list = (List<Fav>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
				noData.setVisibility(View.GONE);
			}else {
				noData.setVisibility(View.VISIBLE);
			}
			mAdapter.notifyDataSetChanged(isEdit);
		} else {
			noData.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged(isEdit);
		}

	}

	@Override
	public void onDestroy() {
		// Releases the adapter's bitmaps before the base class tears down.
		if (mAdapter != null) {
			Log.w("ondestroy", "clear_bitmap");
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}

}
