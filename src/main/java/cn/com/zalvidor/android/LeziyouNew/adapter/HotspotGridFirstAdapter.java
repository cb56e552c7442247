/*
 * Binds Hotspot entries to grid cells. Each cell is inflated once from hotspot_gridlayout_item,
 * sized from the screen measurements and holds a NewHotspotItem in its tag. On every getView it is
 * refilled with the name, thumbnail, trimmed price and a level shown as ☆ characters. The
 * thumbnail path goes through TempMethod.getImgUrl before AsyncImageLoader: an immediately
 * returned bitmap is shown, and otherwise img_none stays until the callback finds the image view
 * in the grid by the hotspot id set as its tag.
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
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.itemView.NewHotspotItem;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;
import org.osmdroid.util.UnitChange;

import java.util.List;

/**
 * 热点网格视图适配器
 */
public class HotspotGridFirstAdapter extends BaseAdapter {
	private Activity activity;
	private List<Hotspot> data;
	private int[] displays;
	private AsyncImageLoader imageLoader;
	private GridView gridView;

	public HotspotGridFirstAdapter(Activity activity, List<Hotspot> data,
			GridView gridview) {
		this.activity = activity;
		this.data = data;
		this.displays = AppMethod.getWindowPx(activity);
		this.gridView = gridview;
		imageLoader = new AsyncImageLoader(activity, false);
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells.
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
			convertView = activity.getLayoutInflater().inflate(
					R.layout.hotspot_gridlayout_item, null);
			viewItem = new NewHotspotItem(convertView);
			// Runs only on inflation, so reused cells keep their size. The arguments are
			// displays[0]/2 minus 10dp and displays[0]*3/8. For example, 1080 with 10dp = 30px
			// gives 510 and 405.
			AppMethod.setLayoutHeightAndWidth((displays[0] / 2)
					- UnitChange.dipToPx(10, activity), (displays[0] * 3 / 8),
					viewItem.getRl_id());
			convertView.setTag(viewItem);
		} else {
			viewItem = (NewHotspotItem) convertView.getTag();
		}
		final Hotspot channel = data.get(position);
		viewItem.getTitle().setText(channel.getName());
		if (null != channel.getThumbPic()) {
			// The id tag is how the callback locates this view later. Retagging a reused cell
			// keeps an older hotspot's image off it.
			viewItem.getImg().setTag(channel.getId());
			Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(channel
					.getThumbPic()), new AsyncImageLoader.ImageCallback() {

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

			// A bitmap returned now is shown. Otherwise the placeholder covers the wait until the
			// callback runs.
			if (null != bitmap) {
				viewItem.getImg().setImageBitmap(bitmap);
			} else {
				viewItem.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			// Dropping the tag keeps a pending callback for the cell's previous hotspot from
			// matching it.
			viewItem.getImg().setTag(null);
			viewItem.getImg().setImageResource(R.drawable.img_none);
		}

		if (channel.getPrice() != null) {
			// The price is trimmed before display. A null price clears the field.
			viewItem.getPrice_text().setText(
					channel.getPrice().trim() + "");
		} else {
			viewItem.getPrice_text().setText("");
		}
		// The level text is cleared first because setLev has no default branch. A null level, or
		// one outside 1 to 5, therefore shows blank instead of the stars left by the cell's
		// previous hotspot.
		viewItem.getStart_lev().setText("");
		if (channel.getLev() != null) {
			// getLev is unboxed to int here. The null check above keeps that unboxing from
			// throwing.
			setLev(channel.getLev(),
					viewItem.getStart_lev(), "☆");
		}
		return convertView;
	}

	/**
	 * The body is empty, so the order type is ignored and nothing is redrawn.
	 */
	public void notifyDataSetChanged(int orderType) {
	}

	/**
	 * Writes lev copies of icon for 1 to 5, so 3 gives ☆☆☆. Any other value leaves the text as the
	 * caller set it.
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
		}
	}
}
