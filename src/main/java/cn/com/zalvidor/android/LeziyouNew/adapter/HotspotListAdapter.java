/*
 * Binds Hotspot records to rows of a ListView built from hotspot_list_item, reusing a
 * HotspotItemView holder stored in each row's tag. getView fills the title, the intro as plain
 * text, the price, a star label whose suffix depends on the type code, the thumbnail via
 * AsyncImageLoader, a must-see marker and one of two figures: distance or a heart rating. The
 * orderType field picks that figure. When it is 1, distances are shown; any other value shows the
 * rating, and notifyDataSetChanged(int) replaces orderType and redraws. The first constructor
 * leaves orderType at 0.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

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

/**
 * 热点列表适配器
 * 
 */
public class HotspotListAdapter extends BaseAdapter {
	
	private Activity activity; //上下文
	
	private List<Hotspot> data;  //热点数据
	private List<String> pList;

	/**
	 * Handed to each HotspotItemView when a row is first inflated.
	 */
	private int itemType;  //item类型
	/**
	 * 1 selects the distance display. Any other value shows the heart rating.
	 */
	private int orderType; //排序类型
	
	private ListView listView;  //热点列表
	
	private AsyncImageLoader asyncImageLoader;
	
	private boolean isEdit;  //是否是编辑状态
	
	private DecimalFormat format;
	/**
	 * One-decimal formatter that setDistance uses for both metres and kilometres.
	 */
	private DecimalFormat decimalFormat;
	
	

