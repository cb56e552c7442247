/*
 * Shows the station-to-station results screen. The constructor inflates s2s_result_view as the
 * activity's content and binds an S2sAdapter over the data list. showData replaces that list and
 * toggles between the result table with its label header and a "no results" message.
 */
package cn.com.zalvidor.android.LeziyouNew.train;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainS2sDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.S2sAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class TrainS2sDetail extends FunctionView<TrainS2sDetailActivity> {

	private static final long serialVersionUID = -1L;

	private TextView nodata;
	private ListView listView;
	private List<TrainTime> data;
	private S2sAdapter adapter;
	private View topLayout;

	public TrainS2sDetail(TrainS2sDetailActivity ac) {
		super(ac);
		// data is created before inflation and initView, because initView passes this instance to
		// the adapter.
		data = new ArrayList<TrainTime>();
		

		view = ac.getLayoutInflater().inflate(R.layout.s2s_result_view, null);
		ac.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		nodata = (TextView) view.findViewById(R.id.no_data_view);
		nodata.setText("没有搜索结果");

		topLayout = view.findViewById(R.id.lable_layout);

		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new S2sAdapter(data, activity);
		listView.setAdapter(adapter);

	}

	@Override
	public void showData(Object... t) throws Exception {
		// Clearing first means every branch below ends with the old rows gone. Only a non-empty
		// list shows the header and hides the empty message.
		data.clear();
		if (t != null && t[0] != null) {
			// The cast is unchecked; t[0] is expected to be a List<TrainTime>.
			List<TrainTime> list = (List<TrainTime>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
				adapter.notifyDataSetChanged();
				nodata.setVisibility(View.GONE);
				topLayout.setVisibility(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				nodata.setVisibility(View.VISIBLE);
				topLayout.setVisibility(View.GONE);
			}
		} else {
			adapter.notifyDataSetChanged();
			nodata.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.GONE);
		}
	}
}
