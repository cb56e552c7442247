/*
 * Binds a list of saved favourites to rows of the shared hotspot item layout, reading each row's
 * fields from the Hotspot inside each Fav. getView fills a recycled HotspotItemView holder, starts
 * thumbnail loads that are tied to the row by an ImageView tag, and shows either a distance or a
 * heart-level label depending on orderType. The two notifyDataSetChanged overloads change the edit
 * flag or the order mode and then rebind every visible row. Row listeners work on the shared data
 * list: DeleteListener removes a favourite from the local database, the list and the member
 * service, and ItemCheckedListener keeps AppCache.selectIds and the hotspots list in step with the
 * checkboxes.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberFavActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppCache;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.itemView.HotspotItemView;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

@SuppressWarnings("unused")
public class FavListAdapter extends BaseAdapter{
	private ListView listView;
	private Activity activity;
	private List<Fav> data;
	private AsyncImageLoader asyncImageLoader;
	
	private List<String> pList;
	/**
	 * itemType 2 shows a selection checkbox and the extra layout; itemType 3 allows the delete
	 * button while editing.
	 */
	private int itemType;
	/**
	 * A value of 1 shows distances; any other value shows heart levels.
	 */
	private int orderType;
	private DecimalFormat format;
	private DecimalFormat decimalFormat;
	private boolean isEdit;
	/**
	 * Collects the hotspots checked in itemType 2. Only the five-argument constructor sets it; the
	 * other constructors leave it null.
	 */
	private List<Hotspot> hotspots;
	
	public FavListAdapter(Activity activity, List<Fav> data, ListView listView,
			int itemType){
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = itemType;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}
	
	public FavListAdapter(Activity activity, List<Fav> data, ListView listView,
			int itemType, List<Hotspot> hotspots){
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType = itemType;
		this.hotspots = hotspots;
		asyncImageLoader = new AsyncImageLoader(activity, true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
		
	}
	
	public FavListAdapter(
			Activity activity, 
			ListView listView,
			List<Fav> data, 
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
		// A holder is inflated and attached only for a new row. A recycled row reuses its tagged
		// holder, so every field below must be overwritten to clear the previous item's values.
		if(view == null){
			view = LayoutInflater.from(activity).inflate(R.layout.hotspot_list_item, null);
			itemView = new HotspotItemView(view, itemType);
			view.setTag(itemView);
		}else{
			itemView = (HotspotItemView) view.getTag();
		}
		final Hotspot hotspot = data.get(position).getHotspot();
		if(!AppMethod.isEmpty(hotspot.getName())){
			itemView.getTitle().setText(hotspot.getName());
		}else{
			itemView.getTitle().setText("");
		}
		
		if(!AppMethod.isEmpty(hotspot.getIntro())){
			itemView.getContent().setText(hotspot.getIntro());
		}else{
			itemView.getContent().setText("");
		}
		
		if(!AppMethod.isEmpty(hotspot.getPrice())){
			itemView.getPrice().setText("\u00A5" + hotspot.getPrice());
		}else{
			itemView.getPrice().setText("");
		}
		
		// Star is a numeric string, and a non-numeric value makes Integer.valueOf throw
		// NumberFormatException. For example, star "4" shows "4A" on type JD and "4★" on type ZS;
		// on any other type the badge is hidden.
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
			// The tag links this ImageView to the hotspot id so that the callback can find it
			// later. If the row was recycled for another hotspot in the meantime, findViewWithTag
			// misses and the late bitmap is dropped.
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
			if (bitmap != null) {
				itemView.getImg().setImageBitmap(bitmap);
			} else {
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			// Clearing the tag stops a pending load for the row's former hotspot from matching
			// this view.
			itemView.getImg().setTag(null);
			itemView.getImg().setImageResource(R.drawable.img_none);
		}

		// Both labels are blanked first because the branches below write only one of them. With
		// orderType 1 and a null distance, they write neither.
		itemView.getDistance().setText("");
		itemView.getLev().setText("");
		if(orderType == 1){
			if(hotspot.getDistance() != null){
				// GW rows show the value in the distance view; all other types use the lev view.
				if("GW".equals(hotspot.getType())){
					setDistance(hotspot.getDistance(), itemView.getDistance());
				}else{
					setDistance(hotspot.getDistance(), itemView.getLev());
				}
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
		
		// Delete appears only in edit mode for itemType 3. The listener is still attached on every
		// bind, so it always carries the current position.
		if(isEdit && itemType == 3){
			itemView.getBtnDelete().setVisibility(View.VISIBLE);
		}else{
			itemView.getBtnDelete().setVisibility(View.GONE);
		}
		
		itemView.getBtnDelete().setOnClickListener(new DeleteListener(position));
		
		if(itemType == 2){
			itemView.getCbFav().setVisibility(View.VISIBLE);
		}else{
			itemView.getCbFav().setVisibility(View.GONE);
		}

		if(isEdit || itemType == 2){
			itemView.getLayoutMore().setVisibility(View.VISIBLE);
		}else{
			itemView.getLayoutMore().setVisibility(View.GONE);
		}
		
		// The listener is detached before setChecked. Otherwise, restoring a recycled row's state
		// would fire the previous row's listener and add or remove a wrong id from the selection.
		itemView.getCbFav().setOnCheckedChangeListener(null);
		itemView.getCbFav().setChecked(itemType == 2 && AppCache.selectIds.contains(hotspot.getId()));
		itemView.getCbFav().setOnCheckedChangeListener(new ItemCheckedListener(position));
		
		return view;
	}
	
	/**
	 * Forwards to the image loader's clearBitmap when a loader exists.
	 */
	public void clearBitmap() {
		if (asyncImageLoader != null) {
			asyncImageLoader.clearBitmap();
		}
	}
	
	/**
	 * 刷新收藏列表
	 */
	public void notifyDataSetChanged(boolean isEdit) {
		// Storing the flag before the refresh lets every rebound row pick up the new delete-button
		// and extra-layout visibility.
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
	 * Shows lev as 1 to 5 red hearts at 16sp; for example, 3 gives "♥♥♥ ". Null or a value below 1
	 * clears the text. A value above 5 matches no case, so only the colour and size change.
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
		// The value is treated as kilometres. Below 1 it is shown in metres, so 0.35 becomes
		// "350.0m"; 12.34 becomes "12.3km", and anything above 100 reads ">100km". Null, 0, or an
		// orderType other than 1 clears the text.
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
	
	/**
	 * The position is fixed at bind time. After a removal, notifyDataSetChanged rebinds the rows,
	 * which gives their listeners the shifted positions.
	 */
	class DeleteListener implements View.OnClickListener{
		private int position;
		
		public DeleteListener(int position){
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Fav fav = data.get(position);
			try {
				// getHelper is paired with releaseHelper in finally, so the helper is released
				// even when delete fails. A SQLException is only printed, and the row is still
				// removed below.
				DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				helper.getFavDao().delete(fav);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				OpenHelperManager.releaseHelper();
			}

			data.remove(position);
			notifyDataSetChanged();
			
			// The cast needs the adapter's activity to be a MemberFavActivity, or it throws
			// ClassCastException; the result is passed to MemberService.deleteFav.
			MemberFavActivity memberFavActivity = (MemberFavActivity) activity; 
			
			if (activity != null) {
				// The member id is read from shared preferences under member_id, and the fav id is
				// sent as a string.
				String memberId = ShareValue.getSharePreferenceInstance(
						activity).getShareValue("member_id");
				MemberService.deleteFav(memberId, "" + fav.getId(), memberFavActivity);
			}
		}
	}
	
	/**
	 * Mirrors each checkbox change into two places: AppCache.selectIds, which getView reads to
	 * restore the checked state, and the hotspots list.
	 */
	class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener{
		private int position;
		
		public ItemCheckedListener(int position){
			this.position = position;
		}
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Fav fav = data.get(position);
			Hotspot hotspot = fav.getHotspot();
			if(isChecked){
				AppCache.selectIds.add(hotspot.getId());
				hotspots.add(hotspot);
			}else{
				AppCache.selectIds.remove(hotspot.getId());
				hotspots.remove(hotspot);
			}
		}
	}
}
