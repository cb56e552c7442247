/*
 * Binds a list of MyHotspot rows to own_line_item views, where each row is either a day header
 * (title and day order with no hotspot id) or a hotspot entry with name, thumbnail, intro, price,
 * hearts and a level badge. The isEdit flag decides whether each row shows a drag handle and
 * delete button or the price. The add button opens MemberFavActivity for a result. The delete
 * button removes the row from the shared list, redraws, deletes the matching database record by
 * auto id and asks the hosting MemberLineActivity to reload. Thumbnails arrive through
 * AsyncImageLoader, whose callback finds the target ImageView in listView by its hotspot-id tag.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberFavActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberLineActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.itemView.OwnLineItem;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 线路热点列表适配器
 * 
 */
public class MemberLineListAdapter extends ArrayAdapter<MyHotspot> {

	/**
	 * The delete listener casts this to MemberLineActivity, so a delete click in any other host
	 * activity throws ClassCastException.
	 */
	private Activity activity;
	/**
	 * The same list object is passed to ArrayAdapter, and getCount and the listeners read and
	 * remove through this reference.
	 */
	private List<MyHotspot> data;
	private ListView listView;
	private boolean isEdit;

	/**
	 * The pattern "0" prints whole numbers only, so a price of "59.9" is shown as ¥60.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0");

	private AsyncImageLoader imageLoader;

	/**
	 * Shared by all rows and captured from the first inflated layout, so the text size that the MS
	 * branch overrides can be put back on every bind.
	 */
	private float levelTextSize;

	public MemberLineListAdapter(Activity activity, int textViewResourceId,
			List<MyHotspot> objects) {

		// Passes 0 as the resource id because getView inflates its own layout, and the fields are
		// assigned only by the four-argument constructor.
		super(activity, 0, objects);

	}

