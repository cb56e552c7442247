/*
 * Shows a day's itinerary of MyHotspot entries in a ListView. Each row gets a 1-based stop number,
 * the hotspot name, its time range with the visit length in hours, an intro text, a thumbnail and
 * a map-type icon. The thumbnail loads through AsyncImageLoader; the image view is tagged by
 * hotspot id, so the callback, searching mListView, only fills a row still bound to that hotspot.
 * The map-type icon comes from LeziyouConstant.hotMap via getMapid and gets a MapClickListener
 * holding the row position. The view with id white shows only on rows with an image, and never on
 * the last row.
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
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.LeziyouConstant;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotTypeMap;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DayDetailAdapter extends BaseAdapter{
	private Activity activity;
	private List<MyHotspot> data;
	private AsyncImageLoader asyncImageLoader;
	private LayoutInflater inflater;
	private ListView mListView;
	//一位小数点的格式化。
	private DecimalFormat Dformat=new DecimalFormat("0.0");
	/**
	 * Shared by every row to parse start and end times in HH:mm form.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("HH:mm");
	
	public DayDetailAdapter(Activity activity,List<MyHotspot> data,ListView mListView){
		this.activity=activity;
		this.data=data;
		this.mListView=mListView;
		asyncImageLoader=new AsyncImageLoader(activity, false);
		inflater=LayoutInflater.from(this.activity);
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
		ViewHolder holder;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_day_detail, null);
			holder.txtDay=(TextView) convertView.findViewById(R.id.txt_day);
			holder.txtIntro=(TextView) convertView.findViewById(R.id.txt_hot_intro);
			holder.txtTime=(TextView) convertView.findViewById(R.id.txt_travel_time);
			holder.txtTitle=(TextView) convertView.findViewById(R.id.txt_hot_title);
			holder.imgHot=(ImageView) convertView.findViewById(R.id.hot_img);
			holder.imgType=(ImageView) convertView.findViewById(R.id.img_map_type);
			holder.white=convertView.findViewById(R.id.white);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final MyHotspot myHotspot=data.get(position);
		//填充显示数据。
		if (myHotspot.getDayOrder()!=null) {
			// Shows the row's 1-based position, not the dayOrder value; dayOrder only decides
			// whether the number is set.
			holder.txtDay.setText(""+(position+1));
		}
		if (myHotspot.getHotspotName()!=null) {
			holder.txtTitle.setText(myHotspot.getHotspotName());
		}
		if (myHotspot.getStartTime()!=null&&myHotspot.getEndTime()!=null) {
			StringBuffer sb=new StringBuffer();
			sb.append(myHotspot.getStartTime()).append("-").append(myHotspot.getEndTime());
            try {
            	Date sDate=format.parse(myHotspot.getStartTime());
            	Date eDate=format.parse(myHotspot.getEndTime());
            	// Duration is computed from hours and minutes separately: 09:30 to 11:15 gives 2 +
            	// (15-30)/60 = 1.75, shown as 1.8. An end time earlier than the start gives a
            	// negative value.
            	float h=eDate.getHours()-sDate.getHours();
            	h=h+((float)(eDate.getMinutes()-sDate.getMinutes()))/60;
            	sb.append(", 游玩").append(Dformat.format(h)).append("小时");
            } catch (ParseException e) {
                    e.printStackTrace();
            }
			holder.txtTime.setText(sb.toString());
		}
		if (myHotspot.getHotspotIntro()!=null) {
			holder.txtIntro.setText(myHotspot.getHotspotIntro());
		}
		// Both the id and the thumbnail are needed, because the id becomes the tag the callback
		// looks up.
		if (myHotspot.getHotspotId()!=null&&myHotspot.getHotspotThumbImg()!=null) {
			holder.imgHot.setTag(myHotspot.getHotspotId());
			Bitmap bitmap=asyncImageLoader.loadDrawable(TempMethod.getImgUrl(myHotspot.getHotspotThumbImg()), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					ImageView img=(ImageView) mListView.findViewWithTag(myHotspot.getHotspotId());
					if (imageBitmap!=null&&img!=null) {
						img.setImageBitmap(imageBitmap);
					}
				}
			});
			if (bitmap!=null) {
				holder.imgHot.setImageBitmap(bitmap);
			}else{
				// Clears the image so a recycled row does not show another hotspot's thumbnail
				// while this one loads.
				holder.imgHot.setImageDrawable(null);
			}
			holder.white.setVisibility(View.VISIBLE);
			String type = myHotspot.getHotspotType();
			if (type!=null&&!type.trim().equals("")) {
				holder.imgType.setImageResource(getMapid(type));
				// The listener keeps the position, not the hotspot, and reads data when clicked.
				holder.imgType.setOnClickListener(new MapClickListener(position));
			}else{
				holder.imgType.setImageDrawable(null);
				holder.imgType.setOnClickListener(null);
			}
		}else{
			// Resets tag, image, listener and visibility, so a recycled row carries nothing over
			// from an earlier row that had an image.
			holder.imgHot.setTag(null);
			holder.imgHot.setImageDrawable(null);
			holder.white.setVisibility(View.GONE);
			holder.imgType.setImageDrawable(null);
			holder.imgType.setOnClickListener(null);
		}
		// Runs after both branches, so the last row hides white even when it has an image.
		if (position==data.size()-1) {
			holder.white.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 获取地图icon
	 * @return
	 */
	private int getMapid(String channelCode){
		// Type codes with no entry in hotMap fall back to the tree_t icon.
		HotspotTypeMap type = LeziyouConstant.hotMap.get(channelCode);
		
		return type==null?R.drawable.tree_t:type.getMapDrawableId();
	}
	
	static class ViewHolder{
		TextView txtDay;
		TextView txtTitle;
		TextView txtTime;
		TextView txtIntro;
		ImageView imgHot;
		ImageView imgType;
		View white;
	}
	
	/**
	 * 清理图片缓存。
	 */
	public void clearBitmap(){
		if(asyncImageLoader != null){
			asyncImageLoader.clearBitmap();
		}
	}
	
	/**
	 * 地图的点击事件处理。
	 */
	class MapClickListener implements View.OnClickListener{
		/**
		 * Index into data, taken when the row was bound.
		 */
		private int position;
		
		public MapClickListener(int position){
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			MyHotspot myHotspot=data.get(position);
			if (myHotspot.getLat()!=null&&myHotspot.getLon()==null) {
			}
		}
		
	}
}
