/*
 * Holds the views of one city grid cell: name, image, distance text and a recommendation marker.
 * They are looked up once from the cell's view, so an adapter can fill them through the getters
 * without searching again.
 */
package cn.com.zalvidor.android.leziyou_res.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class CityGridItemView extends AbItemView {

	
	TextView titleTv;
	ImageView imageView;
	TextView distance;
	ImageView imgRecommend;
	/**
	 * Looks the child views up right after the base class is built.
	 */
	public CityGridItemView(View convertView){
		super(convertView);
		
		initView(convertView);
	}

	@Override
	public void initView(View v) {
		titleTv=(TextView) v.findViewById(R.id.city_name);
		imageView=(ImageView) v.findViewById(R.id.ItemImage);
		distance=(TextView) v.findViewById(R.id.distance);
		imgRecommend=(ImageView) v.findViewById(R.id.recommnet_view);
	}
	public TextView getTitleTv() {
		return titleTv;
	}
	public ImageView getImageView() {
		return imageView;
	}
	
	public TextView getDistance() {
		return distance;
	}
   public ImageView getImgRecommend() {
	return imgRecommend;
}
}
