/*
 * Holds the title, content text, image and the view with id rl for one channel list row, and hides
 * or shows them according to the row type given at construction. An adapter reads the widgets
 * through the getters to fill them.
 */
package cn.com.zalvidor.android.leziyou_res.view.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class ChannelItemView extends AbItemView {
   

	public static final int TYPE_NO_IMAGE = 273;
	public static final int TYPE_SHOW_IMAGE = 274;
	public static final int TYPE_ONLY_TITLE = 275;
	public static final int TYPE_SHOW_IMG_TXT = 276;

	/**
	 * Row type. The constructor assigns it before calling initView, because the switch there reads
	 * it.
	 */
	int type;
	protected TextView content;
	private View rlView;
	protected ImageView img;
 
	
	
	public ChannelItemView(View convertView,int type) {
		super(convertView);
		this.type=type;
		initView(convertView);
	}

	@Override
	public void initView(View convertView) {
		this.title=(TextView) convertView.findViewById(R.id.txt_channel_title);
		this.content=(TextView) convertView.findViewById(R.id.txt_channel_content);
		this.setRlView(convertView.findViewById(R.id.rl));
		img=(ImageView) convertView.findViewById(R.id.ItemImage);
     	// Each case changes only the visibilities it names, and everything else keeps its layout
     	// default. An unknown type changes nothing. For example, TYPE_ONLY_TITLE hides content,
     	// image and rl, which leaves only the title.
     	switch (type) {
		case TYPE_NO_IMAGE:
			img.setVisibility(View.GONE);
			convertView.findViewById(R.id.rl).setVisibility(View.GONE);
			break;
		case TYPE_ONLY_TITLE:
			this.content.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
			convertView.findViewById(R.id.rl).setVisibility(View.GONE);
			break;
		case TYPE_SHOW_IMG_TXT:
		    this.content.setVisibility(View.VISIBLE);
			img.setVisibility(View.VISIBLE);
			title.setVisibility(View.VISIBLE);
			break;
		case TYPE_SHOW_IMAGE:
			img.setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.rl).setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		
		
	
		
	}
	
   
	public TextView getContent() {
		return content;
	}
    public ImageView getImg() {
		return img;
	}

	public View getRlView() {
		return rlView;
	}

	public void setRlView(View rlView) {
		this.rlView = rlView;
	}

   
}
