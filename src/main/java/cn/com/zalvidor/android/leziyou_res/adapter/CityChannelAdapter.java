/*
 * Binds Channel objects to ListView rows from the city_channel_list_item layout, each held by a
 * ChannelItemView in the row tag. Each row shows a name, an icon and a plain-text intro. Icons are
 * loaded through AsyncImageLoader: a cached bitmap or a placeholder is shown immediately. The
 * callback then finds the row's ImageView in the ListView by the channel id tag and sets the
 * downloaded bitmap or the placeholder.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.channel.CityChannelList;
import cn.com.zalvidor.android.leziyou_res.view.itemview.ChannelItemView;

import java.util.List;

/** 城市二级栏目清单适配器
 * @ClassName: CityChannelAdapter
 */
public class CityChannelAdapter extends BaseAdapter {

	private Activity activity;//上下文
	private List<Channel> data;//栏目清单
	private ListView listView;//清单
	/**
	 * Set to the fixed value 276 by the constructor and handed to each ChannelItemView.
	 */
	private int showType ;//展示格式
	private AsyncImageLoader imageLoader;
	private CityChannelList channelList;
	public CityChannelAdapter(Activity activity,List<Channel> data,ListView listView,CityChannelList channelList) {
		super();
		this.activity = activity;
		this.data = data;
		this.showType = 276;
		this.listView = listView;
		this.channelList=channelList;
		//开启异步加载图片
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
		    convertView = LayoutInflater.from(activity).inflate(R.layout.city_channel_list_item, null);   
		    itemView = new ChannelItemView(convertView, showType);   
		    convertView.setTag(itemView);
	    } else{
	    	itemView = (ChannelItemView) convertView.getTag();
	    }	
	    
	    final Channel channel = data.get(position);

		if(channel.getChannelName() != null){
			itemView.getTitle().setText(channel.getChannelName());
		}
		if(channel.getClientIcon() != null && !channel.getClientIcon().trim().equals(""))
		{
			itemView.getImg().setTag(channel.getId());
			// Returns the bitmap at once only when cached; otherwise null, and the callback
			// supplies the image or the placeholder later.
			Bitmap cachedImage = imageLoader.loadDrawable("http://www.images.example/"+channel.getClientIcon(), 
					new AsyncImageLoader.ImageCallback(){
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView iv = (ImageView)listView.findViewWithTag(channel.getId());
							if(iv != null){
								if(bitmap != null){
									iv.setImageBitmap(bitmap);
								}
								else{
									// A null bitmap means the load gave nothing, so the
									// placeholder is shown instead of leaving the old image.
									iv.setImageResource(R.drawable.img_none);
								}
							}
						}
					});
			if(cachedImage != null){
				itemView.getImg().setImageBitmap(cachedImage);
			}
			else{
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		}else{
			// Clearing the tag means a callback still pending for this row's previous channel can
			// no longer find this ImageView by id.
			itemView.getImg().setTag(null);
			itemView.getImg().setImageResource(R.drawable.img_none);
			
		}
		
		if(!AppMethod.isEmpty(channel.getDocIntro())){
			// Html.fromHtml(...).toString() drops the markup so the intro shows as plain text,
			// e.g. "<b>Old</b> town" becomes "Old town".
			itemView.getContent().setText(Html.fromHtml(channel.getDocIntro()).toString());
		}else{
			// An empty intro clears the text so a recycled row does not keep the previous
			// channel's intro.
			itemView.getContent().setText("");
		}
	    return convertView;
	}
	/**
	 * @Title: clearBitmap
	 */
	public void clearBitmap(){
		// The loader is created in the constructor, so this check only matters if the field is
		// changed elsewhere.
		if(imageLoader!=null){
			imageLoader.clearBitmap();
		}
	}
	
	class DocAsyTask extends AsyncTask<Long,Integer,String>{
		
		
		private TextView textView;
				
		public DocAsyTask(TextView textView) {
			super();
			this.textView = textView;
		}

		@Override
		protected String doInBackground(Long... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}
}
