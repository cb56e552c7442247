/*
 * Binds Channel items to rows of a ListView, each row with a title and an icon loaded by
 * AsyncImageLoader from TempMethod.getImgUrl of the channel's client icon. getView reuses the
 * ChannelItemView stored as the row's tag, which is built with the showType given to the
 * constructor. The icon view is tagged with the channel id, so the load callback, searching
 * listView, only updates a row still showing that channel. Rows without an icon hide the container
 * returned by getRlView.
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

/**
 * 浏览频道 adapter
 */
public class ChannelListAdapter extends BaseAdapter {
	private List<Channel> data;
	private Activity activity;
	private AsyncImageLoader imageLoader;
	/**
	 * Passed to every ChannelItemView this adapter creates; how it is used is decided in that
	 * class.
	 */
	private int showType;
	private ListView listView;
	public ChannelListAdapter( Activity activity, List<Channel> data,int showType,ListView listView) {
		this.activity=activity;
		this.data=data;
		this.showType=showType;
		this.listView=listView;
		imageLoader = new AsyncImageLoader(activity, true);
	}
	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelItemView itemView;
		if(convertView==null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.channel_list_item, null);
			itemView=new ChannelItemView(convertView,showType);
			convertView.setTag(itemView);
		}else{
			itemView=(ChannelItemView)convertView.getTag();
		}
		final Channel channel=data.get(position);
		if (channel.getChannelName()!=null) {
			itemView.getTitle().setText(channel.getChannelName());
		}else{
			itemView.getTitle().setText("");
		}
		
		// A blank or whitespace-only icon name counts as no icon.
		if (channel.getClientIcon()!=null&&!channel.getClientIcon().trim().equals("")) {
			itemView.getImg().setTag(channel.getId());
			itemView.getRlView().setVisibility(View.VISIBLE);
			Bitmap bitmap=imageLoader.loadDrawable(TempMethod.getImgUrl(channel.getClientIcon()), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
					ImageView iv=(ImageView) listView.findViewWithTag(channel.getId());
					// A null lookup means no visible row still carries this channel's id, so
					// nothing is drawn.
					if (iv!=null) {
						if (imageBitmap!=null) {
							iv.setImageBitmap(imageBitmap);
						}else{
							// A failed load shows the placeholder rather than leaving whatever
							// image the view last held.
							iv.setImageResource(R.drawable.img_none);
						}
					}
				}
			});
			if (bitmap!=null) {
				itemView.getImg().setImageBitmap(bitmap);
			}else{
				// Placeholder until the callback runs.
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		}else{
			itemView.getImg().setImageResource(R.drawable.img_none);
			itemView.getRlView().setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Delegates to the loader's clearBitmap.
	 */
	public void clearBitmap() {
		if(imageLoader != null){
			imageLoader.clearBitmap();
		}
	}
}
