/*
 * Shows the member's favourites in a list and, for the member's own list, offers an edit mode. The
 * constructor inflates the shared list layout, makes it the activity's content and then builds the
 * views. showData refills the backing list and passes the current edit flag to the adapter's
 * refresh. Tapping a row opens HotspotInfoActivity only while not editing. The title-bar button
 * either toggles edit mode (type 3) or closes the screen with RESULT_OK, and onDestroy has the
 * adapter release its bitmaps before the base teardown.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.HotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberFavActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.FavListAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class MemberFav extends FunctionView<MemberFavActivity> implements AdapterView.OnItemClickListener ,View.OnClickListener{
	private static final long serialVersionUID = 57L;
	private ListView listView;
	private List<Fav> data = new ArrayList<Fav>();
	private FavListAdapter mAdapter;
	// 3 = own favourites list (editable)
	private int type = 3;
	private TextView btnEdit;
	private boolean isEdit;
	private TextView noData;
	public MemberFav(MemberFavActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		// The intent extra "type" picks the mode; when it is missing the value falls back to 3, so
		// the right button becomes an Edit/Done toggle instead of a plain close button.
		type=activity.getIntent().getIntExtra("type",3);
		setTitle("我的收藏");
		noData = (TextView)view.findViewById(R.id.no_data_view);
		noData.setText("暂无收藏");
		btnEdit = (TextView)view.findViewById(R.id.right_text);
		btnEdit.setVisibility(View.VISIBLE);
		if (type==3) {
			btnEdit.setText("编辑");
		} else {
			btnEdit.setText("完成");
		}
		
		btnEdit.setVisibility(View.VISIBLE);
		btnEdit.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.list_id);
		// The adapter is given this same data list, so showData must change the list in place;
		// assigning a new list would leave the adapter showing stale rows.
		mAdapter = new FavListAdapter(activity, data, listView,type);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public <T> void showData(T... t) {
		data.clear();
		// A null argument array or a null first element counts as empty: the list stays cleared,
		// the no-data label shows and the adapter still redraws.
		if(t==null||t[0]==null){
			noData.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged(isEdit);
			return;
		}
		List<Fav> list=(List<Fav>) t[0];
		if(list!=null&&list.size()>0){
			data.addAll(list);
			noData.setVisibility(View.GONE);
		}else{
			noData.setVisibility(View.VISIBLE);
		}
		
		mAdapter.notifyDataSetChanged(isEdit);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps do nothing while editing; otherwise the position indexes the shared data list and
		// the row's hotspot id goes to the detail screen as "hotspotId".
		if(!isEdit){
			Hotspot hotspot=data.get(position).getHotspot();
			Intent intent=new Intent(activity,HotspotInfoActivity.class);
			intent.putExtra("hotspotId", hotspot.getId());
			activity.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			// For type 3 each tap flips isEdit and the label, e.g. 编辑 becomes 完成 on the first tap,
			// and the adapter redraws with the new flag; any other type returns RESULT_OK and
			// closes.
			if (type==3) {
				if (isEdit) {
					isEdit=false;
					btnEdit.setText("编辑");
				} else {
					isEdit=true;
					btnEdit.setText("完成");
				}
				mAdapter.notifyDataSetChanged(isEdit);
			} else {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		if (mAdapter!=null) {
			Log.w("ondestroy", "clear_bitmap");
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}
	
	
}
