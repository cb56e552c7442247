/*
 * Builds one ListView row per Hotspot, filling title, plain-text intro, price, star grade,
 * thumbnail, distance or heart level, must-see mark and certify badge. getView reuses rows through
 * a HotspotItemView kept as the view tag, so each field is set or cleared on every call.
 * Thumbnails come from AsyncImageLoader: a bitmap it already holds is shown at once, otherwise a
 * placeholder shows until the callback finds the row's ImageView by its hotspot id tag. orderType
 * picks distance or level display, and notifyDataSetChanged(int) changes it and redraws.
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
import cn.com.zalvidor.android.leziyou_res.view.itemview.HotspotItemView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 热点通用列表
 * 
 */
public class HotspotListAdapter extends BaseAdapter {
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
	 * Both constructors create the image loader and the two number formats that getView and
	 * setDistance use. The list and ListView are kept by reference, so the caller's list is what
	 * getCount and getView read.
	 */
	public HotspotListAdapter(Activity a, List<Hotspot> data, ListView view,
			int type) {
		activity = a;
		listView = view;
		this.data = data;
		this.itemType = type;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	/**
	 * Unlike the first constructor, this one also sets pList and orderType. The first leaves
	 * orderType at 0, so its rows show the heart level.
	 */
	public HotspotListAdapter(Activity a, ListView view, List<Hotspot> data,
			List<String> pList, int type, int orderTypes) {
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
		HotspotItemView view;

		// A new row is inflated and its HotspotItemView stored as the tag. Recycled rows reuse
		// that holder, which is why every branch below writes its field.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotspot_list_item, null);
			view = new HotspotItemView(convertView, itemType);

			convertView.setTag(view);
		} else {
			view = (HotspotItemView) convertView.getTag();
		}

		final Hotspot hotspot = (Hotspot) data.get(position);
		// 标题
		if (!AppMethod.isEmpty(hotspot.getName())) {
			view.getTitle().setText(hotspot.getName());
		} else {
			view.getTitle().setText("");
		}
		// 内容

		if (!AppMethod.isEmpty(hotspot.getIntro())) {
			// Html.fromHtml strips markup, so only the intro's plain text is shown.
			view.getContent().setText(
					Html.fromHtml(hotspot.getIntro()).toString());
		} else {
			view.getContent().setText("");
		}

		// 价格
		String price = hotspot.getPrice();
		if (!AppMethod.isEmpty(price)) {
			// 0 is View.VISIBLE. A recycled row may have hidden the price, so it is shown again
			// here.
			view.getPrice().setVisibility(0);
			// After trimming, "0" or "免费" shows as free. Otherwise JQ and JD get a per-ticket
			// suffix ("80" becomes "80/票") and other types a per-person prefix ("人均80").
			if (price.trim().equals("0") || price.trim().equals("免费")) {
				view.getPrice().setText("免费");
			} else {
				if (hotspot.getType().equals("JQ")
						|| hotspot.getType().equals("JD")) {
					view.getPrice().setText(price + "/票");
				} else {
					view.getPrice().setText("人均" + price);
				}
			}
			//指南没有价格
			if(hotspot.getType().equals("ZS")){
				view.getPrice().setVisibility(View.GONE);
			}
		} else {
			view.getPrice().setVisibility(View.GONE);
		}

		// 星级、类型
		if (!AppMethod.isEmpty(hotspot.getStar())
				&& Integer.valueOf(hotspot.getStar()) > 0) {
			// The star string must parse as an integer above 0; a non-numeric value makes
			// Integer.valueOf throw. JD and JQ show it as an A grade ("4A"), ZS as stars ("4★"),
			// and other types hide it.
			if ("JD".equals(hotspot.getType())
					|| "JQ".equals(hotspot.getType())) {
				view.getStar()
						.setText(hotspot.getStar() + "A");
				view.getStar().setVisibility(0);
			} else if ("ZS".equals(hotspot.getType())) {
				view.getStar().setText(hotspot.getStar() + "★");
				view.getStar().setVisibility(0);
			} else {
				view.getStar().setVisibility(View.GONE);
			}
		} else {
			view.getStar().setVisibility(View.GONE);
		}

		// 图片
		if (!AppMethod.isEmpty(hotspot.getThumbPic())) {
			// The callback finds the ImageView by this id tag. If the row has been recycled for
			// another hotspot, its tag has changed, so the bitmap does not land in the wrong row.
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
			// A null result means the bitmap is not held yet, so the placeholder stays until
			// imageLoaded runs.
			if (cachedImage != null) {
				view.getImg().setImageBitmap(cachedImage);
			} else {
				view.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			view.getImg().setImageResource(R.drawable.img_none);
		}

		// 显示等级与距离信息
		view.getDistance().setText("");
		view.getLev().setText("");
		// In distance mode, GW rows put the distance in the distance view and other types in the
		// level view. A null distance leaves both blank.
		if (orderType == 1) {
			if (hotspot.getDistance() != null) {
				if ("GW".equals(hotspot.getType())) {
					setDistance(hotspot.getDistance(), view.getDistance());
				} else
					setDistance(hotspot.getDistance(), view.getLev());
			}
		} else {
				// In level mode, GW rows still go through setDistance, which writes empty text
				// because orderType is not 1. Other types show recommendIndex as hearts.
				if ("GW".equals(hotspot.getType())) {
					setDistance(hotspot.getDistance(), view.getDistance());
				} else {
					setLev(hotspot.getRecommendIndex(), view.getLev());
				}
		}

		// 强推荐
		if (hotspot.getIsMust() != null && hotspot.getIsMust().equals(1)) {
			// Shown only when isMust equals 1; null or any other value hides it.
			view.getMustImg().setVisibility(View.VISIBLE);
		} else {
			view.getMustImg().setVisibility(View.GONE);
		}

		view.getLayoutMore().setVisibility(View.GONE);

		// 认证
		if (hotspot.getCertifyStatus() != null
				&& hotspot.getCertifyStatus().intValue() == 2) {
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
	 * 1 selects distance mode and any other value level mode. The redraw runs getView again for
	 * each visible row.
	 */
	public void notifyDataSetChanged(int orderType) {
		this.orderType = orderType;
		super.notifyDataSetChanged();
	}

	/**
	 * 等级控件定义
	 */
	private void setLev(Integer integer, TextView lev) {
		// Levels 1 to 5 map to that many hearts, e.g. 3 gives "♥♥♥ ". A value above 5 falls to
		// default and leaves the text as it was, though colour and size still change. Null or
		// below 1 clears it.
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
		// Text is written only in distance mode for a non-null, non-zero value, read as
		// kilometres. Below 1 it becomes metres with one decimal (0.5 gives "500.0m"), above 100
		// it is capped at ">100km", otherwise one decimal in km (12.34 gives "12.3km"). Colour and
		// size are applied even when the text is cleared.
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
