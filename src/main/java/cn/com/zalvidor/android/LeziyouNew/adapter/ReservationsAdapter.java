/*
 * Feeds a ListView with Channel rows, each showing the channel name and, when the channel has a
 * client icon, an icon loaded through an AsyncImageLoader. Rows are recycled through a
 * ChannelItemView kept as the row view's tag. Each icon ImageView is tagged with its channel's id,
 * so an image that arrives later is placed only in the view that still carries that id.
 * clearBitmap lets the owner release the loader's bitmaps.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.itemView.ChannelItemView;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class ReservationsAdapter extends BaseAdapter {

	private List<Channel> data;
	private ListView listView;
	private Activity activity;
	private AsyncImageLoader imageLoader;
	private int showType;

	public ReservationsAdapter(Activity activity, List<Channel> data,
			int showType, ListView listView) {
		this.activity = activity;
		this.data = data;
		this.showType = showType;
		this.listView = listView;
		imageLoader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		return data.size();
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
	public View getView(int position, View convertView, final ViewGroup parent) {
		ChannelItemView itemView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.channel_list_item, null);
			// showType is passed unchanged to every ChannelItemView this adapter creates.
			itemView = new ChannelItemView(convertView, this.showType);
			convertView.setTag(itemView);
		} else {
			itemView = (ChannelItemView) convertView.getTag();
		}
		final Channel channel = data.get(position);
		// A null name is skipped, so the title keeps whatever text the recycled row already had.
		if (channel.getChannelName() != null) {
			itemView.getTitle().setText(channel.getChannelName());
		}
		// An icon counts only if it is non-null and not blank after trimming. Otherwise the
		// placeholder is set and the icon area is hidden, so a recycled row cannot keep an old
		// icon.
		if (channel.getClientIcon() != null
				&& !channel.getClientIcon().trim().equals("")) {
			// The id tag is what the callback searches for later.
			itemView.getImg().setTag(channel.getId());
			itemView.getRlView().setVisibility(View.VISIBLE);
			Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(channel.getClientIcon()),
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							// By the time the load finishes, the row may have been recycled for
							// another channel. Searching the list by the id tag finds the view now
							// showing this channel, or returns null if it has scrolled away.
							ImageView iv_photo = (ImageView) listView.findViewWithTag(channel.getId());
							if (iv_photo != null) {
								if (bitmap != null) {
									iv_photo.setImageBitmap(bitmap);
								} else {
									iv_photo.setImageResource(R.drawable.img_none);
								}
							}
						}
					});
			// A non-null return is shown at once. Otherwise the placeholder stays until the
			// callback runs.
			if (bitmap != null) {
				itemView.getImg().setImageBitmap(bitmap);
			} else {
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			itemView.getImg().setImageResource(R.drawable.img_none);
			itemView.getRlView().setVisibility(View.GONE);
		}
		return convertView;
	}

	public void clearBitmap() {
		if (imageLoader != null) {
			imageLoader.clearBitmap();
		}
	}

	
}
