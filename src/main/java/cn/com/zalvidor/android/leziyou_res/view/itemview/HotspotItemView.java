/*
 * Caches the child views of one hotspot list row, such as certification icon, star level, title,
 * content, price, two distance texts, thumbnail, must-travel badge, delete button, favourite
 * checkbox and a "more" layout. The type passed at construction only decides whether the favourite
 * checkbox is forced visible. The adapter fills the rest through the getters.
 */
package cn.com.zalvidor.android.leziyou_res.view.itemview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class HotspotItemView extends AbItemView {
	public static final int TYPE_SIMPLE_FAV=1;
	public static final int TYPE_SELECT_FAV=2;
	public static final int TYPE_DELETE_FAV=3;
	
	ImageView certify;
	TextView lev;
	TextView distance;
	ImageView img;
	ImageView mustImg;
	TextView content;
	TextView price;
	
	ImageView btnDelete;
	CheckBox cbFav;
	TextView star;
	View layoutMore;
	/**
	 * One of the TYPE_ constants, read back through getType.
	 */
	int type;
	
    public HotspotItemView(View convertView,int type){
    	super(convertView);
    	this.type=type;
    	initView(convertView);
    }
    
	public void initView(View v){
		
		certify=(ImageView) v.findViewById(R.id.certif_status);
		star=(TextView) v.findViewById(R.id.a_level);
		title=(TextView) v.findViewById(R.id.text_titleName_id);
		content=(TextView) v.findViewById(R.id.text_content_id);
		price=(TextView) v.findViewById(R.id.price);
		// lev is bound to distanceId and distance to distanceId2, so these field names do not
		// match their ids one to one.
		lev=(TextView) v.findViewById(R.id.distanceId);
		distance=(TextView) v.findViewById(R.id.distanceId2);
		btnDelete=(ImageView) v.findViewById(R.id.item_delete);
		cbFav=(CheckBox) v.findViewById(R.id.item_checked);
		img=(ImageView) v.findViewById(R.id.ItemImage);
		mustImg=(ImageView) v.findViewById(R.id.must_travel);
		layoutMore=v.findViewById(R.id.layout_more);
	    // Only TYPE_SELECT_FAV forces the checkbox visible. TYPE_SIMPLE_FAV and TYPE_DELETE_FAV
	    // leave it as the layout defines it.
	    if(type==TYPE_SELECT_FAV){
	        cbFav.setVisibility(View.VISIBLE);
	        
	    }
	}

    public int getType() {
		return type;
	}

	public TextView getContent() {
		return content;
	}

	public TextView getPrice() {
		return price;
	}

	public TextView getLev() {
		return lev;
	}

	public TextView getDistance() {
		return distance;
	}
	public ImageView getImg() {
		return img;
	}
	public ImageView getMustImg() {
		return mustImg;
	}
	public ImageView getBtnDelete() {
		return btnDelete;
	}
	public CheckBox getCbFav() {
		return cbFav;
	}
	public TextView getStar() {
		return star;
	}

	public View getLayoutMore() {
		return layoutMore;
	}
	public ImageView getCertify() {
		return certify;
	}
    
	
	
}
