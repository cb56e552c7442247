/*
 * Fills a GridView from Channel items, reusing each cell's MemberMainItem holder through the view
 * tag. AsyncImageLoader supplies icons: a bitmap it returns at once is shown directly, otherwise
 * the placeholder shows and the callback later finds the ImageView by the channel id tag.
 * Subclasses choose the row layout through layoutId.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.itemview.MemberMainItem;

import java.util.List;

/**
 * Channel grid cells with a name and an icon. Channels without name or icon (the home grid's
 * placeholders) show an empty cell with the placeholder image.
 */
public class FirstGridAdapter extends BaseAdapter {
	private Activity activity;
	private GridView gridView;
	private List<Channel> data;
	private AsyncImageLoader imageLoader;
	/**
	 * Protected so a subclass constructor can set another layout; it must be set before the first
	 * getView, since recycled cells keep the layout they were inflated with.
	 */
	protected int layoutId = R.layout.first_grid_item;

	public FirstGridAdapter(List<Channel> data, Activity activity, GridView gridView) {
		this.activity = activity;
		this.data = data;
		this.gridView = gridView;
		imageLoader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving an empty grid instead of an exception.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberMainItem item;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(layoutId, null);
			item = new MemberMainItem(convertView);
			convertView.setTag(item);
		} else {
			item = (MemberMainItem) convertView.getTag();
		}
		final Channel channel = data.get(position);
		item.getTitle().setText(channel.getChannelName());
		if (!AppMethod.isEmpty(channel.getClientIcon())) {
			// The icon is tagged with the channel id so a recycled cell is not reached.
			item.getImg().setTag(channel.getId());
			Bitmap bitmap = imageLoader.loadDrawable("http://www.images.example/" + channel.getClientIcon(),
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							// Looked up when the load finishes; null means no visible cell still
							// carries this channel id, so the bitmap is dropped.
							ImageView iv = (ImageView) gridView.findViewWithTag(channel.getId());
							if (iv != null) {
								if (bitmap != null) {
									iv.setImageBitmap(bitmap);
								} else {
									iv.setImageResource(R.drawable.img_none);
								}
							}
						}
					});
			if (bitmap != null) {
				item.getImg().setImageBitmap(bitmap);
			} else {
				item.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			// Clearing the tag stops a pending callback for the channel this cell showed before
			// from finding it.
			item.getImg().setTag(null);
			item.getImg().setImageResource(R.drawable.img_none);
		}
		return convertView;
	}
}
