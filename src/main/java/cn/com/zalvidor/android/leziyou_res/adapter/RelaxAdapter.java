/*
 * Fills a GridView with Relax items, each cell showing an image, name, price and an order button.
 * Images load through AsyncImageLoader, and a callback finds the cell by the item's id tag.
 * Tapping order sets the tapped item's num to "1", attaches the whole list to the hotspot, and
 * opens the ProductXjListActivity screen with showType 1, the title and the merchant id.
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
import cn.com.zalvidor.android.leziyou_res.domain.Relax;
import org.osmdroid.util.UnitChange;

import java.util.List;

public class RelaxAdapter extends BaseAdapter {
	private Activity activity;
	private List<Relax> tList;
	private GridView gridView;
	private AsyncImageLoader loader;
	private Hotspot hotspot;

	public RelaxAdapter(Activity activity, List<Relax> tList,
			GridView gridView, Hotspot hotspot) {
		this.activity = activity;
		this.tList = tList;
		this.gridView = gridView;
		this.hotspot = hotspot;
		loader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		return tList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the Relax object.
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

		final Relax pic = tList.get(position);

		// The callback looks the ImageView up by this id, so a cell recycled for another item is
		// not given this image.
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
		// A bitmap returned directly is shown now; otherwise the image is cleared until the
		// callback runs.
		if (bitmap != null) {
			viewHolder.img.setImageBitmap(bitmap);
		} else {
			viewHolder.img.setImageBitmap(null);
		}
		viewHolder.name.setText(pic.getName());

		// Price text gets the "元" suffix only when it is not empty.
		if (!AppMethod.isEmpty(pic.getPrice())) {
			viewHolder.priceText.setText(pic.getPrice() + "元");
		} else {
			viewHolder.priceText.setText("");
		}

		viewHolder.imgOrder.setOnClickListener(new OrderListener(position));

		// The image is resized on every bind, using the current window size.
		setAdapter(viewHolder.img);
		return convertView;
	}

	/**
	 * Height is half of Px[0], and width is that half less 20 dip converted by UnitChange.dipToPx.
	 * Example: Px[0] of 720 and a conversion result of 40 give height 360 and width 320.
	 */
	private void setAdapter(View img) {
		int[] Px = AppMethod.getWindowPx(activity);
		int preheight = Px[0] / 2;
		int preWidth = Px[0] / 2 - UnitChange.dipToPx(20, activity);
		AppMethod.setLayoutHeightAndWidth(preheight, preWidth, img);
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

		@Override
		public void onClick(View v) {
			Relax r = tList.get(position);
			r.setNum("1");

			// The hotspot carries the whole list, with the tapped item's num set to "1", to the
			// next screen; other items keep their num values.
			hotspot.setRelaxs(tList);
			Intent intent = AppMethod.getIntentByClassName(activity,
					"ProductXjListActivity");
			intent.putExtra("hotspot", hotspot);
			intent.putExtra("showType", 1);
			intent.putExtra("title", hotspot.getName());
			// 传商家id
			intent.putExtra("merchantId", hotspot.getMerchant().getId() + "");
			activity.startActivity(intent);
		}
	}

}
