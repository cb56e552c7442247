/*
 * Binds a list of Channel items to ListView rows, each showing the channel name and, when the
 * channel has an icon, a picture fetched through AsyncImageLoader. getView recycles rows by
 * keeping a ChannelItemView holder in the row's tag. It tags each image view with its channel id
 * so that an image arriving later lands only in the row still showing that channel. clearBitmap
 * passes the clearing of bitmaps on to the loader.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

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

public class ChannelListAdapter extends BaseAdapter {
	private Activity activity;
	private List<Channel> data;
	/**
	 * Handed to every ChannelItemView this adapter creates; the constructor always overwrites this
	 * default.
	 */
	private int showType = 1;
	private ListView listView;
	private AsyncImageLoader imageLoader;
	public ChannelListAdapter(Activity activity,List<Channel> data,int showType,ListView listView){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelItemView itemView;  
        if (convertView == null) {  
        	// A row is inflated only when the list has no recycled view to give back; storing the
        	// holder in the tag lets later binds skip the view lookups.
        	convertView = LayoutInflater.from(activity).inflate(R.layout.channel_list_item, null);
        	itemView = new ChannelItemView(convertView, showType);
        	convertView.setTag(itemView);
        } else {
        	itemView = (ChannelItemView) convertView.getTag();  
        }
        Channel channel = data.get(position);
        if (channel.getChannelName() != null) {
			itemView.getTitle().setText(channel.getChannelName());
		}
        else {
			// Clearing the text stops a recycled row from keeping the previous channel's title.
			itemView.getTitle().setText("");
		}
        if (channel.getClientIcon() != null && !channel.getClientIcon().trim().equals("")) {  
        	// The callback below searches the list for this tag. If the row has since been
        	// recycled for another channel, its tag differs, the search returns null and the late
        	// image is dropped.
        	itemView.getImg().setTag(channel.getId());
        	itemView.getRlView().setVisibility(View.VISIBLE);
        	Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(channel.getClientIcon()), new AsyncImageLoader.ImageCallback() {
				
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					ImageView imageViewByTag = (ImageView) listView.findViewWithTag(channel.getId());
                    if (imageViewByTag != null) {
                    	if (imageBitmap != null) {
                    		imageViewByTag.setImageBitmap(imageBitmap);
						}
                        else {
							imageViewByTag.setImageResource(R.drawable.img_none);
						}
                    }
				}
			});
        	// A non-null return is shown at once; otherwise the placeholder stays until the
        	// callback finds the tagged view.
        	if (bitmap != null) {
        		itemView.getImg().setImageBitmap(bitmap);
			}
        	else {
        		itemView.getImg().setImageResource(R.drawable.img_none);
			}
        } 
        else {
        	// Rows without a usable icon, including one that is only blanks after trim, hide the
        	// image area and reset the image so a recycled row shows no old picture.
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
