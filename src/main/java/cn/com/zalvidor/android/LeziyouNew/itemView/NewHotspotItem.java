/*
 * Holds one hotspot grid cell: a title, an image, star-level text, price text and a RelativeLayout
 * container. The constructor calls initView, which binds each widget by id once. The title goes
 * into the inherited field, and the rest are read through the getters.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class NewHotspotItem extends AbItemView
{
	ImageView img;
	TextView start_lev;
	TextView price_text;
	RelativeLayout rl_id;
	@Override
	public void initView(View view)
	{
		title = (TextView) view.findViewById(R.id.item_gridview_text);
		img = (ImageView) view.findViewById(R.id.item_gridview_img);
		start_lev = (TextView) view.findViewById(R.id.start_id);
		price_text = (TextView) view.findViewById(R.id.price_id);
		// The cast needs the layout's rl_id view to be a RelativeLayout, or a ClassCastException
		// is thrown.
		rl_id = (RelativeLayout) view.findViewById(R.id.rl_id);
	}
	public NewHotspotItem(View view){
		super(view);
		initView(view);
	}
	public ImageView getImg()
	{
		return img;
	}
	public TextView getStart_lev() {
		return start_lev;
	}
	public TextView getPrice_text() {
		return price_text;
	}
	public RelativeLayout getRl_id() {
		return rl_id;
	}
	
	
}
