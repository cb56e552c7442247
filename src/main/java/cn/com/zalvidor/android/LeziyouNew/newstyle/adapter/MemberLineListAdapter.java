/*
 * Backs a list showing a member's day-by-day line, where each MyHotspot is either a day header or
 * a spot card. Entries without a hotspot id render only the header row "第N天,title", and entries
 * with one render a card with thumbnail, intro, price, heart rating and a type-specific level
 * badge. The adapter reads and mutates the same list it hands to ArrayAdapter, so row removals are
 * seen by both. An edit flag, switched through notifyDataSetChanged(boolean), trades the price for
 * a drag handle and delete button. Deleting removes the row, drops its database record and asks
 * MemberLineActivity to reload, while adding opens MemberFavActivity for a result.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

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

public class MemberLineListAdapter extends ArrayAdapter<MyHotspot> {

	private Activity activity;
	private ListView listView;

	private List<MyHotspot> data;
	private boolean isEdit;
	private DecimalFormat decimalFormat = new DecimalFormat("0"); // 格式化门票价格

	private AsyncImageLoader imageLoader;
	/**
	 * Default pixel size of the level badge text, used to undo the smaller size the "MS" branch
	 * sets on a recycled row.
	 */
	private float levelTextSize;

	/**
	 * The resource id is ignored and no fields are set here, so only the four-argument constructor
	 * leaves the adapter ready for getCount and getView.
	 */
	public MemberLineListAdapter(Activity context, int textViewResourceId,
			List<MyHotspot> objects) {
		super(context, 0, objects);
	}

	public MemberLineListAdapter(Activity activity, ListView listView,
			List<MyHotspot> data, boolean isEdit) {
		this(activity, 0, data);
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.isEdit = isEdit;
		imageLoader = new AsyncImageLoader(activity, true);
	}

	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class AddListener implements View.OnClickListener {

		private int position;

		public AddListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			MyHotspot myHot = data.get(position);
			// Only entries with a dayline id open the picker; the activity's result handler must
			// match request code 299.
			if (myHot.getHotspotDaylineId() != null) {
				Intent intent = new Intent(activity, MemberFavActivity.class);
				intent.putExtra("selectType", 2);
				intent.putExtra("daylineId", myHot.getHotspotDaylineId());
				activity.startActivityForResult(intent, 299);
			}
		}

	}

	class DeleteListener implements View.OnClickListener {

		private int position;

		public DeleteListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
		
			// The HotspotDayDetail is built only to obtain the auto id that keys the database row.
			final MyHotspot myHotspot = data.get(position);
			HotspotDayDetail hotspotDayDetail = new HotspotDayDetail(myHotspot);
			// The row leaves the shared list and the view refreshes before the database call, so
			// the list changes even when the delete throws SQLException, which is only printed.
			data.remove(position);
			notifyDataSetChanged();
			DatabaseHelper databaseHelper = new DatabaseHelper(activity);
			try {
				databaseHelper.getDayDetailDao().deleteById(
						hotspotDayDetail.getAuto_id());
				// On success the hosting activity rebuilds its own list data from storage.
				MemberLineActivity mFav = (MemberLineActivity) activity;
				if (mFav != null) {
					mFav.initOwnlistData();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		OwnLineItem itemView;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.own_line_item, null);
			itemView = new OwnLineItem(convertView);
			convertView.setTag(itemView);
			// Read right after inflation, before any setTextSize call, so it holds the layout's
			// original size in pixels.
			levelTextSize = itemView.getaLevelTv().getTextSize();
		} else {
			itemView = (OwnLineItem) convertView.getTag();
		}

		final MyHotspot myHotspot = data.get(position);

		// A header row needs both a title and a day order, and must not itself be a spot.
		if (myHotspot.getTitle() != null && myHotspot.getDayOrder() != null
				&& myHotspot.getHotspotId() == null) {
			itemView.getTitleLayout().setVisibility(View.VISIBLE);
			itemView.getTitle().setText(
					"第" + myHotspot.getDayOrder() + "天" + ","
							+ myHotspot.getTitle());
		} else {
			itemView.getTitleLayout().setVisibility(View.GONE);
		}

		if (myHotspot.getHotspotId() == null) {
			itemView.getViewContent().setVisibility(View.GONE);
		} else {
			itemView.getViewContent().setVisibility(View.VISIBLE);

			//景区名
			if (!AppMethod.isEmpty(myHotspot.getHotspotName())) {
				itemView.getSpotName().setText(myHotspot.getHotspotName());
			} else {
				itemView.getSpotName().setText("");
			}
			//图标
			if (!AppMethod.isEmpty(myHotspot.getHotspotThumbImg())) {
				// Tagging the icon with the hotspot id lets the async callback find this row
				// through listView.findViewWithTag. If the row has since been recycled for another
				// spot, the lookup misses and the late bitmap is dropped.
				itemView.getIcon().setTag(myHotspot.getHotspotId());
				Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(myHotspot.getHotspotThumbImg()),
						new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap, String baseimgurl) {
								ImageView imageViewByTag = (ImageView) listView.findViewWithTag(myHotspot.getHotspotId());
								if (imageViewByTag != null && null != imageBitmap) {
									imageViewByTag.setImageBitmap(imageBitmap);
								}
							}
						});
				// A non-null return is shown at once; otherwise the placeholder stays until the
				// callback delivers the image.
				if (bitmap != null) {
					itemView.getIcon().setImageBitmap(bitmap);
				} else {
					itemView.getIcon().setImageResource(R.drawable.img_none);
				}
			} else {
				// Clearing the tag keeps a pending load for the row's previous spot from landing
				// on this one.
				itemView.getIcon().setTag(null);
				itemView.getIcon().setImageResource(R.drawable.img_none);
			}
	
			//简介
			if (!AppMethod.isEmpty(myHotspot.getHotspotIntro())) {
				itemView.getIntroTv().setText(myHotspot.getHotspotIntro());
			} else {
				itemView.getIntroTv().setText("");
			}
			//价格
			if (myHotspot.getPrice() != null && !myHotspot.getPrice().trim().equals("")) {
				
				// Free or zero prices show nothing. Other prices are rounded to whole units by the
				// "0" pattern, for example "45.6" becomes "¥46".
				if (myHotspot.getPrice().equals("免费") || myHotspot.getPrice().equals("0"))
					itemView.getPrice().setText("");
                else 
                	itemView.getPrice().setText("¥" + decimalFormat.format(Double.valueOf(myHotspot.getPrice())));
			}else {
				itemView.getPrice().setText("");
			}
			
			//预留 用于景区评论分数
			if (myHotspot.getHotspotLev() != null && myHotspot.getHotspotLev().trim().length() > 0) {
				// Only the first non-blank character counts; "4.5" gives '4' and four hearts, and
				// anything outside 1 to 5 shows a blank.
				char level = myHotspot.getHotspotLev().trim().charAt(0);
				//获取HotspotLev中的第一个字符
				// 根据HotspotLev里不同的字符显示不同数量的心形
				switch (level) {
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
		
		// Restore the default size on every bind, since only the "MS" branch changes it.
		itemView.getaLevelTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, levelTextSize);
		if (myHotspot.getHotspotType() != null
				&& myHotspot.getHotspotType().equals("JD") && !AppMethod.isEmpty(myHotspot.getHotspotStar())) {
			// For JD, a star value above 2 shows as, e.g., "4A", while 1 or 2 hides the badge.
			if (Integer.valueOf(myHotspot.getHotspotStar()) > 2) {
				itemView.getaLevelTv().setVisibility(View.VISIBLE);
				itemView.getaLevelTv().setText(myHotspot.getHotspotStar() + "A");
			} else {
				itemView.getaLevelTv().setVisibility(View.GONE);
			}
		} else if (myHotspot.getHotspotType() != null
				&& myHotspot.getHotspotType().equals("ZS") && !AppMethod.isEmpty(myHotspot.getHotspotStar())) {
			// For ZS, 1 to 10 shows "N★" and 11 to 19 shows the value minus 10 with "▲", e.g. 13
			// gives "3▲"; zero, negative or 20 and up hide it.
			int stars = Integer.parseInt(myHotspot.getHotspotStar());
			if (stars < 11&&stars>0) {
				itemView.getaLevelTv().setVisibility(View.VISIBLE);
				itemView.getaLevelTv().setText(myHotspot.getHotspotStar()+"★");
			} else if(stars >=11 && stars < 20) {
				itemView.getaLevelTv().setVisibility(View.VISIBLE);
				itemView.getaLevelTv().setText((stars-10) + "▲");
			}else{
				itemView.getaLevelTv().setVisibility(View.GONE);
			}
		} else if (myHotspot.getHotspotType() != null
				&& myHotspot.getHotspotType().equals("JD") && !AppMethod.isEmpty(myHotspot.getHotspotStar())) {
			itemView.getaLevelTv().setVisibility(View.VISIBLE);
			itemView.getaLevelTv().setText(myHotspot.getHotspotStar() + "A");
		} else if (myHotspot.getHotspotType() != null
				&& myHotspot.getHotspotType().equals("MS")) {
			itemView.getaLevelTv().setVisibility(View.VISIBLE);
			itemView.getaLevelTv().setText("美食");
			itemView.getaLevelTv().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		} else {
			itemView.getaLevelTv().setVisibility(View.GONE);
		}
		

		// Edit mode hides the price and shows the drag handle and delete button; normal mode does
		// the reverse.
		if (isEdit) {
			itemView.getDrag().setVisibility(View.VISIBLE);
			itemView.getPrice().setVisibility(View.GONE);
			itemView.getBtnDelete().setVisibility(View.VISIBLE);
		} else {
			itemView.getDrag().setVisibility(View.GONE);
			itemView.getPrice().setVisibility(View.VISIBLE);
			itemView.getBtnDelete().setVisibility(View.GONE);
		}
		// Listeners are recreated on each bind so they carry the row's current position.
		itemView.getBtnAdd().setOnClickListener(new AddListener(position));
		itemView.getBtnDelete().setOnClickListener(
				new DeleteListener(position));

		return convertView;
	}

	public void clearBitmap() {
		if (imageLoader != null) {
			imageLoader.clearBitmap();
		}
	}

	/**
	 * Stores the new edit flag and redraws every row with it.
	 */
	public void notifyDataSetChanged(boolean isEdit) {
		this.isEdit = isEdit;
		super.notifyDataSetChanged();
	}

}
