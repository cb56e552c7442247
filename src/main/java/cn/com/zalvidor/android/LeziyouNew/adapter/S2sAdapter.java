/*
 * Turns a list of TrainTime into s2s_result_item rows with four columns: train number, train type,
 * departure time and arrival time. StationDetailAdapter reuses these rows and overwrites the last
 * two columns.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * 站站搜索结果：车次、车种、发车时间、到达时间
 */
public class S2sAdapter extends BaseAdapter {

	/**
	 * Kept by reference, not copied; changes to the list show only after notifyDataSetChanged.
	 */
	private List<TrainTime> data;
	private Activity activity;

	public S2sAdapter(List<TrainTime> data, Activity activity) {
		this.data = data;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled through convertView, and a layout is inflated only when there is none
		// to reuse.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.s2s_result_item, null);
		}
		// All four columns are written on every call, so no text from a recycled row survives.
		TrainTime trainTime = data.get(position);
		((TextView) convertView.findViewById(R.id.train_no)).setText(trainTime.getTrainTimeName());
		((TextView) convertView.findViewById(R.id.train_type)).setText(trainTime.getTrainTypeName());
		((TextView) convertView.findViewById(R.id.start_time)).setText(trainTime.getStartTime());
		((TextView) convertView.findViewById(R.id.arrive_time)).setText(trainTime.getArriveTime());
		return convertView;
	}

}
