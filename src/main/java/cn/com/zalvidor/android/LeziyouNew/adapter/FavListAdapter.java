/*
 * Binds favourites to hotspot rows that show a name, an intro, a price, a star badge, a thumbnail,
 * a distance or heart-level field, the must image, and a delete button and checkbox that depend on
 * the mode. The constructors differ in what they set: only the second supplies hotspots, and only
 * the third sets pList and orderType, which otherwise stays 0. The isEdit and orderType flags
 * change through the two notifyDataSetChanged overloads and are read on every rebind.
 * DeleteListener removes a favourite from the local database, the list and the server.
 * ItemCheckedListener keeps AppCache.selectIds and hotspots in step with the checkboxes.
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

public class FavListAdapter extends BaseAdapter {
	private List<Fav> data;
    /**
     * Selected hotspots, added to and removed from by the checkbox listener; set only by the
     * second constructor.
     */
    private List<Hotspot> hotspots;
	private Activity activity;
	private AsyncImageLoader asyncImageLoader;
	private boolean isEdit;
	private DecimalFormat format;
	private DecimalFormat decimalFormat;
	private ListView listView;
	/**
	 * Row mode: 2 shows the selection checkbox, and 3 allows the delete button while editing.
	 */
	private  int itemType;
	/**
	 * 1 shows the distance; any other value shows heart levels.
	 */
	private int orderType;
	private List<String> pList;

	public FavListAdapter(Activity activity,
			List<Fav> data,ListView listView,int itemType) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.itemType=itemType;
		asyncImageLoader = new AsyncImageLoader(activity,true);
		format = new DecimalFormat("0");
		decimalFormat = new DecimalFormat("0.0");
	}
	public FavListAdapter(Activity activity,
	        List<Fav> data,ListView listView,int itemType,List<Hotspot> hotspots) {
	    this.activity = activity;
	    this.listView = listView;
	    this.data = data;
	    this.itemType=itemType;
	    this.hotspots=hotspots;
	    asyncImageLoader = new AsyncImageLoader(activity,true);
	    format = new DecimalFormat("0");
	    decimalFormat = new DecimalFormat("0.0");
	}
	
	public FavListAdapter(Activity activity,
			ListView listView, List<Fav> data, List<String> pList,
			int itemType, int orderType) {
		this.activity = activity;
		this.listView = listView;
		this.data = data;
		this.pList = pList;
		this.itemType=itemType;
		this.orderType=orderType;
		asyncImageLoader = new AsyncImageLoader(activity,true);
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
		HotspotItemView itemView;
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hotspot_list_item, null);
			itemView = new HotspotItemView(convertView,itemType);
			convertView.setTag(itemView);
		} else {
			itemView = (HotspotItemView) convertView.getTag();
		}
		final Hotspot hotspot = data.get(position).getHotspot();

		if (!AppMethod.isEmpty(hotspot.getName())) {
			itemView.getTitle().setText(hotspot.getName());
		}
		if (!AppMethod.isEmpty(hotspot.getIntro())) {
			itemView.getContent().setText(hotspot.getIntro());
		}
		if (!AppMethod.isEmpty(hotspot.getPrice())) {
			// The price is prefixed with the yen sign; an empty price clears the text so a
			// recycled row keeps no old price.
			itemView.getPrice().setText("\u00A5" + hotspot.getPrice());
		} else {
			itemView.getPrice().setText("");
		}
		// The star value must parse as an integer. Star "4" with type JD shows 4A and with type ZS
		// shows 4★; other types, and empty or non-positive stars, hide the badge.
		if(!AppMethod.isEmpty(hotspot.getStar())&& Integer.valueOf(hotspot.getStar())>0){
			if("JD".equals(hotspot.getType())){
				itemView.getStar().setText(hotspot.getStar()+"A");
				itemView.getStar().setVisibility(View.VISIBLE);
			}else if("ZS".equals(hotspot.getType())){
			    itemView.getStar().setText(hotspot.getStar()+"★");
				itemView.getStar().setVisibility(View.VISIBLE);
			}else{
				itemView.getStar().setVisibility(View.GONE);
			}
			
		}else{
			itemView.getStar().setVisibility(View.GONE);
		}
		if (!AppMethod.isEmpty(hotspot.getThumbPic())) {
			// The image is tagged with the hotspot id so the async callback can find it through
			// listView; a row rebound to another hotspot no longer carries this id, so a late
			// bitmap is not applied to it.
			itemView.getImg().setTag(hotspot.getId());
			Bitmap bitmap = asyncImageLoader.loadDrawable(TempMethod.getImgUrl(hotspot.getThumbPic()),
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView img = (ImageView) listView.findViewWithTag(hotspot.getId());
							if (null != img && null != bitmap) {
									img.setImageBitmap(bitmap);	
							}
						}
					});
			// A bitmap returned at once is shown immediately; otherwise the placeholder stays
			// until the callback fires.
			if (null != bitmap) {
				itemView.getImg().setImageBitmap(bitmap);
			} else {
				itemView.getImg().setImageResource(R.drawable.img_none);
			}
		} else {
			itemView.getImg().setTag(null);
			itemView.getImg().setImageResource(R.drawable.img_none);
		}				
		// Both fields are cleared first because only one of them is filled below, depending on the
		// type.
		itemView.getDistance().setText("");
		itemView.getLev().setText("");
		// For type GW the value goes into the distance field; for other types it goes into the
		// level field.
		if(orderType ==1){	//按距离排序
			if(hotspot.getDistance()!=null ){
				if("GW".equals(hotspot.getType())){
					setDistance(hotspot.getDistance(),itemView.getDistance());
				}else {
					setDistance(hotspot.getDistance(),itemView.getLev());
				}									
			}
		}else{//按等级排序
			if("GW".equals(hotspot.getType())){
				setLev(hotspot.getLev(),itemView.getDistance());
			}else {
				setLev(hotspot.getLev(),itemView.getLev());
			}
			
		}
		if(hotspot.getIsMust()!=null && hotspot.getIsMust().equals(1)){
			itemView.getMustImg().setVisibility(View.VISIBLE);
		}else{
			itemView.getMustImg().setVisibility(View.GONE);
		}
		// Delete shows only while editing in mode 3; the shared layoutMore shows while editing or
		// in mode 2.
		if(isEdit && itemType==3){//编辑收藏列表 显示删除按钮
			itemView.getBtnDelete().setVisibility(View.VISIBLE);
		}else{
			itemView.getBtnDelete().setVisibility(View.GONE);
		}
		itemView.getBtnDelete().setOnClickListener(new DeleteListener(position));//删除收藏
		if(itemType==2){	//添加多选框
			itemView.getCbFav().setVisibility(View.VISIBLE);
		}else{
			itemView.getCbFav().setVisibility(View.GONE);
		}
		if(isEdit || itemType==2){//收藏和多选框共用 的布局 编辑收藏列表/添加多选框 可显示
			itemView.getLayoutMore().setVisibility(View.VISIBLE);
		}else{
			itemView.getLayoutMore().setVisibility(View.GONE);
		}
		
		// The listener is detached before the checked state is restored; otherwise setChecked on a
		// recycled row would fire the previous row's listener and change the selection.
		itemView.getCbFav().setOnCheckedChangeListener(null);
		itemView.getCbFav().setChecked(AppCache.selectIds.contains(hotspot.getId()));
		itemView.getCbFav().setOnCheckedChangeListener(new ItemCheckedListener(position));//多选框触发事件

		return convertView;
	}
	
	public void clearBitmap(){
		if(asyncImageLoader!=null){
			asyncImageLoader.clearBitmap();
		}
	}

	public void notifyDataSetChanged(boolean isEdit) {
		this.isEdit=isEdit;
		super.notifyDataSetChanged();
	}
	
	public void notifyDataSetChanged(int orderType) {	//排序
		this.orderType=orderType;
		super.notifyDataSetChanged();
	}
	
	
	class DeleteListener implements View.OnClickListener{
		private int position;
		public DeleteListener(int position) {
			this.position=position;
		}
		@Override
		public void onClick(View v) {
			// The position is the one captured at bind time; after the removal below, the refresh
			// rebinds the rows with new positions and listeners.
			final Fav fav=data.get(position);//删除收藏
			DatabaseHelper helper = OpenHelperManager.getHelper(activity,DatabaseHelper.class);
			try {
				helper.getFavDao().delete(fav);				
			} catch (SQLException e) {				
				e.printStackTrace();
			} finally {
				OpenHelperManager.releaseHelper();
			}
			data.remove(position);//将删除的收藏去掉 刷新列表
			notifyDataSetChanged();		
			// The hosting activity must be a MemberFavActivity because it is cast here; the server
			// delete uses the member_id preference and the favourite's id as text.
			MemberFavActivity act=(MemberFavActivity)activity;
			if(activity!=null){
				String memberId=ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
				MemberService.deleteFav(memberId,fav.getId()+"",act);
			}
		}
		
	}
	
	//为复选框设置点击监听事件的方法一
	class ItemCheckedListener implements
			android.widget.CompoundButton.OnCheckedChangeListener {

		private int position;

		public ItemCheckedListener(int position) {
			this.position = position;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Checking adds the hotspot id and the hotspot to both collections, and unchecking
			// removes them, so the two stay in step.
			Hotspot hotspot = ((Fav) data.get(position)).getHotspot();
			if (isChecked) {
                AppCache.selectIds.add(hotspot.getId());
                hotspots.add(hotspot);
			}else {
			    AppCache.selectIds.remove(hotspot.getId());
                hotspots.remove(hotspot);
			}
		}

	}
	/**
	 * Levels 1 to 5 show that many hearts in red at 16sp. A level above 5 keeps the field's
	 * existing text, which getView has just cleared, but still applies the style; null or a level
	 * below 1 clears it.
	 */
	private void setLev(Integer lev,TextView txtLev){		
		if (null != lev && lev>=1) {
			switch (lev) {
			case 1:
				txtLev.setText(Html.fromHtml("♥ "));
				break;
			case 2:
				txtLev.setText(Html.fromHtml("♥♥ "));
				break;
			case 3:
				txtLev.setText(Html.fromHtml("♥♥♥ "));
				break;
			case 4:
				txtLev.setText(Html.fromHtml("♥♥♥♥ "));
				break;
			case 5:
				txtLev.setText(Html.fromHtml("♥♥♥♥♥ "));
				break;
			default:
				break;
			}
			txtLev.setTextColor(Color.RED);
			txtLev.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);			
			
		}else{
			txtLev.setText("");
		}			
	}
	/**
	 * Kilometre input as the units show: 0.25 gives 250.0m, 12.34 gives 12.3km, and anything above
	 * 100 gives >100km. Null, zero or an order type other than 1 clears the text, and the red 14sp
	 * style is applied in every case.
	 */
	private void setDistance(Double hotspotDisatance,TextView txtDistance){//景点离用户的距离
		String dis;
		if(hotspotDisatance!=null && hotspotDisatance.doubleValue()!=0 && orderType ==1){
			if(hotspotDisatance<1) {
				dis=decimalFormat.format(hotspotDisatance.doubleValue()*1000);
				txtDistance.setText(dis+"m");
	            } else if(hotspotDisatance>100){
	            	txtDistance.setText(">100km");
	            }
			    else {
	            	dis=decimalFormat.format(hotspotDisatance);
	            	txtDistance.setText(dis+"km");
	            }	
		}else{
			txtDistance.setText("");
		}		
			txtDistance.setTextColor(Color.RED);
			txtDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);		
	}
}
