/*
 * Full-screen list of transport channels backed by TransportChannelListAdapter. Each constructor
 * inflates simple_list_layout as the activity's content and stores showType before calling
 * initView, because the adapter built there receives showType. showData replaces the shared data
 * list only when given a non-empty list; null or empty input keeps the items already shown.
 * getChannels exposes the live list, and onDestroy frees the adapter's bitmaps before the
 * inherited teardown runs.
 */
package cn.com.zalvidor.android.leziyou_res.view.channel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.TransportChannelListAdapter;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class TransportChannelList extends BaseChannelList {
	private static final long serialVersionUID = 161L;

	private ListView listView;

	private TransportChannelListAdapter mAdapter;
	private List<Channel> data = new ArrayList<Channel>();

	private int showType;

	public static TransportChannelList getChannelListInstance(
			ActivityWrapper activityWrapper) {

		return new TransportChannelList(activityWrapper);
	}

	public TransportChannelList(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout,
				null);
		activity.setContentView(view);
		// The one-argument constructor and getChannelListInstance fall back to showType 274.
		this.showType = 274;
		initCommenView();
		initView(view);
	}

	public TransportChannelList(ActivityWrapper activityWrapper,int showType) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.simple_list_layout,
				null);
		activity.setContentView(view);
		this.showType = showType;
		initCommenView();
		initView(view);
	}
	
	@Override
	public void initView(View view) {
		progressBar = view.findViewById(R.id.ProgessBar_layout);
		listView = (ListView) view.findViewById(R.id.list_id);
		// The adapter receives showType along with the shared data list and the list view.
		mAdapter = new TransportChannelListAdapter(activity, data, showType,
				listView);
		listView.setAdapter(mAdapter);
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// Relies on listView, which the constructors create through initView.
		listView.setOnItemClickListener(listener);
	}

	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			// Only the first argument is read, with an unchecked cast; a null or empty list leaves
			// the current items unchanged.
			List<Channel> list = (List<Channel>) t[0];
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	public void showData(Object t) {
		if (t != null) {
			List<Channel> list = (List<Channel>) t;
			if (list != null && list.size() > 0) {
				data.clear();
				data.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public List<Channel> getChannels() {
		// Returns the backing list itself, so changes made by a caller also affect what the
		// adapter shows.
		return data;
	}

	@Override
	public void onDestroy() {
		// The adapter's bitmaps are freed before the inherited teardown runs.
		if (mAdapter != null) {
			mAdapter.clearBitmap();
		}
		super.onDestroy();
	}

}
