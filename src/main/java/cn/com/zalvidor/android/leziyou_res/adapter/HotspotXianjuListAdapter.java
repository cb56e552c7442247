/*
 * Builds ListView rows for hotspots, showing title, comma-joined tag names, a recommend rating,
 * thumbnail, distance, intro text, must-see mark and certify badge. Rows are recycled through a
 * HotspotXianjuItem kept as the view tag, so each field is set or reset on every call. Thumbnails
 * load through AsyncImageLoader, and the hotspot id tag lets the callback find the row once the
 * image arrives. The notifyDataSetChanged overloads store an edit flag or orderType and then
 * redraw.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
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
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.itemview.HotspotXianjuItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 
 * 热点列表adapter
 * 
 */
public class HotspotXianjuListAdapter extends BaseAdapter {
	private Activity activity;
	private ListView listView;
	private List<Hotspot> data;
	private int itemType;
	private int orderType;// 控制等级与距离显示类型，1为按距离排序以距离显示，其他按等级显示
	private AsyncImageLoader asyncImageLoader;
	private List<String> pList;
	private DecimalFormat format;// 保留0位小数
	private DecimalFormat decimalFormat;// 保留一位小数
	private boolean isEdit;

	/**
	 * Rows use hotspot_xianju_item. Distance is always shown here whatever orderType is, and a
	 * rating bar replaces the heart level. Both constructors create the image loader and
	 * formats.
	 */
	public HotspotXianjuListAdapter(Activity a, List<Hotspot> data,
			ListView view, int type) {
		activity = a;
		listView = view;
		this.data = data;
		this.itemType = type;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	public HotspotXianjuListAdapter(Activity a, ListView view,
			List<Hotspot> data, List<String> pList, int type, int orderTypes) {
		activity = a;
		listView = view;
		this.data = data;
		this.pList = pList;
		this.itemType = type;
		this.orderType = orderTypes;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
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
		HotspotXianjuItem view;

		// New rows get a HotspotXianjuItem holder stored as the tag; recycled rows reuse it, so
		// every field below must be written.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotspot_xianju_item, null);
			view = new HotspotXianjuItem(convertView, itemType);

			convertView.setTag(view);
		} else {
			view = (HotspotXianjuItem) convertView.getTag();
		}

		final Hotspot hotspot = (Hotspot) data.get(position);
		// 标题
		if (!AppMethod.isEmpty(hotspot.getName())) {
			view.getTitle().setText(hotspot.getName());
		} else {
			view.getTitle().setText("");
		}
		// tagNames
		if (!AppMethod.isEmpty(hotspot.getTagNames())) {
			StringBuffer sb = new StringBuffer();
			// Splits on "#" and joins with commas. With a leading separator, "#a#b" splits to "",
			// "a", "b": the empty piece is skipped, index 1 is written bare and later pieces get a
			// comma, giving "a,b".
			String[] strs = hotspot.getTagNames().split("\\#");
			if (strs != null && strs.length > 0) {
				for (int i = 0; i < strs.length; i++) {
					String string = strs[i];
					if (!AppMethod.isEmpty(string)) {
						if (i == 1) {
							sb.append(string);
						} else {
							sb.append(",").append(string);
						}
					}
				}
			}
			view.getTags().setText(sb.toString());
		} else {
			view.getTags().setText("");
		}

		// 价格
		view.getPrice().setVisibility(View.GONE);

		// 推荐等级
		if (hotspot.getRecommendIndex() != null
				&& hotspot.getRecommendIndex() > 0) {
			// A positive recommendIndex becomes the rating, e.g. 4 sets 4.0. Null or 0 hides the
			// bar and shows the no-rating view instead.
			view.getRatingBar().setRating(hotspot.getRecommendIndex().floatValue());
			view.getRatingBar().setVisibility(View.VISIBLE);
			view.getNoRating().setVisibility(View.GONE);
		} else {
			view.getRatingBar().setVisibility(View.GONE);
			view.getNoRating().setVisibility(View.VISIBLE);
		}
		// 图片
		if (!AppMethod.isEmpty(hotspot.getThumbPic())) {
			// The callback finds the ImageView by this id tag, so a row recycled for another
			// hotspot no longer matches and keeps its own image.
			view.getImg().setTag(hotspot.getId());
			Bitmap cachedImage = asyncImageLoader.loadDrawable("http://www.travelguide.example/"
					+ hotspot.getThumbPic(), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					ImageView imageViewByTag = (ImageView) listView
							.findViewWithTag(hotspot.getId());
					if (imageViewByTag != null && imageDrawable != null) {
						imageViewByTag.setImageBitmap(imageDrawable);
					}
				}
			});
			// A null result means the bitmap is not held yet; the placeholder shows until
			// imageLoaded fills it.
			if (cachedImage != null) {
				view.getImg().setImageBitmap(cachedImage);
			} else {
				view.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			view.getImg().setImageResource(R.drawable.img_none);
		}
		
