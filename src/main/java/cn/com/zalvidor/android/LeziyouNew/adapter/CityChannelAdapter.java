/*
 * Binds Channel items to rows of a ListView using the city_channel_list_item layout, passing the
 * same fixed showType to each ChannelItemView. For each row it sets the title. When the channel
 * has a non-blank client icon, it shows the icon container and loads the icon from the URL built
 * by TempMethod.getImgUrl. The image view is tagged with the channel id, so the asynchronous
 * callback finds it through listView only while the row still shows that channel. Rows without an
 * icon get a placeholder, a cleared tag and a hidden container.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.itemView.ChannelItemView;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class CityChannelAdapter extends BaseAdapter {
	private Activity activity;
	private List<Channel> data;
	private int showType;
	private AsyncImageLoader imageLoader;
	private ListView listView;

	public CityChannelAdapter( Activity activity, List<Channel> data,ListView listView) {
		this.activity=activity;
		this.data=data;
		// Every row of this adapter uses this one value.
		this.showType=276;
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.city_channel_list_item, null);
			itemView=new ChannelItemView(convertView,showType);
			convertView.setTag(itemView);
		}else{
			itemView=(ChannelItemView)convertView.getTag();
		}
		final Channel channel=data.get(position);
		if (channel.getChannelName()!=null) {
			itemView.getTitle().setText(channel.getChannelName());
		}
		
		if (channel.getClientIcon()!=null&&!channel.getClientIcon().trim().equals("")) {
			// Tagging by id, not position, means a recycled row re-tagged for another channel no
			// longer matches a late callback.
			itemView.getImg().setTag(channel.getId());
			itemView.getRlView().setVisibility(View.VISIBLE);
			Bitmap bitmap=imageLoader.loadDrawable(TempMethod.getImgUrl(channel.getClientIcon()), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
					ImageView iv=(ImageView) listView.findViewWithTag(channel.getId());
					if (iv!=null) {
						if (imageBitmap!=null) {
							iv.setImageBitmap(imageBitmap);
						}else{
							iv.setImageResource(R.drawable.img_none);
						}
					}
				}
			});
			// A bitmap returned at once is shown directly; otherwise the placeholder remains until
			// imageLoaded sets the real image.
			if (bitmap!=null) {
				itemView.getImg().setImageBitmap(bitmap);
			}else{
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		}else{
			// Clearing the tag keeps a pending load for this row's previous channel from finding
			// and overwriting it.
			itemView.getImg().setTag(null);
			itemView.getImg().setImageResource(R.drawable.img_none);
			itemView.getRlView().setVisibility(View.GONE);
		}
		return convertView;
	}
	
	public void clearBitmap() {
		if(imageLoader != null){
			imageLoader.clearBitmap();
		}
	}
	
	class DocAsyTask extends AsyncTask<Long, Integer, String>{

		private TextView textView;

		public DocAsyTask(TextView textView){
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
