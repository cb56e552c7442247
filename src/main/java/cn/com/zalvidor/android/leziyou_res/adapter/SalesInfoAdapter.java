/*
 * Builds each grid cell from a SalesInfo: its image through AsyncImageLoader, its name, its
 * discount price and an order button bound to the cell's position. The image view is tagged with
 * the offer id so the loader's callback can find the cell later. Ordering changes the shared list
 * in place and sends it, inside the hotspot, to the next screen.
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
import cn.com.zalvidor.android.leziyou_res.domain.SalesInfo;
import org.osmdroid.util.UnitChange;

import java.util.List;

/**
 * Grid of a merchant's sales offers, as RelaxAdapter does for relax items. Ordering one opens
 * ProductXjListActivity with showType 0.
 */
public class SalesInfoAdapter extends BaseAdapter {
	private Activity activity;
	private List<SalesInfo> tList;
	private GridView gridView;
	private AsyncImageLoader loader;
	/**
	 * Shared with the caller and changed on every order: its sales info list is set to tList
	 * before it is sent.
	 */
	private Hotspot hotspot;

	public SalesInfoAdapter(Activity activity, List<SalesInfo> tList, GridView gridView, Hotspot hotspot) {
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
		return tList.get(position);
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
			convertView = LayoutInflater.from(activity).inflate(R.layout.grid_mer_item, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_pic);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			viewHolder.imgOrder = (TextView) convertView.findViewById(R.id.img_order);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final SalesInfo info = tList.get(position);
		viewHolder.img.setTag(info.getId());
		Bitmap bitmap = loader.loadDrawable("http://www.travel-images.example/" + info.getMidPic(),
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						ImageView iv = (ImageView) gridView.findViewWithTag(info.getId());
						if (iv != null) {
							iv.setImageBitmap(bitmap);
						}
					}
				});
		// Sets whatever the loader returned at once; if that is null the cell shows no image until
		// the callback finds it by its tag.
		viewHolder.img.setImageBitmap(bitmap);
		viewHolder.name.setText(info.getName());
		// An empty discount price gives a blank label, otherwise the yuan sign is appended, e.g.
		// "25" becomes "25元".
		viewHolder.priceText.setText(AppMethod.isEmpty(info.getDiscountPrice()) ? "" : info.getDiscountPrice() + "元");
		// A new listener on each bind, so a recycled cell's button always points at its current
		// position.
		viewHolder.imgOrder.setOnClickListener(new OrderListener(position));
		// the same image size as RelaxAdapter's cells
		int[] px = AppMethod.getWindowPx(activity);
		// Example: a 720 px wide window and 20 dip at density 2 (40 px) give 360 and 320.
		AppMethod.setLayoutHeightAndWidth(px[0] / 2, px[0] / 2 - UnitChange.dipToPx(20, activity), viewHolder.img);
		return convertView;
	}

	static class ViewHolder {
		ImageView img;
		TextView name;
		TextView priceText;
		TextView imgOrder;
	}

	class OrderListener implements View.OnClickListener {
		private int position;

		public OrderListener(int position) {
			this.position = position;
		}

		/**
		 * Marks the tapped offer with num "1" and sends the whole list with the hotspot.
		 */
		@Override
		public void onClick(View v) {
			// The num is set on the list element and not cleared here, so an offer ordered earlier
			// keeps "1" when another is ordered.
			tList.get(position).setNum("1");
			hotspot.setSalesInfos(tList);
			Intent intent = AppMethod.getIntentByClassName(activity, "ProductXjListActivity");
			intent.putExtra("hotspot", hotspot);
			intent.putExtra("showType", 0);
			intent.putExtra("title", hotspot.getName());
			// Concatenating with an empty string turns the merchant id into text, so a null id is
			// sent as "null"; a null merchant throws here.
			intent.putExtra("merchantId", hotspot.getMerchant().getId() + "");
			activity.startActivity(intent);
		}
	}
}
