/*
 * Station result page. It reuses the station-to-station result layout, relabels its header for
 * station search and its columns as start and end, and lists TrainTime rows through
 * StationDetailAdapter. The caller sets the station name with setName and fills the list with
 * showData. showData clears the shared list, refills it, and switches between the header-plus-list
 * view and a no-data message.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.train;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainStationDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.StationDetailAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：火车——车站搜索——车站详情
 */
public class NewTrainStationDetail extends FunctionView<TrainStationDetailActivity> {

	private static final long serialVersionUID = -2L;

	public NewTrainStationDetail(TrainStationDetailActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_s2s_result_view, null);
		activity.setContentView(view);

		initCommenView();

		initView(view);
	}

	@Override
	public void showData(Object... t) throws Exception {
		// Clearing first means null, empty or wrong-length input always ends with an empty list
		// and the no-data message.
		data.clear();
		if (t != null && t[0] != null) {
			// t[0] must be a List<TrainTime>.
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

	/**
	 * The label and column views are written once in initView to adapt the shared layout for
	 * station results.
	 */
	private TextView tvLabel;
	private TextView tvName;
	private TextView noData;
	private TextView txtThird;
	private TextView txtFourth;
	private View topLayout;
	private ListView listView;
	private StationDetailAdapter adapter;
	private List<TrainTime> data = new ArrayList<TrainTime>();

	@Override
	public void initView(View rootView) {
		tvLabel = (TextView) rootView.findViewById(R.id.txt_lable);
		tvLabel.setText("车站搜索");

		tvName = (TextView) rootView.findViewById(R.id.txt_s2s);
		noData = (TextView) rootView.findViewById(R.id.no_data_view);
		noData.setText("没有搜索到数据");

		txtThird = (TextView) rootView.findViewById(R.id.txt_third);
		txtFourth = (TextView) rootView.findViewById(R.id.txt_fourth);

		// These column headers replace the layout's station-to-station labels.
		txtThird.setText("起点");
		txtFourth.setText("终点");

		topLayout = rootView.findViewById(R.id.lable_layout);

		listView = (ListView) rootView.findViewById(R.id.list_id);
		// Argument order here is (activity, data), the reverse of S2sAdapter's (data, activity).
		adapter = new StationDetailAdapter(activity, data);
		listView.setAdapter(adapter);
	}

	public void setName(String name) {
		// An empty name leaves the previous header text.
		if (!AppMethod.isEmpty(name)) {
			tvName.setText(name);
		}
	}
}
