package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.SelectItem;

import java.util.List;

/**
 * Filter grid of SelectItem names (district_item cells). As in the app's own SelectAdatper, the
 * cell image stays hidden for every image load type.
 */
public class SelectAdatper extends ArrayAdapter<SelectItem> {

	public SelectAdatper(Activity context, GridView gridView, List<SelectItem> selectItems) {
		super(context, R.layout.district_item, R.id.ItemText, selectItems);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.ItemText)).setText(getItem(position).getName());
		view.findViewById(R.id.ItemImage).setVisibility(View.GONE);
		return view;
	}
}
