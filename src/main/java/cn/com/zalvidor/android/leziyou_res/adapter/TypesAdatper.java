package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;

import java.util.List;

/**
 * Tag choices, one name a row; the row named by notifyDataSetChanged(String) is marked. The list
 * is read in place, so callers refill it and notify.
 */
public class TypesAdatper extends ArrayAdapter<Tag> {
	private String selectedName;

	public TypesAdatper(Activity activity, List<Tag> tags) {
		super(activity, R.layout.tag_type_item, R.id.txt_tag, tags);
	}

	public void notifyDataSetChanged(String selectedName) {
		this.selectedName = selectedName;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		String name = getItem(position).getName();
		((TextView) view.findViewById(R.id.txt_tag)).setText(name);
		view.setBackgroundResource(name != null && name.equals(selectedName) ? R.drawable.type_bg_select : 0);
		return view;
	}
}
