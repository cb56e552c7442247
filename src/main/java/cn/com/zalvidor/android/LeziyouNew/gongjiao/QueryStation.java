/*
 * Runs a station name search and lists the matching station names; tapping one opens the list of
 * bus lines for that station. onClick reads the stored city, shows the progress bar and calls
 * TransportService.getStationsByName with this object as the listener. Whether the result comes
 * through the database callback or the network callback, the progress bar is hidden and showData
 * replaces the list. Exceptions and errors also hide the progress bar and empty the list.
 */
package cn.com.zalvidor.android.LeziyouNew.gongjiao;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.BusStationListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FragFunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.TransportService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description  站点查询:可根据站点名称查询乘坐该站的公交线路信息
 * @FileName QueryStation.java
 * @Encoding UTF-8
 * **/
public class QueryStation extends FragFunctionView<FragmentActivity>
		implements View.OnClickListener,ZalvidorListener,AdapterView.OnItemClickListener{
	private static final long serialVersionUID = 147L;
	/**
	 * Backing list for the ArrayAdapter built in initView. It is cleared and refilled in place so
	 * the adapter sees each change.
	 */
	private List<String> data=new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private EditText edtOne;
	private ImageView imgOne;
	private Button btnQuery;
	private View twoLayout;
	private ListView listView;
	

	public QueryStation(FragmentActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.gongjiao_commen, null);
		initCommenView();
		initView(view);
		
	}

	@Override
	public <T> void showData(T... t) {
		List<String> list;
		// Every branch ends with the list either holding the new names or empty, so a failed or
		// empty search never leaves old results on screen.
		if (t != null && t[0] != null) {
			list = (List<String>) t[0];
			if (list != null && !list.isEmpty()) {
				data.clear();
				this.data.addAll(list);
			} else {
				data.clear();
			}
		} else {
			data.clear();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initView(View view) {
		edtOne=(EditText)view.findViewById(R.id.edt_one);
		imgOne=(ImageView)view.findViewById(R.id.img_one);
		twoLayout=view.findViewById(R.id.two_layout);
		twoLayout.setVisibility(View.GONE);
		btnQuery=(Button)view.findViewById(R.id.btn_query);
		listView=(ListView)view.findViewById(R.id.list_id);
		
		adapter=new ArrayAdapter<String>(activity,R.layout.textview_item, data);
		listView.setAdapter(adapter);
		
		btnQuery.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
		initHint();
		
	}
	private void initHint(){
		if (edtOne != null) {
			edtOne.setHint("请输入站点名称");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			String stationName=edtOne.getText()+"";
			if(AppMethod.isEmpty(stationName)){
				Toast.makeText(activity, "请输入站点名称", Toast.LENGTH_LONG).show();
				return;
			}
			// The city comes from shared preferences under "cityName". When that value is missing
			// or empty, a fixed default city name is used.
			String cityName=ShareValue.getSharePreferenceInstance(activity).getShareValue("cityName");
			showProgressBar();
			cityName=AppMethod.isEmpty(cityName)?"杭州":cityName;
			TransportService.getStationsByName(cityName, stationName, this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {
		hideProgressBar();
		// Both success callbacks go through showData, which also accepts null and empties the list
		// in that case.
		showData(values);
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		hideProgressBar();
		showData(values);
	}

	@Override
	public void onException(Exception e) {
		hideProgressBar();
		data.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(Exception e) {
		hideProgressBar();
		data.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes data directly, which matches the adapter's rows because the adapter was
		// built on this same list.
		String stationName=data.get(position);
		Intent intent=new Intent(activity,BusStationListActivity.class);
		intent.putExtra("stationName", stationName+"");
		activity.startActivity(intent);
		
		
	}

}
