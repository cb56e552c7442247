/*
 * Holds the title text and image of one member main grid cell. The constructor binds both in
 * initView; the title goes into the inherited field and the image is read through getImg.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class MemberMainItem extends AbItemView {
	ImageView img;
	@Override
	public void initView(View view)
	{
		title = (TextView) view.findViewById(R.id.item_gridview_text);
		img = (ImageView) view.findViewById(R.id.item_gridview_img);
	}
	public MemberMainItem(View view){
		super(view);
		initView(view);
	}
	public ImageView getImg()
	{
		return img;
	}
	
}
