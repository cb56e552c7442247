/*
 * Caches the title, image, star-level text, price text and a RelativeLayout of one hotspot grid
 * cell. initView finds them by id, and the constructor calls it right after the base class is
 * built. Callers fill or restyle the widgets through the getters.
 */
package cn.com.zalvidor.android.leziyou_res.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class NewHotspotItem extends AbItemView {
    
	 ImageView img;
	 TextView start_lev;
	 TextView price_text;
	 RelativeLayout rl_id;
	 
	@Override
	public void initView(View v) {
		title=(TextView) v.findViewById(R.id.item_gridview_text);
		img=(ImageView) v.findViewById(R.id.item_gridview_img);
		start_lev=(TextView) v.findViewById(R.id.start_id);
		price_text=(TextView) v.findViewById(R.id.price_id);
		rl_id=(RelativeLayout) v.findViewById(R.id.rl_id);
	}
	
	
	public NewHotspotItem(View convertView) {
		super(convertView);
		initView(convertView);
		
	}


	public ImageView getImg() {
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
