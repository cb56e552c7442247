package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Message;

import java.util.List;

/**
 * The member's messages, one member_msg_item row each. Message holds no fields yet and nothing
 * fills the list, so the rows carry only the layout.
 */
public class MemberMsgAdapter extends BaseAdapter {
	private Activity activity;
	private List<? extends Message> data;

	public MemberMsgAdapter(Activity activity, List<? extends Message> data) {
		this.activity = activity;
		this.data = data;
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
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.member_msg_item, null);
		}
		return convertView;
	}
}
