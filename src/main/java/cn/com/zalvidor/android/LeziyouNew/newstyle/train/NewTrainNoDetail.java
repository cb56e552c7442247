/*
 * Shows one train's detail page: a header with the train number, first and last station and start
 * and arrive times, plus a plain list of its stops. The caller fills the header through
 * bindTrainTime and the list through showData. Tapping a stop opens the station detail screen with
 * that stop's name.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.train;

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

/**
 * 类说明：火车——车次搜索
 */
public class NewTrainNoDetail extends FunctionView<BaseActivity> implements AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 263L;

	public NewTrainNoDetail(BaseActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_train_num_detail, null);
		activity.setContentView(view);

		initCommenView();
		
		initView(view);
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		// t[0] must be a List<TrainStation>, and the unchecked cast fails on any other type. A
		// null first element or an empty list clears the list, so stale stops never stay on
		// screen.
		if (t != null && t[0] != null) {
			List<TrainStation> list = (List<TrainStation>) t[0];
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				adapter.notifyDataSetChanged();
			}else {
				data.clear();	 
				adapter.notifyDataSetChanged();
			}
		}else {
			data.clear();	 
			adapter.notifyDataSetChanged();
		} 
	}

	private TextView tvNo;
	private TextView tvSEStation;
	private TextView tvSETime;
	private ListView listView;
	private ArrayAdapter<TrainStation> adapter;
	/**
	 * Backing list of the adapter. showData changes it in place with clear and addAll, and the
	 * adapter is only told of changes through notifyDataSetChanged.
	 */
	private List<TrainStation> data = new ArrayList<TrainStation>();

	@Override
	public void initView(View rootView) {
		tvNo = (TextView) rootView.findViewById(R.id.txt_train_num);
		tvSEStation = (TextView) rootView.findViewById(R.id.seach_name);
		tvSETime = (TextView) rootView.findViewById(R.id.txt_time);

		listView = (ListView) rootView.findViewById(R.id.list_id);
		// With simple_list_item_1, each row shows TrainStation.toString().
		adapter = new ArrayAdapter<TrainStation>(activity,android.R.layout.simple_list_item_1, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data directly because the list has no header rows and shows data in
		// order.
		TrainStation station = data.get(position);

		Intent intent = new Intent(activity, TrainStationDetailActivity.class);

		// Uses the same "stationName" extra key as the station search panel, so both routes open
		// the station screen the same way.
		intent.putExtra("stationName", station.getTrainStationName());

		activity.startActivity(intent);
	}

	// 把值显示到头部
	public void bindTrainTime(TrainTime trainTime) {
		if (trainTime != null) {
			try {
				if(!AppMethod.isEmpty(trainTime.getTrains())){
					// Example: "K51 A B C" splits into ["K51","A","B","C"], so the number shows
					// "K51" and the station line shows "A — C". With three or fewer pieces the
					// station line is hidden. Consecutive spaces produce empty pieces and shift
					// the indexes.
					String[] arr = trainTime.getTrains().split(" ");
					if(arr != null && arr.length > 0){
						tvNo.setText(arr[0]);
						
						if(arr.length > 3){
							StringBuffer sb = new StringBuffer();
							sb.append(arr[1]).append(" — ").append(arr[3]);
							
							tvSEStation.setText(sb.toString());
						}else {
							tvSEStation.setVisibility(View.GONE);
						}
					}else {
						tvSEStation.setVisibility(View.GONE);
					}
				}else {
					tvSEStation.setVisibility(View.GONE);
				}
				
				// Times show only when both are non-empty, joined as "start——arrive"; otherwise
				// the time line is hidden.
				if(!AppMethod.isEmpty(trainTime.getStartTime()) && !AppMethod.isEmpty(trainTime.getArriveTime())){
					String SETime = new StringBuilder().append(trainTime.getStartTime()).append("——")
							.append(trainTime.getArriveTime()).toString();
					tvSETime.setText(SETime);
				}else {
					// Views set to GONE here are never made visible again in this class, so later
					// calls with full data still leave them hidden.
					tvSETime.setVisibility(View.GONE);
				}
				
				
			} catch (Exception e) {
				// A runtime exception stops binding part way, and fields not yet reached keep
				// their earlier state.
				e.printStackTrace();
			}
		}
	}
}
