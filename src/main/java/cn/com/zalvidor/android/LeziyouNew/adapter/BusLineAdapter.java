/*
 * Turns a list of BusLine into bus_line_item rows showing the line name, the first station and the
 * terminal station. The item id is simply the row position.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * 某站点的公交线路：线路名、起点站、终点站
 */
public class BusLineAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, so the caller must call notifyDataSetChanged after changing
	 * it.
	 */
	private List<BusLine> lines;
	private Activity activity;

	public BusLineAdapter(List<BusLine> lines, Activity activity) {
		this.lines = lines;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		return lines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and the layout is inflated only when none is offered.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.bus_line_item, null);
		}
		// All three texts are set on every call, so a reused row never keeps values from an
		// earlier line.
		BusLine line = lines.get(position);
		((TextView) convertView.findViewById(R.id.txt_num)).setText(line.getKeyName());
		((TextView) convertView.findViewById(R.id.txt_from)).setText(line.getFrontName());
		((TextView) convertView.findViewById(R.id.txt_back)).setText(line.getTerminalName());
		return convertView;
	}

}
