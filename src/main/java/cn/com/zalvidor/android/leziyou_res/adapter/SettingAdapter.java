package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.util.List;

/**
 * Settings entries, one channel name a row. The list is read in place, so callers refill it and
 * notify.
 */
public class SettingAdapter extends ArrayAdapter<Channel> {

	public SettingAdapter(Activity activity, List<Channel> channels) {
		super(activity, R.layout.only_title_item, R.id.title, channels);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.title)).setText(getItem(position).getChannelName());
		return view;
	}
}
