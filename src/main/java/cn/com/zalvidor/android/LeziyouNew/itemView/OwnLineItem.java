/*
 * Holds the widgets of one row in a route plan list. These are a title section and a content
 * section, each reachable as its own container, plus add, more and delete controls, a drag handle,
 * an image with a load progress bar, and several text fields. The constructor binds every widget
 * once through initView. Callers fill and show the widgets through the getters, and nothing here
 * changes their visibility or content.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

/**
 * 线路计划项
 * 
 * 
 */
public class OwnLineItem extends AbItemView
{
	Button			btnAdd;
	Button			btnMore;
	LinearLayout	btnDelete;
	TextView		spotName;
	TextView		name;
	TextView		price;
	TextView		introTv;
	TextView		aLevelTv;
	TextView		txtStar;
	ImageView		icon;
	ProgressBar		pBar;
	ImageView		drag;
	View			viewContent;
	View			titleLayout;

	public OwnLineItem(View view)
	{
		super(view);
		initView(view);
	}

	public void initView(View view)
	{
		title = (TextView) view.findViewById(R.id.line_title);
		// The delete control is cast to LinearLayout, not Button, so the layout's
		// line_delete_detail view must be a LinearLayout or the cast throws ClassCastException.
		btnDelete = (LinearLayout) view.findViewById(R.id.line_delete_detail);
		btnAdd = (Button) view.findViewById(R.id.btn_add_detail);
		btnMore = (Button) view.findViewById(R.id.btn_more_detail);
		name = (TextView) view.findViewById(R.id.text_titleName_id);
		drag = (ImageView) view.findViewById(R.id.right_img_drag);
		icon = (ImageView) view.findViewById(R.id.ItemImage);
		introTv = (TextView) view.findViewById(R.id.text_content_id);
		// The title section and the content section are bound separately, so each can be shown or
		// hidden on its own through getTitleLayout and getViewContent.
		titleLayout = view.findViewById(R.id.layout_title);
		viewContent = view.findViewById(R.id.layout_content);
		price = (TextView) view.findViewById(R.id.price_id);
		pBar = (ProgressBar) view.findViewById(R.id.pb_load_img);
		spotName = (TextView) view.findViewById(R.id.linespotTitle_id);
		txtStar = (TextView) view.findViewById(R.id.tuijian_id);
		aLevelTv = (TextView) view.findViewById(R.id.a_level);
	}

	public TextView getPrice()
	{
		return price;
	}

	public View getTitleLayout()
	{
		return titleLayout;
	}

	public View getViewContent()
	{
		return viewContent;
	}

	public Button getBtnAdd()
	{
		return btnAdd;
	}

	public Button getBtnMore()
	{
		return btnMore;
	}

	public LinearLayout getBtnDelete()
	{
		return btnDelete;
	}

	public ImageView getIcon()
	{
		return icon;
	}

	public ImageView getDrag()
	{
		return drag;
	}

	public TextView getName()
	{
		return name;
	}

	public TextView getIntroTv()
	{
		return introTv;
	}

	public TextView getTxtStar()
	{
		return txtStar;
	}

	public TextView getaLevelTv()
	{
		return aLevelTv;
	}

	public ProgressBar getpBar()
	{
		return pBar;
	}

	public TextView getSpotName()
	{
		return spotName;
	}

}
