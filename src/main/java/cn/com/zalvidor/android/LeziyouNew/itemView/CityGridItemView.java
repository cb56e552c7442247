/*
 * Holds the widgets of one city grid cell. The constructor calls initView, which looks up the name
 * text, image, distance text and recommendation image once, so the getters return them without
 * further lookups.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class CityGridItemView extends AbItemView
{

	TextView	titleTv;
	TextView	distance;
	ImageView	imageView;
	ImageView	imgRecommend;

	public CityGridItemView(View view)
	{
		super(view);
		initView(view);
	}

	public void initView(View view)
	{
		titleTv = (TextView) view.findViewById(R.id.city_name);
		imageView = (ImageView) view.findViewById(R.id.ItemImage);
		distance = (TextView) view.findViewById(R.id.distance);
		// Like each findViewById lookup here, this is null if the inflated layout has no view with
		// this id.
		imgRecommend = (ImageView) view.findViewById(R.id.recommnet_view);
	}

	public TextView getTitleTv()
	{
		return titleTv;
	}

	public ImageView getImageView()
	{
		return imageView;
	}
	
	public TextView getDistance() {
		return distance;
	}
	
	public ImageView getImgRecommend() {
		return imgRecommend;
	}

}
