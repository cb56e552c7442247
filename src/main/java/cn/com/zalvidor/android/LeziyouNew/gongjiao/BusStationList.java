/*
 * Lists the bus lines that serve one station and opens a line's detail screen when one is tapped.
 * The constructor inflates a generic list layout, makes it the activity's content and binds the
 * adapter to the lines list. showData later replaces that list's contents in place and notifies
 * the adapter.
 */
package cn.com.zalvidor.android.LeziyouNew.gongjiao;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.activity.BusLineDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.BusStationListActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.BusLineAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 某站点的公交线路列表
 * @FileName BusStationList.java
 * @Encoding UTF-8
 * **/
public class BusStationList extends
		FunctionView<BusStationListActivity> implements AdapterView.OnItemClickListener {
	private static final long serialVersionUID = 151L;
	/**
	 * Shared with the adapter, so it is refilled rather than replaced.
	 */
	private List<BusLine> lines=new ArrayList<BusLine>();
	private BusLineAdapter adapter;
	private ListView listView;
	public BusStationList(BusStationListActivity activity) {
		super(activity);
		view=activity.getLayoutInflater().inflate(R.layout.simple_list_layout,null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void showData(Object... t) {
		if(t!=null&&t[0]!=null){
			List<BusLine> list=(List<BusLine>) t[0];
			// A null or empty result keeps the lines already shown.
			if(list!=null&&list.size()>0){
				lines.clear();
				lines.addAll(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView(View view) {
		listView =(ListView)view.findViewById(R.id.list_id);
		adapter=new BusLineAdapter(lines,this.activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BusLine busLine=lines.get(position);
		Intent intent=new Intent(activity,BusLineDetailActivity.class);
		// The line name passed under "busName" is the key name cut before its first "路", so
		// "12路(A-B)" becomes "12". A key without that character is passed whole.
		String keString=busLine.getKeyName();
		if(keString.contains("路")){
			Log.w("leziyouNew", keString.substring(0, keString.indexOf("路"))+"");
			intent.putExtra("busName", keString.substring(0, keString.indexOf("路")));
		}else{
			intent.putExtra("busName", keString);
		}
		activity.startActivity(intent);
	}

}
