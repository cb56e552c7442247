/*
 * Binds a list of MyHotspot entries to the rows of a day's itinerary. getView reuses each row
 * through a ViewHolder kept in the row's tag, then fills the title, a "start-end" time range with
 * the visit length in hours, the intro, a thumbnail and a type icon. Thumbnails come from
 * AsyncImageLoader: a bitmap returned at once is shown directly, otherwise the callback later
 * finds the row's ImageView in mListView by the hotspot id tag. clearBitmap passes through to the
 * loader and is meant for when the list is torn down.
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

public class NewDayDetailAdapter extends BaseAdapter
{
	private List<MyHotspot> data;
	private Activity activity;
	private LayoutInflater inflater;
	private ListView mListView;
	/**
	 * Formats the visit length with one decimal place, e.g. 1.5 hours becomes "1.5".
	 */
	private DecimalFormat Dformat = new DecimalFormat("0.0");
	private AsyncImageLoader asyncImageLoader;
	/**
	 * Parses the "HH:mm" start and end strings so their hours and minutes can be subtracted.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("HH:mm");

	static class ViewHolder
	{
		TextView txtTitle;
		TextView txtTime;
		TextView txtIntro;
		ImageView imgType;
		ImageView imgHot;
		TextView txtDay;
		View white;
	}

	public NewDayDetailAdapter(Activity activity, List<MyHotspot> data,
			ListView mListView)
	{
		this.activity = activity;
		this.data = data;
		this.mListView = mListView;
		this.asyncImageLoader = new AsyncImageLoader(activity,false);
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public int getCount()
	{
		return this.data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows get their holder
		// back from the tag instead.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.new_item_day_detail, null);
			holder.txtDay = (TextView) convertView.findViewById(R.id.txt_day);
			holder.txtIntro = (TextView) convertView
					.findViewById(R.id.txt_hot_intro);
			holder.txtTime = (TextView) convertView
					.findViewById(R.id.txt_travel_time);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.txt_hot_title);
			holder.imgHot = (ImageView) convertView.findViewById(R.id.hot_img);
			holder.imgType = (ImageView) convertView
					.findViewById(R.id.img_map_type);
			holder.white = convertView.findViewById(R.id.white);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		final MyHotspot myHotspot = data.get(position);

		if (null != myHotspot.getHotspotName())
		{
			holder.txtTitle.setText(myHotspot.getHotspotName());
		}
		// The time text is written only when both ends are present. It starts as "start-end", and
		// the duration is added as hour difference plus minute difference over 60, e.g. 09:30 to
		// 11:00 gives 2 + (-30/60) = 1.5, shown as "1.5".
		if (null != myHotspot.getStartTime() && null!=myHotspot.getEndTime())
		{
			StringBuffer sb = new StringBuffer();
			sb.append(myHotspot.getStartTime()).append("-").append(myHotspot.getEndTime());
			try
			{
				Date sDate = format.parse(myHotspot.getStartTime());
				Date eDate = format.parse(myHotspot.getEndTime());
				float h = (eDate.getHours()-sDate.getHours());
				h += (eDate.getMinutes()-sDate.getMinutes())/60f;
				sb.append(", 游玩").append(Dformat.format(h)).append("小时");
				
			} catch (ParseException e)
			{
				e.printStackTrace();
			}
			
			holder.txtTime.setText(sb.toString());
		}
		if (null != myHotspot.getHotspotIntro())
		{
			holder.txtIntro.setText(myHotspot.getHotspotIntro());
		}
		if (myHotspot.getHotspotId() != null && null!=myHotspot.getHotspotThumbImg())
		{
			// Tagging the ImageView with the hotspot id lets the load callback find the view that
			// currently shows this hotspot, so a recycled row never receives another hotspot's
			// image.
			holder.imgHot.setTag(myHotspot.getHotspotId());
			Bitmap bitmap;
			String path = TempMethod.getImgUrl(myHotspot.getHotspotThumbImg());
			bitmap = asyncImageLoader.loadDrawable(path,new AsyncImageLoader.ImageCallback()
			{
				@Override
				public void imageLoaded(Bitmap imageDrawable, String imageUrl)
				{
					ImageView imageViewByTag = null;
					imageViewByTag = (ImageView) mListView
							.findViewWithTag(myHotspot.getHotspotId());
					if (imageDrawable != null && imageViewByTag != null)
					{
						imageViewByTag.setImageBitmap(imageDrawable);
					}
				}
			});
			// With no bitmap yet, the image is cleared so a recycled row does not keep the
			// previous hotspot's picture until the callback arrives.
			if (bitmap != null)
			{
				holder.imgHot.setImageBitmap(bitmap);
			} else
			{
				holder.imgHot.setImageDrawable(null);
			}

			holder.white.setVisibility(View.VISIBLE);

			// The type icon is only set for a non-blank type; its drawable comes from getMapid.
			final String type = myHotspot.getHotspotType();
			if (type != null && !type.trim().equals(""))
			{
				holder.imgType.setImageResource(getMapid(type));
				holder.imgType.setOnClickListener(new MapClickListener(
						position));
			}
		}
		// This runs after the thumbnail branch, so the last row always hides the white separator,
		// even when that branch made it visible.
		if (position == data.size() - 1)
		{
			holder.white.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Looks the type code up in LeziyouConstant.hotMap and returns that entry's map drawable id.
	 */
	private int getMapid(String channelCode)
	{
		HotspotTypeMap type = LeziyouConstant.hotMap.get(channelCode);
		return type.getMapDrawableId();
	}

	/**
	 * Keeps the row position from bind time so a click reads the item at that index in data.
	 */
	class MapClickListener implements View.OnClickListener
	{
		private int position;

		public MapClickListener(int position)
		{
			this.position = position;
		}

		@Override
		public void onClick(View v)
		{

			final MyHotspot myHotspot = data.get(position);

			if (null != myHotspot.getLat() && null == myHotspot.getLon())
			{
			}
		}
	}
	
	/**
	 * The loader may be null, so the call is guarded.
	 */
	public void clearBitmap(){
		if(asyncImageLoader != null){
			asyncImageLoader.clearBitmap();
		}
	}
}
