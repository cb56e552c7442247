/*
 * Shows a station's trains in the station-to-station row layout, replacing the time columns with
 * each train's start and end stations.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * 车站的列车：同站站结果，第三、四列为起点站、终点站
 */
public class StationDetailAdapter extends S2sAdapter {

	public StationDetailAdapter(Activity activity, List<TrainTime> data) {
		super(data, activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent inflates or recycles the row and fills all four columns. This method must
		// then overwrite the third and fourth, so only station names show there.
		View view = super.getView(position, convertView, parent);
		TrainTime trainTime = (TrainTime) getItem(position);
		((TextView) view.findViewById(R.id.start_time)).setText(trainTime.getTotalStartStation());
		((TextView) view.findViewById(R.id.arrive_time)).setText(trainTime.getTotalendStation());
		// The row returned is the parent's view with its two time columns replaced.
		return view;
	}

}
