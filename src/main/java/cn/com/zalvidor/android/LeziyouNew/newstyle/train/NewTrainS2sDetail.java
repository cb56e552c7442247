/*
 * Result page for station-to-station search. It inflates the result layout as the activity's
 * content, lists TrainTime rows through S2sAdapter, and shows the searched route in the header
 * through setStationName. showData replaces the list contents and switches between the
 * header-plus-list view and the "no results" message.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.train;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.TrainS2sDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.S2sAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：站站搜索 数据展示界面
 */
public class NewTrainS2sDetail extends FunctionView<TrainS2sDetailActivity> {

	private static final long serialVersionUID = -1L;

	public NewTrainS2sDetail(TrainS2sDetailActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_s2s_result_view, null);
		activity.setContentView(view);

		initCommenView();
		initView(view);
	}

	@Override
	public void showData(Object... t) throws Exception {
		// Clearing first means every path, including null or empty input, leaves the list empty
		// before the adapter is notified.
		data.clear();
		if (t != null && t[0] != null) {
			// t[0] must be a List<TrainTime>; the unchecked cast fails on any other type.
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

	private ListView listView;
	/**
	 * Passed to S2sAdapter in initView; showData changes it in place and then notifies the
	 * adapter.
	 */
	private List<TrainTime> data = new ArrayList<TrainTime>();
	private S2sAdapter adapter;

	private TextView tvS2s;
	private View topLayout;
	private TextView nodata;

	@Override
	public void initView(View rootView) {
		tvS2s = (TextView) rootView.findViewById(R.id.txt_s2s);

		nodata = (TextView) rootView.findViewById(R.id.no_data_view);
		nodata.setText("没有搜索结果");
		topLayout = rootView.findViewById(R.id.lable_layout);

		listView = (ListView) rootView.findViewById(R.id.list_id);
		adapter = new S2sAdapter(data, activity);
		listView.setAdapter(adapter);
	}

	public void setStationName(String str) {
		// An empty name leaves the header text as it was.
		if (!AppMethod.isEmpty(str)) {
			tvS2s.setText(str);
		}
	}
}
