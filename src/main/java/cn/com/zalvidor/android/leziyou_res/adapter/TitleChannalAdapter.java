package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import cn.com.zalvidor.android.leziyou_res.R;

/**
 * The channel names of the title dialog, one a row.
 */
public class TitleChannalAdapter extends ArrayAdapter<String> {

	public TitleChannalAdapter(Activity activity, String[] items) {
		super(activity, R.layout.only_title_item, R.id.title, items);
	}
}
