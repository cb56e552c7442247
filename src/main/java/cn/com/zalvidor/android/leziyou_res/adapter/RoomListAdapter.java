/*
 * Binds HotelRoom items to list rows that show the room's name and description and a booking
 * button. The booking button opens RoomPayActivity with the tapped room under the "room" extra.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.content.Intent;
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
import cn.com.zalvidor.android.leziyou_res.domain.HotelRoom;

import java.text.DecimalFormat;
import java.util.List;

public class RoomListAdapter extends BaseAdapter {
	private Activity activity;
	private List<HotelRoom> data;
	private AsyncImageLoader asyncImageLoader;

	private DecimalFormat format;
	private DecimalFormat decimalFormat;

	private ListView listView;

	/**
	 * This constructor also creates the image loader and number formats; the one below sets only
	 * activity, listView and data.
	 */
	public RoomListAdapter(Activity activity, List<HotelRoom> data) {
		this.activity = activity;
		this.data = data;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	public RoomListAdapter(Activity activity, ListView listView,
			List<HotelRoom> data) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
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

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotspot_list_item, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.text_titleName_id);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.ItemImage);// 图片id
			viewHolder.yuding = (TextView) convertView
					.findViewById(R.id.yudingBt);// 预定
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.text_content_id);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}


		final HotelRoom hotspot = data.get(position);
		
		// Set visible on every bind so a recycled row always shows the booking button.
		viewHolder.yuding.setVisibility(View.VISIBLE);
		// The listener holds the HotelRoom object itself rather than a position, so a later change
		// to the data list does not change which room it sends.
		viewHolder.yuding.setOnClickListener(new YudingListener(hotspot));
		// Text is set only for non-null entries; appending "" turns a null name into the text
		// "null".
		if (hotspot != null) {
			viewHolder.title.setText(hotspot.getName() + "");
			viewHolder.content.setText(hotspot.getDesc());
		}
		
		return convertView;
	}

	static class ViewHolder {
		ImageView img;// 图片
		TextView title;// 名称
		TextView content;// 描述
		TextView yuding; // 预定
	}

	class YudingListener implements View.OnClickListener {
		HotelRoom hRoom;

		public YudingListener(HotelRoom hRoom) {
			this.hRoom = hRoom;
		}

		@Override
		public void onClick(View v) {
			// putExtra accepts the HotelRoom here only because it is Serializable or Parcelable,
			// and RoomPayActivity receives it under "room".
			Intent intent = AppMethod.getIntentByClassName(activity,
					"RoomPayActivity");
			intent.putExtra("room", hRoom);
			activity.startActivity(intent);
		}

	}
}
