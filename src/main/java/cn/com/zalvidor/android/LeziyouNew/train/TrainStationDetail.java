/*
 * Shows the trains passing one station. It inflates the same s2s_result_view as the
 * station-to-station results and relabels its third and fourth column headers as start and end. It
 * binds a StationDetailAdapter over the data list. showData replaces that list in place and
 * toggles between the table with its header and a "no data" message.
 */
package cn.com.zalvidor.android.LeziyouNew.train;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainStationDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.StationDetailAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class TrainStationDetail extends FunctionView<TrainStationDetailActivity> {

	private static final long serialVersionUID = -2L;
	private TextView txtThird;
	private TextView txtFourth;
	private TextView noData;
	private ListView listView;
	private List<TrainTime> data;
	private StationDetailAdapter adapter;
	private View topLayout;

	public TrainStationDetail(TrainStationDetailActivity ac) {
		super(ac);
		// data is created before initView, which passes this same instance to the adapter.
		data = new ArrayList<TrainTime>();
		

		view = ac.getLayoutInflater().inflate(R.layout.s2s_result_view, null);
		ac.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("没有搜索到数据");

		// The labels are changed here because the layout is shared with the station-to-station
		// result screen.
		txtThird = (TextView) view.findViewById(R.id.txt_third);
		txtFourth = (TextView) view.findViewById(R.id.txt_fourth);
		txtThird.setText("起点");
		txtFourth.setText("终点");

		topLayout = view.findViewById(R.id.lable_layout);

		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new StationDetailAdapter(activity, data);
		listView.setAdapter(adapter);
	}

	@Override
	public void showData(Object... t) throws Exception {
		// Clearing first means null, missing or empty input leaves no old rows. Only a non-empty
		// list shows the header and hides the "no data" message.
		data.clear();
		if (t != null && t[0] != null) {
			// The cast is unchecked; t[0] is expected to be a List<TrainTime>.
			List<TrainTime> list = (List<TrainTime>) t[0];
			if (list != null && list.size() > 0) {
				data.addAll(list);
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.GONE);
				topLayout.setVisibility(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				noData.setVisibility(View.VISIBLE);
				topLayout.setVisibility(View.GONE);
			}
		} else {
			adapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.GONE);
		}
	}
}
