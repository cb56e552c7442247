/*
 * Fills a GridView with RoomType items, each cell showing an image, name, price and an order
 * button, with images loaded through AsyncImageLoader and matched to cells by id tag. showType 1
 * hides both price and order button, so the grid is display only. Tapping order hands the whole
 * room list, through the hotspot, to the ProductXjListActivity screen.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.RoomType;

import java.util.List;

public class RoomAdapter extends BaseAdapter {
	private Activity activity;
	private List<RoomType> tList;
	private GridView gridView;
	private AsyncImageLoader loader;
	/**
	 * 1 hides price and order button in every cell; any other value shows them.
	 */
	private int showType;
	private Hotspot hotspot;

	public RoomAdapter(Activity activity, List<RoomType> tList,
			GridView gridView, int showType, Hotspot hotspot) {
		this.activity = activity;
		this.tList = tList;
		this.gridView = gridView;
		this.showType = showType;
		this.hotspot = hotspot;
		loader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		return tList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the RoomType object.
		return position;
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
					R.layout.grid_mer_item, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_pic);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.name_text);
			viewHolder.priceText = (TextView) convertView
					.findViewById(R.id.price_text);

			viewHolder.imgOrder = (TextView) convertView
					.findViewById(R.id.img_order);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final RoomType pic = tList.get(position);

		// The load callback finds the ImageView by this id, so a recycled cell now showing another
		// room is not changed.
		viewHolder.img.setTag(pic.getId());
		Bitmap bitmap = null;
		String imgUrl = "http://www.travel-images.example/" + pic.getPic();
		bitmap = loader.loadDrawable(imgUrl,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						ImageView imageButton = (ImageView) gridView
								.findViewWithTag(pic.getId());
						if (imageButton != null) {
							if (bitmap != null) {
								imageButton.setImageBitmap(bitmap);
							} else {
								imageButton.setImageBitmap(null);
							}
						}
					}
				});
		if (bitmap != null) {
			viewHolder.img.setImageBitmap(bitmap);
		} else {
			viewHolder.img.setImageBitmap(null);
		}
		viewHolder.name.setText(pic.getName());

		// getPrice must not be null, since toString is called on it directly.
		viewHolder.priceText.setText(pic.getPrice().toString() + "元");

		// Both branches set visibility explicitly, because a recycled cell keeps the last
		// visibility it was given.
		if (showType == 1) {
			viewHolder.priceText.setVisibility(View.GONE);
			viewHolder.imgOrder.setVisibility(View.GONE);
		} else {
			viewHolder.priceText.setVisibility(View.VISIBLE);
			viewHolder.imgOrder.setVisibility(View.VISIBLE);
		}

		setAdapter(viewHolder.img);
		viewHolder.imgOrder.setText("订购");
		viewHolder.imgOrder.setOnClickListener(new OrderListener(position));

		return convertView;
	}

	/**
	 * Width is half of Px[0] and height is two thirds of that width, multiplied before dividing.
	 * Example: Px[0] 1080 gives width 540 and height 360; 1082 gives 541 and 360.
	 */
	private void setAdapter(View img) {
		int[] Px = AppMethod.getWindowPx(activity);
		int preWidth = Px[0] / 2;
		int preheight = preWidth * 2 / 3;
		AppMethod.setLayoutHeightAndWidth(preWidth, preheight, img);
	}

	static class ViewHolder {
		ImageView img;// 图片
		TextView name;// 名称
		TextView priceText;// 价格
		TextView imgOrder;// 订购
		TextView updateBt;// 编辑
		TextView deleteBt;// 删除
	}

	class OrderListener implements View.OnClickListener {
		private int position;

		public OrderListener(int position) {
			this.position = position;
		}

		/**
		 * Sets num "1" on the tapped room and attaches the whole list to the hotspot. showType 2
		 * is sent, with the merchantId.
		 */
		@Override
		public void onClick(View v) {
			RoomType r = tList.get(position);
			r.setNum("1");
			hotspot.setRoomTypes(tList);

			Intent intent = AppMethod.getIntentByClassName(activity,
					"ProductXjListActivity");
			intent.putExtra("hotspot", hotspot);
			// Sends showType 2, where RelaxAdapter sends 1.
			intent.putExtra("showType", 2);
			intent.putExtra("title", hotspot.getName());
			intent.putExtra("merchantId", hotspot.getMerchant().getId() + "");
			activity.startActivity(intent);
		}
	}

}
