/*
 * Shows a "更多" screen of channels in a grid. The constructor sets the layout as the activity
 * content, then initView binds the GridView to a FirstGridAdapter over the shared data list.
 * showData(List) replaces that list's contents and notifies the adapter, and a tap starts the
 * tapped channel's screen through the wrapper.
 */
package cn.com.zalvidor.android.leziyou_res.view.firstview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.FirstGridAdapter;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class FirstMoreView extends FunctionView<Activity> implements
		AdapterView.OnItemClickListener {
	private static final long serialVersionUID = 1L;
	private FirstGridAdapter adapter;
	/**
	 * The adapter holds this list, so it is changed in place and never reassigned.
	 */
	private List<Channel> data = new ArrayList<Channel>();
	private GridView gridView;

	public FirstMoreView(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		activity = activityWrapper.getActivity();
		view = activity.getLayoutInflater().inflate(
				R.layout.first_more_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void showData(Object... t) throws Exception {
	}

	public void showData(List<Channel> list) {
		// A null or empty list leaves the current items on screen.
		if (list != null && !list.isEmpty()) {
			data.clear();
			data.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initView(View view) {
		setTitle("更多");
		gridView = (GridView) view.findViewById(R.id.grid_id);
		adapter = new FirstGridAdapter(data, activity, gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The position indexes data directly, matching the adapter's order.
		Channel channel = data.get(position);
		activityWrapper.startActivityByChannel(channel);
	}
}