	public MemberLineListAdapter(Activity activity, ListView listView,
			List<MyHotspot> data, boolean isEdit) {

		this(activity, 0, data);

		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.isEdit = isEdit;

		// One loader serves every row and is released through clearBitmap.
		imageLoader = new AsyncImageLoader(activity, true);
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		OwnLineItem itemView;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.own_line_item, null);
			itemView = new OwnLineItem(convertView);
			// Read before any bind has changed the size, so it holds the layout's default size.
			levelTextSize = itemView.getaLevelTv().getTextSize();
			convertView.setTag(itemView);
		} else {
			itemView = (OwnLineItem) convertView.getTag();
		}

		 final MyHotspot myHotspot = data.get(position);
		// Restores the default size, because a recycled view may still carry the 10sp size set for
		// an MS row.
		itemView.getaLevelTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, levelTextSize);

		/*
		 * 标题
		 */
		if (myHotspot.getTitle() != null && myHotspot.getDayOrder() != null && myHotspot.getHotspotId() == null) {
			// This is a header row: for example, day order 2 and title "X" show "第2天,X".
			itemView.getTitleLayout().setVisibility(View.VISIBLE);
			//设置主标题显示内容
			itemView.getTitle().setText("第"+myHotspot.getDayOrder()+"天,"+myHotspot.getTitle());
		} else {
			itemView.getTitleLayout().setVisibility(View.GONE);
		}

		// Header rows have no hotspot id, so the detail block is hidden for them.
		if (myHotspot.getHotspotId() == null) {
			itemView.getViewContent().setVisibility(View.GONE);
		} else {
			itemView.getViewContent().setVisibility(View.VISIBLE);

			/*
			 * 主题名称
			 */
			if (!AppMethod.isEmpty(myHotspot.getHotspotName()))
				itemView.getSpotName().setText(myHotspot.getHotspotName());
			else
				itemView.getSpotName().setText("");
			/*
			 * 加载图片
			 */
			if (!AppMethod.isEmpty(myHotspot.getHotspotThumbImg())) {
				// The view is tagged with the hotspot id so the image callback can locate it
				// later, and once the row is recycled for another hotspot the old id no longer
				// matches.
				itemView.getIcon().setTag(myHotspot.getHotspotId());
				// Returns a bitmap it already holds, or null, and in that case delivers the image
				// later through imageLoaded.
				Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(myHotspot.getHotspotThumbImg()),
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(Bitmap bitmap,	String imageUrl) {
										ImageView img = (ImageView) listView.findViewWithTag(myHotspot.getHotspotId());
										if (img != null && bitmap != null) {
											img.setImageBitmap(bitmap);
										}
									}
								});
				if (bitmap != null) {
					itemView.getIcon().setImageBitmap(bitmap);
				} else {
					itemView.getIcon().setImageResource(R.drawable.img_none);
				}
			} else {
				// Clearing the tag keeps a pending callback for an earlier hotspot from drawing
				// into this recycled view.
				itemView.getIcon().setTag(null);
				itemView.getIcon().setImageResource(R.drawable.img_none);
			}

			/*
			 * 主题简介
			 */
			if (!AppMethod.isEmpty(myHotspot.getHotspotIntro())) {

				itemView.getIntroTv().setText(myHotspot.getHotspotIntro());
			} else {
				itemView.getIntroTv().setText("");
			}

			/*
			 * 门票价格
			 */
			if (myHotspot.getPrice() != null	&& !myHotspot.getPrice().trim().equals("")) {

				// "免费" and "0" leave the price blank, and any other value is parsed as a double,
				// so "128.0" shows ¥128 and text that is not numeric throws NumberFormatException.
				if (!myHotspot.getPrice().equals("免费")	&& !myHotspot.getPrice().equals("0")) {
					itemView.getPrice().setText("¥"	+ decimalFormat.format(Double.valueOf(myHotspot.getPrice())));
				} else {
					itemView.getPrice().setText("");
				}
			} else {
				itemView.getPrice().setText("");
			}

			/*
			 * 主题评星
			 */
			if (myHotspot.getHotspotLev() != null && myHotspot.getHotspotLev().trim().length() > 0) {
				// Only the first character of the trimmed level counts, so "4.5" gives four hearts
				// and anything outside 1–5 gives a blank.
				switch (myHotspot.getHotspotLev().trim().charAt(0)) {
				case '1':
					itemView.getTxtStar().setText("♥ ");
					break;
				case '2':
					itemView.getTxtStar().setText("♥♥ ");
					break;
				case '3':
					itemView.getTxtStar().setText("♥♥♥ ");
					break;
				case '4':
					itemView.getTxtStar().setText("♥♥♥♥ ");
					break;
				case '5':
					itemView.getTxtStar().setText("♥♥♥♥♥ ");
					break;
				default:
					itemView.getTxtStar().setText(" ");
					break;
				}
			} else {
				itemView.getTxtStar().setText(" ");
			}
		}

			
			// For JD, a star value above 2 shows a badge such as "5A" and values of 2 or less hide
			// it, while a value that is not an integer throws NumberFormatException.
			if (myHotspot.getHotspotType() != null && 
					myHotspot.getHotspotType().equals("JD") && 
					!AppMethod.isEmpty(myHotspot.getHotspotStar())) {
				if (Integer.valueOf(myHotspot.getHotspotStar()) > 2){
					itemView.getaLevelTv().setVisibility(View.VISIBLE);
				itemView.getaLevelTv().setText(
						new StringBuilder(String.valueOf(myHotspot.getHotspotStar()))
								.append("A").toString());
				}else{
					itemView.getaLevelTv().setVisibility(View.GONE);
				}
			}else if (myHotspot.getHotspotType() != null && 
					myHotspot.getHotspotType().equals("ZS") && 
					!AppMethod.isEmpty(myHotspot.getHotspotStar())) {
				// For ZS, 1–10 show as stars (7 → "7★") and 11–19 subtract 10 and show a triangle
				// (13 → "3▲"), while any other value hides the badge.
				int star = Integer.parseInt(myHotspot.getHotspotStar());
				if (star < 11 && star > 0) {
					itemView.getaLevelTv().setVisibility(View.VISIBLE);
					itemView.getaLevelTv().setText(new StringBuilder(String.valueOf(myHotspot.getHotspotStar())).append("★").toString());
				}else if (star >= 11 && star < 20) {
					itemView.getaLevelTv().setVisibility(View.VISIBLE);
					itemView.getaLevelTv().setText(new StringBuilder(String.valueOf(star-10)).append("▲").toString());
				}else{
					itemView.getaLevelTv().setVisibility(View.GONE);
				}
			} else if (myHotspot.getHotspotType() != null && 
					myHotspot.getHotspotType().equals("JD") && 
					!AppMethod.isEmpty(myHotspot.getHotspotStar())) {
				itemView.getaLevelTv().setVisibility(View.VISIBLE);
				itemView.getaLevelTv().setText(
					new StringBuilder(String.valueOf(myHotspot.getHotspotStar()))
								.append("A").toString());
			}else if (myHotspot.getHotspotType() != null && 
						myHotspot.getHotspotType().equals("MS")) {
					// The 10sp size set here stays on the view until the reset at the start of the
					// next bind.
					itemView.getaLevelTv().setVisibility(View.VISIBLE);
					itemView.getaLevelTv().setText("美食");
					itemView.getaLevelTv().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			} else {
					// Any other type, or a JD or ZS row with an empty star value, hides the badge.
					itemView.getaLevelTv().setVisibility(View.GONE);
			}

		/*
		 * 是否为编辑状态
		 */
		if (isEdit) {
			// In edit mode the drag handle and delete button replace the price.
			itemView.getDrag().setVisibility(View.VISIBLE);
			itemView.getPrice().setVisibility(View.GONE);
			itemView.getBtnDelete().setVisibility(View.VISIBLE);
		} else {
			itemView.getDrag().setVisibility(View.GONE);
			itemView.getPrice().setVisibility(View.VISIBLE);
			itemView.getBtnDelete().setVisibility(View.GONE);
		}

		/*
		 * 列表添加按钮监听
		 */

		itemView.getBtnAdd().setOnClickListener(new AddListener(position));

		/*
		 * 列表删除按钮，监听
		 */
		itemView.getBtnDelete().setOnClickListener(new DeleteListener(position));
		// A new add listener and a new delete listener are attached on every bind, so a recycled
		// view always acts on its current position.
		return convertView;
	}

	/**
	 * 释放图片资源
	 */
	public void clearBitmap() {
		// Frees the bitmaps held by the loader, and rows bound afterwards fetch their images
		// again.
		if (imageLoader != null)
			imageLoader.clearBitmap();
	}

	/**
	 * 添加一天的热点详情监听
	 * 
	 */
	class AddListener implements View.OnClickListener {
		/**
		 * The position is fixed when the listener is created and indexes data when the click
		 * happens.
		 */
		private int position;

		public AddListener(int position) {
			this.position = position;
		}

		public void onClick(View v) {

			MyHotspot myHotspot = data.get(position);
			//添加到的day_lineId
			if(myHotspot.getHotspotDaylineId()!=null) {
				// Only rows with a day line id can be added to, and selectType 2 plus that id are
				// sent along.
				Intent intent = new Intent(activity, MemberFavActivity.class);
				// 添加类型
				intent.putExtra("selectType", 2);
				// day_line_id
				intent.putExtra("daylineId", myHotspot.getHotspotDaylineId());
				// Request code 299 is what the activity's onActivityResult receives when
				// MemberFavActivity finishes.
				activity.startActivityForResult(intent, 299);
			}
		}
	}

	
	/**
	 * 删除按钮监听器
	 * 
	 */
	class DeleteListener implements View.OnClickListener{
		
		private int position;

		public DeleteListener(int position) {
			super();
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			MyHotspot myHotspot = data.get(position);
			
			// Built from the row before removal so the database auto id is still reachable.
			HotspotDayDetail hdd = new HotspotDayDetail(myHotspot);

			// The row leaves the list and the view refreshes before the database delete, so it
			// disappears even if the delete then fails.
			data.remove(position);
		
			notifyDataSetChanged();

			// A helper is opened for each click and closed in finally on both the success and
			// failure paths.
			DatabaseHelper helper = new DatabaseHelper(activity);
			try {
				// If this throws SQLException, the stack trace is printed, the row stays removed
				// from the list and the activity is not asked to reload.
				helper.getDayDetailDao().deleteById(hdd.getAuto_id());
				
				MemberLineActivity mla =  (MemberLineActivity)activity;
				
				if(mla!=null)
				{
					// Reloads the activity's list after the database record is gone.
					mla.initOwnlistData();
				}
			} catch (SQLException e) {

				e.printStackTrace();
			} finally {
				helper.close();
			}
		}		
	}
	
	/**
	 * @param isEdit
	 *            the isEdit to set
	 */
	public void notifyDataSetChanged(boolean isEdit) {
		// The flag is set before the refresh so that every row rebound by the refresh uses the new
		// edit state.
		this.isEdit = isEdit;
		super.notifyDataSetChanged();
	}
}
