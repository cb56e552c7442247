/*
 * Holds the title text and image of one hotspot grid cell. The constructor binds both through
 * initView, so callers reach the title through the inherited field and the image through getImg.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class HotspotItem extends AbItemView
{
	ImageView img;
	@Override
	public void initView(View view)
	{
		title = (TextView) view.findViewById(R.id.item_gridview_text);
		img = (ImageView) view.findViewById(R.id.item_gridview_img);
	}
	public HotspotItem(View view){  
		super(view);   
		initView(view);
	}
	public ImageView getImg()
	{
		return img;
	}
	
}
