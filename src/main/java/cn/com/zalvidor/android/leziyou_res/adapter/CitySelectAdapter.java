/*
 * Binds Area objects to GridView cells built from city_grid_item and held in a CityGridItemView
 * tag. Each cell shows the area name, starred when recommended, and a thumbnail from
 * AsyncImageLoader that the callback finds again by area id tag. Each cell also shows a distance
 * label measured from the Location given to setLocation. Until a location is set, every cell shows
 * "定位中"; areas without coordinates show "未知".
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.view.itemview.CityGridItemView;

import java.text.DecimalFormat;
import java.util.List;

public class CitySelectAdapter extends BaseAdapter {

	private Activity ctx;
	private List<Area> data;
	private Location location;
	/**
	 * One decimal place, e.g. 12.34 formats as "12.3".
	 */
	private DecimalFormat decimalFormat;
	private AsyncImageLoader imageLoader;
	private GridView gridView;

	public CitySelectAdapter(GridView gridView,Activity ctx, List<Area> data) {
		super();
		this.gridView = gridView;
		this.ctx = ctx;
		this.data = data;
		decimalFormat = new DecimalFormat("0.0");
		imageLoader = new AsyncImageLoader(ctx, false);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CityGridItemView cityGridItemView = null;
	    if (convertView == null) {   
	      convertView =  ctx.getLayoutInflater().inflate( R.layout.city_grid_item, null );
	      cityGridItemView = new CityGridItemView(convertView);   
	      convertView.setTag( cityGridItemView );
	    } else{
	    	cityGridItemView = (CityGridItemView) convertView.getTag();
	    }	
	    
	    final Area area = data.get(position);
    	// An isRecommend of 1 prefixes a star, e.g. name X becomes "☆X"; any other value shows the
    	// name alone.
    	cityGridItemView.getTitleTv().setText(area.getIsRecommend()==1?"☆"+area.getName():area.getName());
	    // Tagged on every bind, even without a thumbnail, so id lookups from callbacks always
	    // match the cell's current area.
	    cityGridItemView.getImageView().setTag(area.getId());
	    if(!AppMethod.isEmpty(area.getThumbImg())){
		    // A cached bitmap comes back at once; otherwise null is returned and the callback sets
		    // the image later.
		    Bitmap cachedImage = imageLoader.loadDrawable("http://www.images.example/"+area.getThumbImg(), 
					new AsyncImageLoader.ImageCallback(){
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView iv = (ImageView)gridView.findViewWithTag(area.getId());
							if(iv != null ){
								if(bitmap != null){
									iv.setImageBitmap(bitmap);
								}
								else{
									// A failed load shows the placeholder rather than leaving the
									// previous area's image.
									iv.setImageResource(R.drawable.img_none);
								}
							}
						}
					});
			if(cachedImage != null){
				cityGridItemView.getImageView().setImageBitmap(cachedImage);
			}
			else{
				cityGridItemView.getImageView().setImageResource(R.drawable.img_none);
			}
	    }else{
	    	cityGridItemView.getImageView().setImageResource(R.drawable.img_none);
	    }
	    showDistance(cityGridItemView.getDistance(),area); 
	    return convertView;
	}
	

	/**
	 * Only stores the location; cells already on screen change only when they are next bound, for
	 * example after notifyDataSetChanged.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}
	
	/**
	 * @Title: showDistance
	 * @Description: (显示距离)
	 *
	 * @param tv
	 * @param city
	 */
	private void showDistance(TextView tv, Area city){
		if(location != null){
			if(city.getLatitude() != null && city.getLongitude() != null){
				// The branches below treat the result as kilometres: 0.5 gives "500.0" over "m",
				// 12.34 gives "12.3" over "km", and 1000 or more gives ">1000" over "km"; the
				// newline puts value and unit on separate lines.
				Double dis = AppMethod.GetDistance(city.getLatitude(),
						city.getLongitude(), location
						.getLatitude(), location
						.getLongitude());

				if(dis<1){
					String temp = decimalFormat
							.format(dis * 1000);
					tv.setText(temp+"\n"+"m");
				}
				else if(dis<1000){
					String temp = decimalFormat.format(dis);
					tv.setText(temp+"\n"+"km");
				}
				else{
					tv.setText(">1000\n"+"km");
				}
			}
			else{
				// The location is known but this area has no coordinates.
				tv.setText("未知");
			}
		}
		else{
			tv.setText("定位中");
		}	
	}
	
	/**
	 * @Title: clearBitmap
	 */
	public void clearBitmap(){
		if(imageLoader!=null){
			imageLoader.clearBitmap();
		}
	}
}
