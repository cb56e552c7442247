/*
 * Feeds a GridView with hotel cells. Each cell is inflated once from hotspot_gridlayout_item,
 * sized from the screen measurements and paired with a NewHotspotItem holder kept in its tag.
 * Every getView then refills the cell with the hotel's name, picture and star text. Pictures come
 * from an AsyncImageLoader: a bitmap returned by the call is shown at once, and otherwise the
 * placeholder stays until the callback finds the image view in the grid by the hotel id set as its
 * tag.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotel;
import cn.com.zalvidor.android.LeziyouNew.itemView.NewHotspotItem;
import cn.com.zalvidor.android.zhangwu.R;
import org.osmdroid.util.UnitChange;

import java.util.List;

/**
 * 酒店网格视图适配器
 */
public class HotelListAdapter extends BaseAdapter {
	private Activity activity;
	private List<Hotel> data;
	/**
	 * Filled from AppMethod.getWindowPx. Only index 0 is read, to size each new cell.
	 */
	private int[] displays;
	private AsyncImageLoader imageLoader;
	private GridView gridView;

	public HotelListAdapter(Activity activity, List<Hotel> data, GridView gridview) {
		this.activity = activity;
		this.data = data;
		this.displays = AppMethod.getWindowPx(activity);
		this.gridView = gridview;
		imageLoader = new AsyncImageLoader(activity,false);
	}

	@Override
	public int getCount() {
		// A null list is treated as an empty grid.
		return null == data ? 0 : data.size();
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
		NewHotspotItem viewItem = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.hotspot_gridlayout_item, null);
			viewItem = new NewHotspotItem(convertView);
			// The size is set once, when the cell is inflated, and reused cells keep it. The first
			// value is displays[0]/2 minus 10dp and the second is displays[0]*3/8. For example,
			// with 1080 and 10dp = 30px these give 510 and 405.
			AppMethod.setLayoutHeightAndWidth((displays[0] / 2)
					- UnitChange.dipToPx(10, activity), (displays[0] * 3 / 8),
					viewItem.getRl_id());
			convertView.setTag(viewItem);
		} else {
			viewItem = (NewHotspotItem) convertView.getTag();
		}
		final Hotel channel = data.get(position);
		viewItem.getTitle().setText(channel.getName());
		if (null != channel.getImgURL()) {
			// The callback searches the grid by this id, so a reused cell that now carries another
			// hotel's id does not receive the old hotel's picture.
			viewItem.getImg().setTag(channel.getId());
			Bitmap bitmap = imageLoader.loadDrawable(channel.getImgURL(),
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView imageViewByTag = (ImageView) gridView
									.findViewWithTag(channel.getId());
							if (imageViewByTag != null) {
								if (bitmap != null) {
									imageViewByTag.setImageBitmap(bitmap);
								} else {
									imageViewByTag
											.setImageResource(R.drawable.img_none);
								}
							}
						}
					});

			// A bitmap returned now is shown at once. Otherwise img_none fills the wait, and the
			// callback may replace it later.
			if (null != bitmap) {
				viewItem.getImg().setImageBitmap(bitmap);
			} else {
				viewItem.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			// Clearing the tag stops a pending load for the hotel this cell showed before from
			// finding it.
			viewItem.getImg().setTag(null);
			viewItem.getImg().setImageResource(R.drawable.img_none);
		}
		
		 // getStar is unboxed into setLev's int parameter. There, values outside 1 to 5 clear the
		 // text.
		 if (channel.getStar() != null) {
				setLev(channel.getStar(), viewItem.getStart_lev(), "★");
			} else {
				viewItem.getStart_lev().setText("");
			}
		return convertView;
	}

	/**
	 * The body is empty, so the order type is neither stored nor used and the grid is not redrawn.
	 * A refresh needs the inherited no-argument method.
	 */
	public void notifyDataSetChanged(int orderType) {
	}

	/**
	 * Writes lev copies of icon for lev 1 to 5. Any other value clears the text view.
	 */
	private void setLev(int lev, TextView locationText, String icon) {
		switch (lev) {
		case 1:
			locationText.setText(Html.fromHtml(icon));
			break;
		case 2:
			locationText.setText(Html.fromHtml(icon + icon));
			break;
		case 3:
			locationText.setText(Html.fromHtml(icon + icon + icon));
			break;
		case 4:
			locationText.setText(Html.fromHtml(icon + icon + icon + icon));
			break;
		case 5:
			locationText.setText(Html.fromHtml(icon + icon + icon + icon + icon));
			break;
		default:
			locationText.setText("");
			break;
		}
	}
}
