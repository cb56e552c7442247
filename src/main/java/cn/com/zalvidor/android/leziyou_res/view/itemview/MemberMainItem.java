/*
 * Holds the text and image of one member grid cell. They are found by id right after the base
 * class is constructed, for an adapter to fill.
 */
package cn.com.zalvidor.android.leziyou_res.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class MemberMainItem extends AbItemView {
    
	
	ImageView img;
	@Override
	public void initView(View v) {
		title=(TextView) v.findViewById(R.id.item_gridview_text);
		img=(ImageView) v.findViewById(R.id.item_gridview_img);
	}
	
	
	public MemberMainItem(View convertView) {
		super(convertView);
		initView(convertView);
		
	}


	public ImageView getImg() {
		return img;
	}
	

}
