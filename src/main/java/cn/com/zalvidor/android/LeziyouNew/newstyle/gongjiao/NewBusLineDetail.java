/*
 * Shows one bus line in both directions: showData receives a list of at least two BusLine objects,
 * and bindData fills the line name, the two service-time labels and the two station lists from a
 * pair of them. The station lists are the same objects the adapter reads, so they are refilled in
 * place and the adapter is then notified. The constructor makes the inflated layout the activity's
 * content view, so building this object replaces whatever the activity showed before.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.BusLineDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.LeziyouNew.domain.BusStation;
import cn.com.zalvidor.android.LeziyouNew.newstyle.adapter.NewStationListAdapter;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewBusLineDetail extends FunctionView<BusLineDetailActivity> implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private static final long serialVersionUID = 149L;
	private TextView tvFromTime, tvToTime, tvTrainNum;
	private ListView listView;
	private NewStationListAdapter adapter;
	/**
	 * Held by the adapter from initView onward; only replace its contents, never reassign the
	 * field, or the list view stops seeing updates.
	 */
	private List<BusStation> list1 = new ArrayList<BusStation>();
	private List<BusStation> list2 = new ArrayList<BusStation>();
	private List<BusLine> lines = new ArrayList<BusLine>();
	private DecimalFormat decimalFormat = new DecimalFormat("0.0");

	public NewBusLineDetail(BusLineDetailActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_bus_line_detail, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	/**
	 * An empty or missing station list on either line leaves the previous contents in place
	 * instead of clearing them.
	 */
	private void bindData(BusLine comeLine, BusLine backLine) {
		if (!AppMethod.isEmpty(comeLine.getKeyName())) {
			tvTrainNum.setText(comeLine.getKeyName());
		} else {
			tvTrainNum.setText("");
		}
		String fromTime = dealTime(comeLine);
		if (!AppMethod.isEmpty(fromTime)) {
			tvFromTime.setText(fromTime);
		} else {
			tvFromTime.setText("未知 ");
		}
		String backTime = dealTime(backLine);
		if (!AppMethod.isEmpty(backTime)) {
			tvToTime.setText(backTime);
		} else {
			tvToTime.setText("未知");
		}

		List<BusStation> list = comeLine.getStations();
		if (list != null && list.size() > 0) {
			list1.clear();
			list1.addAll(list);
		}

		List<BusStation> backList = backLine.getStations();
		if (backList != null && backList.size() > 0) {
			list2.clear();
			list2.addAll(backList);
		}

		adapter.notifyDataSetChanged();

	}

	/**
	 * Returns null when the line or either time is missing or a time fails to parse; for example
	 * start "0630" and end "2130" give "06:30  —  21:30".
	 */
	private String dealTime(BusLine line) {
		String result = null;
		if (line != null && !AppMethod.isEmpty(line.getStartTime()) && !AppMethod.isEmpty(line.getEndTime())) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("HHmm");
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			try {
				String startTime = format.format(dateFormat.parse(line.getStartTime()));
				String endTime = format.format(dateFormat.parse(line.getEndTime()));
				result = startTime + "  —  " + endTime;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showData(Object... t) {
		// Fewer than two lines are ignored, so lines holds either nothing or at least two entries.
		if (t != null && t[0] != null) {
			List<BusLine> list = (List<BusLine>) t[0];
			if (list != null && list.size() > 1) {
				lines.clear();
				lines.addAll(list);
				bindData(lines.get(0), lines.get(1));
			}
		}
	}

	@Override
	public void initView(View view) {
		setTitle("公交");
		tvFromTime = (TextView) view.findViewById(R.id.from_time);
		tvTrainNum = (TextView) view.findViewById(R.id.txt_train_num);
		tvToTime = (TextView) view.findViewById(R.id.back_time);
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new NewStationListAdapter(list1, list2, activity);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_first:
			// Because showData fills lines only with two or more entries, a non-empty list makes
			// index 1 valid; radio_second swaps the pair so the return direction is shown first.
			if (lines == null || lines.isEmpty()) {
				return;
			}
			bindData(lines.get(0), lines.get(1));
			break;
		case R.id.radio_second:
			if (lines == null || lines.isEmpty()) {
				return;
			}
			bindData(lines.get(1), lines.get(0));
			break;
		}
	}

}
