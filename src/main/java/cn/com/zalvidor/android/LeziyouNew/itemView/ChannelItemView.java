/*
 * Holds the widgets of one channel list row and decides which of them are shown from a layout type
 * chosen by the caller. The constructor stores the type and then calls initView. initView looks up
 * the title, content, image and rl container, then applies that type's visibility rules. Callers
 * then fill the widgets through the getters.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class ChannelItemView extends AbItemView
{
	public static final int	TYPE_NO_IMAGE	= 0x111;
	public static final int	TYPE_SHOW_IMAGE	= 0x112;
	public static final int	TYPE_ONLY_TITLE	= 0x113;
	public static final int	TYPE_SHOW_IMG_TXT	= 0x114;
	protected TextView		content;
	protected ImageView		img;
	private View rlView;
	int type;
	public ChannelItemView(View view, int type)
	{
		super(view);
		// Must be set before initView runs, because its switch reads this value. A value matching
		// no constant leaves every widget at its layout default.
		this.type = type;
		initView(view);
	}

	@Override
	public void initView(View view)
	{
		title = (TextView) view.findViewById(R.id.txt_channel_title);
		content = (TextView) view.findViewById(R.id.txt_channel_content);
		setRlView(view.findViewById(R.id.rl));
		img = (ImageView) view.findViewById(R.id.ItemImage);
		// Example: TYPE_ONLY_TITLE (0x113) hides content, image and rl, leaving only the title.
		// TYPE_SHOW_IMG_TXT shows title, content and image but does not touch rl.
		switch (type)
		{
			case TYPE_NO_IMAGE:
				img.setVisibility(View.GONE);
				view.findViewById(R.id.rl).setVisibility(View.GONE);
				break;
			case TYPE_SHOW_IMAGE:
				img.setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl).setVisibility(View.VISIBLE);
				break;
			case TYPE_ONLY_TITLE:
				content.setVisibility(View.GONE);
				img.setVisibility(View.GONE);
				view.findViewById(R.id.rl).setVisibility(View.GONE);
				break;
			case TYPE_SHOW_IMG_TXT:
				content.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
				title.setVisibility(View.VISIBLE);
				break;
		}
	}

	public TextView getContent()
	{
		return content;
	}

	public ImageView getImg()
	{
		return img;
	}

	public View getRlView()
	{
		return rlView;
	}

	public void setRlView(View rlView)
	{
		this.rlView = rlView;
	}

}
