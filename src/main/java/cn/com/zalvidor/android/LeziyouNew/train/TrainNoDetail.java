/*
 * Shows one train's stop list with a header giving its start and end stations and times. The
 * constructor inflates trainno_detail_layout as the activity's content, and initView binds an
 * ArrayAdapter over the data list. bindTrainTime fills the header, and showData replaces the rows.
 * Tapping a row opens TrainStationDetailActivity for that stop's name. The adapter wraps data
 * itself, so every update changes data in place and then calls notifyDataSetChanged.
 */
package cn.com.zalvidor.android.LeziyouNew.train;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.TrainStationDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainStation;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class TrainNoDetail extends FunctionView<BaseActivity> implements
		AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 263L;
	private TextView tvSEStation;
	private TextView tvSETime;
	private ListView listView;
	private ArrayAdapter<TrainStation> adapter;
	/**
	 * This same list instance is handed to the adapter in initView. Reassigning it instead of
	 * clearing and refilling it would leave the adapter showing the old list.
	 */
	private List<TrainStation> data = new ArrayList<TrainStation>();

	public TrainNoDetail(BaseActivity ac) {
		super(ac);
		view = ac.getLayoutInflater().inflate(R.layout.trainno_detail_layout,
				null);
		ac.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		tvSEStation = (TextView) view.findViewById(R.id.txt_se_station);
		tvSETime = (TextView) view.findViewById(R.id.txt_se_time);
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new ArrayAdapter<TrainStation>(activity,
				android.R.layout.simple_list_item_1, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the row position, and it indexes data directly because the adapter shows data in
		// the same order.
		TrainStation station = data.get(arg2); 
		Intent intent = new Intent(activity, TrainStationDetailActivity.class);
		intent.putExtra("stationName", station.getTrainStationName());
		activity.startActivity(intent);
	}

	public void bindTrainTime(TrainTime trainTime) {
		// A null trainTime leaves both header views untouched.
		if (trainTime != null) {
			// 车次始发、终点
			if ((!AppMethod.isEmpty(trainTime.getStartStation()))
					&& (!AppMethod.isEmpty(trainTime.getEndStation()))) {
				// For example, start "A" and end "B" give "A——B". If either side is empty the view
				// is hidden rather than showing half a range.
				String SEStation = new StringBuilder(trainTime
						.getStartStation()).append("——").append(
						trainTime.getEndStation()).toString();
				tvSEStation.setText(SEStation);
			} else {
				tvSEStation.setVisibility(View.GONE);
			}
			if (!AppMethod.isEmpty(trainTime.getStartTime())
					&& (!AppMethod.isEmpty(trainTime.getArriveTime()))) {
				String SETime = new StringBuilder(trainTime.getStartTime())
						.append("——").append(trainTime.getArriveTime())
						.toString();
				tvSETime.setText(SETime);
			} else {
				tvSETime.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		// t[0] is cast unchecked to List<TrainStation>. Null, missing or empty input all clear the
		// rows, so results from an earlier call never linger.
		if (t != null && t[0] != null) {
			List<TrainStation> list = (List<TrainStation>) t[0];
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				adapter.notifyDataSetChanged();
			} else {
				data.clear();
				adapter.notifyDataSetChanged();
			}
		} else {
			data.clear();
			adapter.notifyDataSetChanged();
		}
	}

}
