/*
 * Binds a list of Channel objects to ListView rows built from the channel_list_item layout. Each
 * row's views are held by a ChannelItemView stored in the row's tag, so a recycled row skips the
 * view lookup. Icons come from AsyncImageLoader: a cached bitmap is shown at once, otherwise a
 * placeholder. The loader's callback later finds the row's ImageView in the ListView by the
 * channel id tag. clearBitmap lets the owner release the loader's bitmaps.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.itemview.ChannelItemView;

import java.util.List;

/** 各栏目清单适配器
 * @ClassName: ChannelListAdapter
 */
public class ChannelListAdapter extends BaseAdapter {

	private Activity activity;//上下文
	private List<Channel> data;//栏目清单
	/**
	 * Searched by tag in the image callbacks to find the row that still shows a given channel.
	 */
	private ListView listView;//清单
	/**
	 * Handed unchanged to every ChannelItemView this adapter creates.
	 */
	private int showType ;//展示格式
	private AsyncImageLoader imageLoader;

	public ChannelListAdapter(Activity activity,
			List<Channel> data,int showType,ListView listView) {
		super();
		this.activity = activity;
		this.data = data;
		this.showType = showType;
		this.listView = listView;
		imageLoader = new AsyncImageLoader(activity, true);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelItemView itemView = null;
	    if (convertView == null) {
		    convertView = LayoutInflater.from(activity).inflate(R.layout.channel_list_item, null);   
		    itemView = new ChannelItemView(convertView, showType);   
		    convertView.setTag(itemView);
	    } else{
	    	itemView = (ChannelItemView) convertView.getTag();
	    }	
	    
	    final Channel channel = data.get(position);

		if(channel.getChannelName() != null){
			itemView.getTitle().setText(channel.getChannelName());
		}else{
			// Clearing is needed because a recycled row would otherwise keep the previous
			// channel's name.
			itemView.getTitle().setText("");
		}
		if(channel.getClientIcon() != null && !channel.getClientIcon().trim().equals(""))
		{
			// The id tag is how the callback finds this ImageView later; if the row is rebound to
			// another channel before the image arrives, the tag changes and the lookup no longer
			// reaches this row.
			itemView.getImg().setTag(channel.getId());
			itemView.getRlView().setVisibility(View.VISIBLE);
			Bitmap cachedImage = imageLoader.loadDrawable("http://www.images.example/"+channel.getClientIcon(), 
					new AsyncImageLoader.ImageCallback(){
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView iv = (ImageView)listView.findViewWithTag(channel.getId());
							if(iv != null){
								if(bitmap != null){
									iv.setImageBitmap(bitmap);
								}
								else{
									iv.setImageResource(R.drawable.img_none);
								}
							}
						}
					});
			// loadDrawable returns a bitmap here only when it is already cached; otherwise the
			// placeholder stays until the callback runs.
			if(cachedImage != null){
				itemView.getImg().setImageBitmap(cachedImage);
			}
			else{
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		}else{
			itemView.getImg().setImageResource(R.drawable.img_none);
			// Rows without an icon hide the whole image container, not just the image.
			itemView.getRlView().setVisibility(View.GONE);
		}
	    return convertView;
	}
	/**
	 * @Title: clearBitmap
	 */
	public void clearBitmap(){
		if(imageLoader!=null){
			imageLoader.clearBitmap();
		}
	}
}
