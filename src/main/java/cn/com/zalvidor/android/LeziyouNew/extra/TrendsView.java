/*
 * Lists travel news items and opens one when tapped. initView binds a ListView and its adapter to
 * the shared data list and registers this class as the click handler. showData fills the list or
 * reveals the no-data view. A tap passes the item's title and content to ChannelInfoActivity.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.ChannelInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.TrendsAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.Trends;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description  旅游资讯列表
 */
public class TrendsView extends FunctionView<BaseActivity> implements AdapterView.OnItemClickListener{

	private static final long serialVersionUID = 109L;
	private List<Trends> data=new ArrayList<Trends>();
	private TrendsAdapter adapter;
	private ListView listView;
	private TextView nodata;
	public TrendsView(BaseActivity a) {
		super(a);
		view=a.getLayoutInflater().inflate(R.layout.simple_list_layout, null);
		a.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		setTitle("旅游资讯");
		nodata=(TextView) view.findViewById(R.id.no_data_view);
		listView=(ListView) view.findViewById(R.id.list_id);
		adapter=new TrendsAdapter(activity, data, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		// Callers must pass at least one argument. A null first argument, like an empty list
		// below, shows the no-data view and leaves any existing rows unchanged.
		if(t==null||t[0]==null){
			nodata.setVisibility(View.VISIBLE);
			return;
		}
		List<Trends> list=(List<Trends>) t[0];
		if(list!=null&&list.size()>0){
			data.clear();
			data.addAll(list);
			adapter.notifyDataSetChanged();
		}else{
			nodata.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position indexes data directly, so the adapter must keep the entries in this
		// list's order.
		Trends trends=data.get(position);
		Intent intent = new Intent(activity, ChannelInfoActivity.class);
		intent.putExtra("title", trends.getTitle());
		intent.putExtra("content", trends.getContent());
		activity.startActivity(intent);
	}

}
