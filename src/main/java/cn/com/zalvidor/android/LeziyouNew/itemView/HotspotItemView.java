/*
 * Holds the widgets of one scenic-spot list row and adapts the row to one of three list types
 * passed to the constructor. initView binds the star, title, content, price, level, distance,
 * delete button, favourite checkbox, image, must-travel image and more-layout views. It then shows
 * the checkbox only for the selecting type. Every other widget keeps its layout default until the
 * caller changes it through the getters.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

/**
 * 景点项
 * 
 * 
 */
public class HotspotItemView extends AbItemView
{
	/**
	 * 一般景点列表
	 */
	public static final int	TYPE_SIMPLE_FAV	= 1;
	/**
	 * 选择型景点列表
	 */
	public static final int	TYPE_SELECT_FAV	= 2;
	/**
	 * 删除型景点列表
	 */
	public static final int	TYPE_DELETE_FAV	= 3;
	TextView				content;
	TextView				price;
	TextView				lev;
	TextView				distance;
	TextView				star;

	ImageView				btnDelete;
	CheckBox				cbFav;
	ImageView				mustImg;
	ImageView				img;
	View					layoutMore;
	int						type;

	public HotspotItemView(View view,int type)
	{
		super(view);
		// Stored before initView runs, because initView reads it to decide whether to show the
		// checkbox.
		this.type = type;
		initView(view);
	}

	@Override
	public void initView(View view)
	{
		star = (TextView) view.findViewById(R.id.a_level);
		title = (TextView) view.findViewById(R.id.text_titleName_id);
		content = (TextView) view.findViewById(R.id.text_content_id);
		price = (TextView) view.findViewById(R.id.price);
		lev = (TextView) view.findViewById(R.id.distanceId);
		distance = (TextView) view.findViewById(R.id.distanceId2);
		btnDelete = (ImageView) view.findViewById(R.id.item_delete);
		cbFav = (CheckBox) view.findViewById(R.id.item_checked);
		img = (ImageView) view.findViewById(R.id.ItemImage);
		mustImg = (ImageView) view.findViewById(R.id.must_travel);
		layoutMore = view.findViewById(R.id.layout_more);
		// Only TYPE_SELECT_FAV changes visibility here. For TYPE_SIMPLE_FAV and TYPE_DELETE_FAV
		// the checkbox stays as the layout declares it, and the delete button is left alone in
		// every case.
		if(type==TYPE_SELECT_FAV){
			cbFav.setVisibility(View.VISIBLE);
		}
	}
	
	public int getType() {
		return type;
	}

	public TextView getContent()
	{
		return content;
	}

	public TextView getPrice()
	{
		return price;
	}

	public TextView getLev()
	{
		return lev;
	}

	public TextView getDistance()
	{
		return distance;
	}

	public ImageView getImg()
	{
		return img;
	}

	public ImageView getMustImg()
	{
		return mustImg;
	}

	public ImageView getBtnDelete()
	{
		return btnDelete;
	}

	public CheckBox getCbFav()
	{
		return cbFav;
	}

	public TextView getStar()
	{
		return star;
	}

	public View getLayoutMore() {
		return layoutMore;
	}
}
