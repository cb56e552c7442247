/*
 * Adds nothing to ChannelListAdapter: each constructor argument goes straight to it, so rows,
 * showType handling and list behaviour are all the parent's.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.util.List;

/**
 * The transport channel list: the same rows as ChannelListAdapter.
 */
public class TransportChannelListAdapter extends ChannelListAdapter {

	public TransportChannelListAdapter(Activity activity, List<Channel> data, int showType, ListView listView) {
		super(activity, data, showType, listView);
	}
}
