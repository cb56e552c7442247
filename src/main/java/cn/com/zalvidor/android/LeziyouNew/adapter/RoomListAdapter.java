/*
 * Lists HotelRoom entries with their name and description, and puts a booking control on every
 * row. Rows are inflated from a shared list-item layout and recycled through a ViewHolder kept in
 * the view's tag. Tapping the booking control starts RoomPayActivity with that row's room attached
 * as the "room" extra.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.RoomPayActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelRoom;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;
import java.util.List;

public class RoomListAdapter extends BaseAdapter {

	private List<HotelRoom> data;
	private ListView listView;
	private Activity activity;
	private DecimalFormat format;
	private DecimalFormat decimalFormat;
	private AsyncImageLoader asyncImageLoader;

	/**
	 * This constructor sets up the image loader and two number formats: "0" rounds to whole
	 * numbers, and "0.0" keeps one decimal.
	 */
	public RoomListAdapter(Activity activity, List<HotelRoom> data) {
		this.activity = activity;
		this.data = data;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	/**
	 * Keeps a ListView reference but creates no loader or formats.
	 */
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotspot_list_item, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.text_titleName_id);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.ItemImage);
			viewHolder.yuding = (TextView) convertView
					.findViewById(R.id.yudingBt);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.text_content_id);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HotelRoom hotspot = data.get(position);
		// Visibility and listener are reset on every bind because the row may be recycled. A fresh
		// YudingListener carries this position's room, so a tap books the room now shown.
		viewHolder.yuding.setVisibility(View.VISIBLE);
		viewHolder.yuding.setOnClickListener(new YudingListener(hotspot));
		// The null check guards only the two texts. For a null room, the recycled row keeps its
		// old title and description.
		if (hotspot != null) {
			viewHolder.title.setText(hotspot.getName() + "");
			viewHolder.content.setText(hotspot.getDesc());
		}
		return convertView;
	}

	/**
	 * Holds the room itself rather than a position, so later changes to the list do not change
	 * which room a click books.
	 */
	class YudingListener implements View.OnClickListener {

		HotelRoom hRoom;

		public YudingListener(HotelRoom hRoom) {
			this.hRoom = hRoom;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, RoomPayActivity.class);
			// Passing the object as an extra requires HotelRoom to be Serializable or Parcelable.
			intent.putExtra("room", hRoom);
			activity.startActivity(intent);
		}

	}

	/**
	 * Caches the child views found once at inflation, so rebinding skips findViewById. img is
	 * looked up but not bound in getView.
	 */
	static class ViewHolder {
		TextView title;
		ImageView img;
		TextView yuding;
		TextView content;
	}

}
