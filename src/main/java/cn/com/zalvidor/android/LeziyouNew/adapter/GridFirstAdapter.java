/*
 * Fills a grid of channels, each cell showing the channel name and an icon loaded through
 * AsyncImageLoader, with the img_none placeholder when there is no icon or no bitmap.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.itemView.MemberMainItem;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class GridFirstAdapter extends BaseAdapter {
	private List<Channel> data;
	private Activity activity;
	private AsyncImageLoader imageLoader;
	private GridView gridView;

	public GridFirstAdapter(Activity activity, List<Channel> channels,GridView gridView) {
		this.activity = activity;
		this.data = channels;
		this.gridView=gridView;
		imageLoader = new AsyncImageLoader(activity,false);
	}

	@Override
	public int getCount() {
		// A null channel list counts as empty.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberMainItem itemView;
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.first_grid_item, null);
			itemView = new MemberMainItem(convertView);
			convertView.setTag(itemView);
		} else {
			itemView = (MemberMainItem) convertView.getTag();
		}
		final Channel channel = data.get(position);	
		itemView.getTitle().setText(channel.getChannelName());
		if(channel.getClientIcon() !=null){
			// Tagging the image with the channel id lets the callback find the cell through
			// gridView; a cell rebound to another channel no longer carries this id, so a late
			// image is not applied to it.
			itemView.getImg().setTag(channel.getId());
			Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(channel.getClientIcon()),
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView img = (ImageView) gridView.findViewWithTag(channel.getId());
							if (null != img) {
								if(bitmap!=null){
									img.setImageBitmap(bitmap);
								}else{
									// A failed async load replaces the image with the placeholder,
									// just as a missing immediate bitmap does below.
									img.setImageResource(R.drawable.img_none);
								}
							}
						}
					});
			if (bitmap != null) {
				itemView.getImg().setImageBitmap(bitmap);
			} else {
				itemView.getImg().setImageResource(R.drawable.img_none);
			}	
		}else{
			itemView.getImg().setImageResource(R.drawable.img_none);
		}
		return convertView;
	}
}
