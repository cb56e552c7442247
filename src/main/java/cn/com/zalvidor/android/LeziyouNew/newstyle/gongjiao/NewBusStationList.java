/*
 * Lists the bus lines that serve a station and opens the detail screen for the one tapped. The
 * constructor makes its layout the activity's content view and wires the list to a BusLineAdapter
 * over lines; showData refills that list in place from its first argument, and onItemClick turns
 * the tapped line's name into the busName extra for BusLineDetailActivity.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.gongjiao;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.BusLineDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.BusStationListActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.BusLineAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

public class NewBusStationList extends FunctionView<BusStationListActivity> implements AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 151L;
	private BusLineAdapter adapter;
	private ListView listView;
	private TextView tvLine;
	/**
	 * Shared with the adapter, so positions from onItemClick index it directly.
	 */
	private List<BusLine> lines = new ArrayList<BusLine>();

	public NewBusStationList(BusStationListActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.new_station_list, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showData(Object... t) {
		if (t != null && t[0] != null) {
			List<BusLine> list = (List<BusLine>) t[0];
			// An empty or missing result keeps the earlier lines on screen.
			if (list != null && list.size() > 0) {
				lines.clear();
				lines.addAll(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void initView(View view) {
		tvLine = (TextView) view.findViewById(R.id.txt_bus_line);
		listView = (ListView) view.findViewById(R.id.list_id);
		adapter = new BusLineAdapter(lines, activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusLine busLine = lines.get(position);
		Intent intent = new Intent(activity, BusLineDetailActivity.class);
		String keString = busLine.getKeyName();
		// Pass only the part of the line name before "路"
		if (keString.contains("路")) {
			// Example: a key name of "12路" sends "12"; only the first "路" counts, as indexOf finds
			// that one.
			Log.w("leziyouNew", "" + keString.substring(0, keString.indexOf("路")));
			intent.putExtra("busName", keString.substring(0, keString.indexOf("路")));
		} else {
			intent.putExtra("busName", keString);
		}

		activity.startActivity(intent);
	}

	/**
	 * Works only after the constructor has bound tvLine; an empty name leaves the label as it was.
	 */
	public void setBusLine(String busLine) {
		if (!AppMethod.isEmpty(busLine)) {
			tvLine.setText(busLine);
		}
	}
}
