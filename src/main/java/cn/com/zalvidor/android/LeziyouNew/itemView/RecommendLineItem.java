/*
 * Holds the widgets of one recommended-route row. The constructor calls initView, which binds the
 * plan name into the inherited title field and binds the line type, description and image to
 * fields read through the getters. No widget visibility is changed here.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

/**
 * 自助游-推荐路线
 * 
 * 
 */
public class RecommendLineItem extends AbItemView
{
	ImageView	img;
	TextView	lineType;
	TextView	content;

	public RecommendLineItem(View view)
	{
		super(view);
		initView(view);
	}

	@Override
	public void initView(View view)
	{
		
		title = (TextView) view.findViewById(R.id.txt_plan_name);
		lineType = (TextView) view.findViewById(R.id.txt_line_type);
		content = (TextView) view.findViewById(R.id.txt_plan_des);
		img = (ImageView) view.findViewById(R.id.ItemImage);
	}

	public TextView getLineType()
	{
		return lineType;
	}

	public TextView getContent()
	{
		return content;
	}

	public ImageView getImg()
	{
		return img;
	}

}