		// 距离
		Double hotspotDisatance = hotspot.getDistance();
		// Distance is read as kilometres: below 1 it is shown in metres with one decimal (0.5
		// gives "500.0m"), above 100 as ">100km", otherwise one decimal in km (12.34 gives
		// "12.3km"). Null or 0 blanks it.
		if (hotspotDisatance != null && hotspotDisatance != 0) {
			if (hotspotDisatance < 1) {
				String dis = decimalFormat
						.format(hotspotDisatance * 1000);
				view.getDistance().setText(dis + "m");
			} else if (hotspotDisatance > 100) {
				view.getDistance().setText(">100km");
			} else {
				String dis = decimalFormat
						.format(hotspotDisatance);
				view.getDistance().setText(dis + "km");
			}
		} else {
			view.getDistance().setText("");
		}
		
		// 内容

		if (!AppMethod.isEmpty(hotspot.getIntro())) {
			// The intro is set as given, without the Html.fromHtml step the other list uses. When
			// empty it is hidden rather than blanked.
			view.getContent().setText(hotspot.getIntro());
			view.getContent().setVisibility(View.VISIBLE);
		} else {
			view.getContent().setVisibility(View.GONE);
		}

		// 强推荐
		if (hotspot.getIsMust() != null && hotspot.getIsMust().equals(1)) {
			// Shown only when isMust equals 1; null or any other value hides it.
			view.getMustImg().setVisibility(View.VISIBLE);
		} else {
			view.getMustImg().setVisibility(View.GONE);
		}

		
		// The more section is always hidden in these rows.
		view.getLayoutMore().setVisibility(View.GONE);

		// 认证
		if (hotspot.getCertifyStatus() != null
				&& hotspot.getCertifyStatus().intValue() == 2) {
			// Only certifyStatus 2 shows the certify badge.
			view.getCertify().setVisibility(View.VISIBLE);
			view.getCertify().setImageResource(R.drawable.certify_status);
		} else {
			view.getCertify().setVisibility(View.GONE);
		}
		return convertView;
	}

	public void clearBitmap() {
		if (asyncImageLoader != null) {
			asyncImageLoader.clearBitmap();
		}
	}

	public void notifyDataSetChanged(boolean isEdit) {
		this.isEdit = isEdit;
		super.notifyDataSetChanged();
	}

	/**
	 * Stores the new orderType and redraws every visible row through getView.
	 */
	public void notifyDataSetChanged(int orderType) {
		this.orderType = orderType;
		super.notifyDataSetChanged();
	}

	/**
	 * 等级控件定义
	 */
	private void setLev(Integer integer, TextView lev) {
		// Levels 1 to 5 give that many hearts, e.g. 2 gives "♥♥ ". Above 5 the default branch
		// leaves the text unchanged but still sets colour and size. Null or below 1 clears it.
		if (integer != null && integer.intValue() >= 1) {
			switch (integer) {
			case 1:
				lev.setText(Html.fromHtml("♥ "));
				break;
			case 2:
				lev.setText(Html.fromHtml("♥♥ "));
				break;
			case 3:
				lev.setText(Html.fromHtml("♥♥♥ "));
				break;
			case 4:
				lev.setText(Html.fromHtml("♥♥♥♥ "));
				break;
			case 5:
				lev.setText(Html.fromHtml("♥♥♥♥♥ "));
				break;
			default:
				break;
			}
			lev.setTextColor(Color.RED);
			lev.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		} else
			lev.setText("");

	}

	/**
	 * 距离控件定义
	 */
	private void setDistance(Double hotspotDisatance, TextView distance) {
		// Same formatting as the distance step in getView, but text is written only when orderType
		// is 1. Otherwise it is cleared, with colour and size set either way.
		if (hotspotDisatance != null && hotspotDisatance != 0
				&& orderType == 1) {
			if (hotspotDisatance < 1) {
				String dis = decimalFormat.format(hotspotDisatance * 1000);
				distance.setText(dis + "m");
			} else if (hotspotDisatance > 100) {
				distance.setText(">100km");
			} else {
				String dis = decimalFormat.format((hotspotDisatance));
				distance.setText(dis + "km");
			}
		} else {
			distance.setText("");
		}
		distance.setTextColor(Color.RED);
		distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}
}