	public HotspotListAdapter(Activity activity, List<Hotspot> data, ListView listView,int itemType) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = itemType;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}

	public HotspotListAdapter(Activity activity, ListView listView,
							  List<Hotspot> data, List<String> pList, int itemType,int orderType) {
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
		// data must be non-null, since size() is called on it directly.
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
		HotspotItemView itemView = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotspot_list_item, null);
			itemView = new HotspotItemView(convertView, itemType);
			convertView.setTag(itemView);
		} else {
			itemView = (HotspotItemView) convertView.getTag();
		}

		final Hotspot hotspot = data.get(position);

		/*
		 * 设置标题
		 */
		if (!AppMethod.isEmpty(hotspot.getName())) {
			itemView.getTitle().setText(hotspot.getName());
		}
		/*
		 * 设置内容
		 */
		if (!AppMethod.isEmpty(hotspot.getIntro())) {
			// fromHtml(...).toString() drops the markup and keeps only the text.
			itemView.getContent().setText(
					Html.fromHtml(hotspot.getIntro()).toString());
		}else{
			itemView.getContent().setText("");
		}
		/*
		 * 设置价格
		 */
		String price = hotspot.getPrice();
		if (!AppMethod.isEmpty(price)) {
			itemView.getPrice().setVisibility(View.VISIBLE);
			// A trimmed "0", or the literal 免费, shows 免费. Anything else gets a ¥ prefix on the
			// untrimmed value, so "45" gives ¥45.
			if (price.trim().equals("0") || price.trim().equals("免费")) {
				itemView.getPrice().setText("免费");
			} else {
				itemView.getPrice().setText("¥" + price);
			}
		}else{
			// An empty price hides the field instead of blanking it.
			itemView.getPrice().setVisibility(View.GONE);
		}
		/*
		 * 设置星级
		 */
		if (AppMethod.isEmpty(hotspot.getStar())
				|| !(Integer.valueOf(hotspot.getStar()) > 0)) {
			// Reached when the star string is empty or parses, through Integer.valueOf, to 0 or
			// less. A non-empty star must therefore be numeric.
			itemView.getStar().setVisibility(View.GONE);
		} else {
			// JD appends A, so "4" becomes 4A. ZS appends ★, so "4" becomes 4★. Any other type
			// hides the label even when the star count is valid.
			if ("JD".equals(hotspot.getType())) {
				/*景点*/
				itemView.getStar()
						.setText(hotspot.getStar() + "A");
				itemView.getStar().setVisibility(View.VISIBLE);
			} else if ("ZS".equals(hotspot.getType())) {
				/*住宿*/
				itemView.getStar().setText(
						hotspot.getStar() + "★");
				itemView.getStar().setVisibility(View.VISIBLE);
			} else {
				itemView.getStar().setVisibility(View.GONE);
			}
		}

		// 设置图片
		if (!AppMethod.isEmpty(hotspot.getThumbPic())) {
			// The callback finds this view by the id, so a reused row now tagged with another id
			// does not get this image.
			itemView.getImg().setTag(hotspot.getId());
			Bitmap bitmap = asyncImageLoader
					.loadDrawable(TempMethod.getImgUrl(hotspot
							.getThumbPic()), new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(hotspot.getId());
							// A null bitmap here changes nothing and leaves the img_none placed
							// below.
							if (imageViewByTag != null && bitmap != null) {
								imageViewByTag.setImageBitmap(bitmap);
							}
						}
					});
			if (null != bitmap) {
				itemView.getImg().setImageBitmap(bitmap);
			} else {
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			itemView.getImg().setTag(null);
			itemView.getImg().setImageResource(R.drawable.img_none);
		}

		/*
		 * 距离和人气
		 */
		itemView.getDistance().setText("");
		// Both slots are cleared first because the branches below write at most one of them, and
		// setDistance may not run at all.
		itemView.getLev().setText("");
		if (orderType == 1) {  //按距离排序
			//购物店的距离显示在距离位置,其余显示在人气位置
			if(null != hotspot.getDistance()){
				// GW rows use the distance slot and other rows the level slot. A null distance
				// leaves both blank.
				if ("GW".equals(hotspot.getType())) {
					setDistance(hotspot.getDistance(), itemView.getDistance());
				}else{
					setDistance(hotspot.getDistance(), itemView.getLev());
				}
			}
		}else {
			// Other orders show the heart rating instead. GW rows again use the distance slot.
			if("GW".equals(hotspot.getType())){
				setLev(hotspot.getLev(), itemView.getDistance());
			}else{
				setLev(hotspot.getLev(), itemView.getLev());
			}
		}
		
		/*
		 * 必选标签
		 */
		if(hotspot.getIsMust() != null && hotspot.getIsMust().equals(1)){
			// The marker shows only when isMust equals 1. A null or any other value hides it.
			itemView.getMustImg().setVisibility(View.VISIBLE);
		}else{
			itemView.getMustImg().setVisibility(View.GONE);
		}
		
		
		/*
		 * 隐藏更多操作区域
		 */
			itemView.getLayoutMore().setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Passes through to the loader's clearBitmap when a loader exists.
	 */
	public void clearBitmap() {
		if (asyncImageLoader != null) {
			asyncImageLoader.clearBitmap();
		}
	}


	/**
	 * Stores the edit flag, then redraws every row.
	 */
	public void notifyDataSetChanged(boolean isEdit) {
		this.isEdit = isEdit;
		super.notifyDataSetChanged();
	}

	/**
	 * The new orderType decides, on this redraw, whether each row shows a distance or a rating.
	 */
	public void notifyDataSetChanged(int orderType) {
		this.orderType = orderType;
		super.notifyDataSetChanged();
	}
	
	/**
	 * 设置评分和显示效果
	 * @param lev
	 * @param locationText
	 */
	private void setLev(Integer lev, TextView locationText) {
		// A null rating, or one below 1, clears the text and returns before the colour and size
		// are set. Values above 5 pass this guard but match no case, so the text stays as getView
		// cleared it and still gets the red 16sp styling.
		if(null==lev||lev < 1){
			locationText.setText("");
			return;
		}
		// Each level writes that many hearts plus a trailing space, so 3 gives "♥♥♥ ".
		String icon = "♥";
		switch (lev) {
		case 1:
			locationText.setText(Html.fromHtml(icon + " "));
			break;
		case 2:
			locationText.setText(Html.fromHtml(icon + icon + " "));
			break;
		case 3:
			locationText.setText(Html.fromHtml(icon + icon + icon + " "));
			break;
		case 4:
			locationText.setText(Html.fromHtml(icon + icon + icon + icon + " "));
			break;
		case 5:
			locationText.setText(Html.fromHtml(icon + icon + icon + icon + icon + " "));
			break;
		}
		locationText.setTextColor(Color.RED);
		locationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	}
	
	/**
	 * 设置显示款式
	 * @param hotspotDisatance
	 * @param tv
	 */
	private void setDistance(Double hotspotDisatance,TextView tv){
		// Null, zero, or any orderType other than 1 shows nothing.
		if(null!= hotspotDisatance && hotspotDisatance != 0 && orderType == 1 ){
			// The value is in kilometres. Below 1 it is shown in metres, so 0.25 becomes 250.0m.
			if(hotspotDisatance < 1){
				String dis = decimalFormat.format(hotspotDisatance*1000);
				tv.setText(dis+"m");
			}else{
				// Values above 100 show as >100km. From 1 to 100 one decimal is kept, so 12.34
				// gives 12.3km.
				if(hotspotDisatance>100){
					tv.setText(">100km");
				}else{
					String dis = decimalFormat.format(hotspotDisatance);
					tv.setText(dis+"km");
				}
			}
		}else{
			tv.setText("");
		}
		// Colour and size are set even when the text was blanked.
		tv.setTextColor(Color.RED);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}

}
