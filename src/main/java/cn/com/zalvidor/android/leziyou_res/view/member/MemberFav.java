/*
 * Lists the member's favourites. A FavListAdapter is built over the same data list that the
 * showData methods clear and refill, and each refill is followed by notifyDataSetChanged with the
 * current edit flag. The type extra from the launching intent, 3 by default, decides what the
 * right-hand button does: with 3 it toggles edit mode, and otherwise it closes the screen with
 * RESULT_OK. While edit mode is on, tapping a row does nothing; otherwise it opens that row's
 * hotspot detail screen.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.FavListAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class MemberFav extends FunctionView<Activity> implements
		OnItemClickListener, OnClickListener {
	
	private static final long serialVersionUID = 57L;
	private ListView listView;
	private FavListAdapter mAdapter;
	/**
	 * Shared with mAdapter, so it is changed in place and never replaced.
	 */
	private List<Fav> data = new ArrayList<Fav>();
	private TextView noData;
	/**
	 * Read from the intent in initView and handed to the adapter as well.
	 */
	private int type=3;
	private boolean isEdit;
	private TextView btnEdit;

	public MemberFav(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout, null);

		activity.setContentView(view);
		
		initCommenView();
		initView(view);
	}

	public void initView(View view) {
		type=activity.getIntent().getIntExtra("type", 3);
		setTitle("我的收藏");

		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("暂无收藏");
		btnEdit = (TextView) view.findViewById(R.id.btn_right);
		btnEdit.setVisibility(View.VISIBLE);
		// The label starts as "编辑" only for type 3. Other types show "完成" from the start, since
		// there the button just finishes.
		if(type==3){
		    btnEdit.setText("编辑");
		}else{
			 btnEdit.setText("完成");
		}
		btnEdit.setVisibility(View.VISIBLE);
		btnEdit.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.list_id);
		mAdapter = new FavListAdapter(activityWrapper,data,listView,type);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!isEdit) {
			Hotspot mHotspot = data.get(position).getHotspot();

			Intent intent = AppMethod.getIntentByClassName(activity,
					"HotspotInfoActivity");
			// Only the hotspot's id is passed on. The target activity is resolved by class name
			// through AppMethod.
			intent.putExtra("hotspotId", mHotspot.getId());
			activity.startActivity(intent);
			
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_right) {

			if(type==3){
				if (isEdit) {
					isEdit = false;
					btnEdit.setText("编辑");
				} else {
					isEdit = true;
					btnEdit.setText("完成");
					
				}
				// The adapter receives the new edit state together with each refresh.
				mAdapter.notifyDataSetChanged(isEdit);
			}else{
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		 
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(final T... t) {
		// The list is cleared first, so a null or empty result shows the no-data text over an
		// empty list instead of keeping old rows.
		data.clear();
		if (t == null || t[0] == null) {
			noData.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged(isEdit);
		} else {
			List<Fav> favs = (List<Fav>) t[0];
			if (favs != null && favs.size() > 0) {
				data.addAll(favs);
				noData.setVisibility(View.GONE);
			} else {
				noData.setVisibility(View.VISIBLE);
			}
			mAdapter.notifyDataSetChanged(isEdit);
		}

	}
	
	
	@SuppressWarnings("unchecked")
	public void showData(Object t) {
		data.clear();
		if (t == null) {
			noData.setVisibility(View.VISIBLE);
			mAdapter.notifyDataSetChanged(isEdit);
		} else {
			List<Fav> favs = (List<Fav>)t;
			if (favs != null && favs.size() > 0) {
				data.addAll(favs);
				noData.setVisibility(View.GONE);
			} else {
				noData.setVisibility(View.VISIBLE);
			}
			mAdapter.notifyDataSetChanged(isEdit);
		}
		
	}
	
	/*释放列表图片*/
	public  void onDestroy(){
		// Releases the adapter's bitmaps before the base class's teardown runs.
		if(mAdapter!=null){
			Log.w("ondestroy","clear_bitmap");
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}
	
	public static MemberFav newInstance(ActivityWrapper activityWrapper) {
		return new MemberFav(activityWrapper);
	}


}
