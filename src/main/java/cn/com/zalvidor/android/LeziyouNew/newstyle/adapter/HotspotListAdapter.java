/*
 * Binds a list of Hotspot objects to rows of the hotspot item layout for display only, with no
 * delete button or checkbox. getView reuses a HotspotItemView holder from recycled rows and fills
 * in the name, the plain-text intro, the price, the star badge and the thumbnail. It then writes
 * either a distance or a heart level, depending on orderType. The thumbnail ImageView is tagged
 * with the hotspot id, so the async load callback updates only a row still bound to that hotspot.
 * notifyDataSetChanged(int) switches the label mode and rebinds the visible rows.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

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

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.itemView.HotspotItemView;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;
import java.util.List;

@SuppressWarnings("unused")
public class HotspotListAdapter extends BaseAdapter{
	private ListView listView;
	private Activity activity;
	private List<Hotspot> data;
	private AsyncImageLoader asyncImageLoader;
	
	private List<String> pList;
	/**
	 * Passed to each new HotspotItemView holder when a row is inflated.
	 */
	private int itemType;
	/**
	 * A value of 1 shows distances; any other value shows heart levels.
	 */
	private int orderType;
	private DecimalFormat format;
	private DecimalFormat decimalFormat;
	private boolean isEdit;
	
	public HotspotListAdapter(Activity activity, List<Hotspot> data, ListView listView,
			int itemType){
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = itemType;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}
	
	public HotspotListAdapter(
			Activity activity, 
			ListView listView,
			List<Hotspot> data, 
			List<String> pList,
			int itemType,
			int orderType) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.pList = pList;
		this.itemType = itemType;
		this.orderType = orderType;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotspotItemView itemView = null;
		View view = convertView;
		// A holder is inflated only for a new row; a recycled row reuses its tagged holder, so
		// each field below is overwritten.
		if(view == null){
			view = LayoutInflater.from(activity).inflate(R.layout.hotspot_list_item, null);
			itemView = new HotspotItemView(view, itemType);
			view.setTag(itemView);
		}else{
			itemView = (HotspotItemView) view.getTag();
		}
		
		
		final Hotspot hotspot = data.get(position);
		if(!AppMethod.isEmpty(hotspot.getName())){
			itemView.getTitle().setText(hotspot.getName());
		}else{
			itemView.getTitle().setText("");
		}
		
		if(!AppMethod.isEmpty(hotspot.getIntro())){
			// Html.fromHtml followed by toString strips the markup and keeps only the text, so
			// "<b>Lake</b>" shows as "Lake".
			itemView.getContent().setText(
					Html.fromHtml(hotspot.getIntro()).toString());
		}else{
			itemView.getContent().setText("");
		}
		
		String price = hotspot.getPrice();
		if (!AppMethod.isEmpty(price)) {
			// A trimmed price of "0" or the literal 免费 both display 免费. Any other value gets a ¥
			// prefix, so "80" shows "¥80".
			if (price.trim().equals("0") || price.trim().equals("免费")) {
				itemView.getPrice().setText("免费");
			} else {
				itemView.getPrice().setText(
						"\u00A5" + price);
			}
		} else {
			itemView.getPrice().setText("");
		}
		
		// A non-numeric star string makes Integer.valueOf throw. Star "4" shows "4A" on type JD
		// and "4★" on type ZS, and the badge is hidden for other types.
		if(AppMethod.isEmpty(hotspot.getStar()) || Integer.valueOf(hotspot.getStar()) <= 0){
			itemView.getStar().setVisibility(View.GONE);
		}else{
			if("JD".equals(hotspot.getType())){
				itemView.getStar().setText(hotspot.getStar() + "A");
				itemView.getStar().setVisibility(View.VISIBLE);
			}else if("ZS".equals(hotspot.getType())){
				itemView.getStar().setText(hotspot.getStar() + "★");
				itemView.getStar().setVisibility(View.VISIBLE);
			}else{
				itemView.getStar().setVisibility(View.GONE);
			}
		}
		
		if (!AppMethod.isEmpty(hotspot.getThumbPic())) {
			// The tag ties this ImageView to the hotspot id; if the row is recycled before the
			// load ends, findViewWithTag misses and the bitmap is dropped.
			itemView.getImg().setTag(hotspot.getId());
			Bitmap bitmap = asyncImageLoader.loadDrawable(TempMethod
					.getImgUrl(hotspot.getThumbPic()),
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(hotspot.getId());
							if (imageViewByTag != null && imageDrawable != null) {
								imageViewByTag.setImageBitmap(imageDrawable);
							}
						}
					});
			// A bitmap returned at once is drawn now; otherwise the placeholder stays until
			// imageLoaded runs.
			if (bitmap != null
					&& !AppMethod.isEmpty(hotspot.getThumbPic())) {
				itemView.getImg().setImageBitmap(bitmap);
			} else {
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			itemView.getImg().setImageResource(R.drawable.img_none);
		}

		// For GW rows the value goes to the distance view; for other types it goes to the lev
		// view.
		if(orderType == 1){
			if(hotspot.getDistance() != null){
				if("GW".equals(hotspot.getType())){
					setDistance(hotspot.getDistance(), itemView.getDistance());
				}else{
					setDistance(hotspot.getDistance(), itemView.getLev());
				}
			}else{
				// A null distance still goes through setDistance, so the recycled label is cleared
				// instead of keeping the previous row's text.
				setDistance(null, "GW".equals(hotspot.getType()) ? itemView.getDistance() : itemView.getLev());
			}
		}else{
			if("GW".equals(hotspot.getType())){
				setLev(hotspot.getLev(), itemView.getDistance());
			}else{
				setLev(hotspot.getLev(), itemView.getLev());
			}
			
		}
		
		if (hotspot.getIsMust() != null
				&& hotspot.getIsMust().equals(1)) {
			itemView.getMustImg().setVisibility(View.VISIBLE);
		} else {
			itemView.getMustImg().setVisibility(View.GONE);
		}
		
		// The extra layout is always hidden here, whatever itemType or isEdit holds.
		itemView.getLayoutMore().setVisibility(View.GONE);
		
		return view;
	}
	
	public void clearBitmap() {
		if (asyncImageLoader != null) {
			asyncImageLoader.clearBitmap();
		}
	}
	
	/**
	 * 设置编辑状态并刷新列表
	 */
	public void notifyDataSetChanged(boolean isEdit) {
		// Stores the flag, then rebinds every visible row.
		this.isEdit = isEdit;
		super.notifyDataSetChanged();
	}
	
	/**
	 * 按排序方式刷新列表
	 */
	public void notifyDataSetChanged(int orderType) {
		this.orderType = orderType;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Shows lev as 1 to 5 red hearts at 16sp; for example, 2 gives "♥♥ ". Null or a value below 1
	 * clears the text. A value above 5 matches no case, so only the colour and size are set.
	 */
	private void setLev(Integer lev, TextView tvLev) {
		if (lev != null && lev >= 1) {
			switch (lev) {
			case 1:
				tvLev.setText(Html.fromHtml("♥ "));
				break;
			case 2:
				tvLev.setText(Html.fromHtml("♥♥ "));
				break;
			case 3:
				tvLev.setText(Html.fromHtml("♥♥♥ "));
				break;
			case 4:
				tvLev.setText(Html.fromHtml("♥♥♥♥ "));
				break;
			case 5:
				tvLev.setText(Html.fromHtml("♥♥♥♥♥ "));
				break;
			}
			tvLev.setTextColor(Color.RED);
			tvLev.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		} else {
			tvLev.setText("");
		}
	}

	/**
	 * 设置与附近点的距离
	 */
	private void setDistance(Double hotspotDisatance,
			TextView tvDisatance) {
		// The value is treated as kilometres: 0.35 shows "350.0m", 12.34 shows "12.3km", exactly
		// 100 shows "100.0km" and 150 shows ">100km". Null, 0, or an orderType other than 1 clears
		// the text.
		if (hotspotDisatance != null && hotspotDisatance != 0) {
			if (orderType == 1) {
				if (hotspotDisatance < 1.0) {
					String dis = decimalFormat.format(hotspotDisatance * 1000);
					tvDisatance.setText(dis + "m");
				} else if (hotspotDisatance > 100.0) {
					tvDisatance.setText(">100km");
				} else {
					String dis = decimalFormat.format(hotspotDisatance);
					tvDisatance.setText(dis + "km");
				}
			} else {
				tvDisatance.setText("");
			}

		} else {
			tvDisatance.setText("");
		}
		// Colour and size are applied even when the text has just been cleared.
		tvDisatance.setTextColor(Color.RED);
		tvDisatance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

	}
}
