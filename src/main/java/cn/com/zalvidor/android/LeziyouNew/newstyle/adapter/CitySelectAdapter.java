/*
 * Fills a GridView with Area cities, each cell showing the name, a thumbnail and the distance from
 * the user's position. getView recycles cells through a CityGridItemView holder kept in the view
 * tag. It tags each image view with the area id so that thumbnails loaded later land only in the
 * cell still showing that area, then calls showDistance. The position comes from setLocation;
 * until it is set, every cell shows a fixed placeholder text for the distance.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.itemView.CityGridItemView;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;
import java.util.List;

public class CitySelectAdapter extends BaseAdapter {
	private GridView gridView;
	private Activity mContext;
	private List<Area> data;
	/**
	 * One decimal digit, so 12.34 is written as 12.3.
	 */
	private DecimalFormat decimalFormat;
	private Location location;
private AsyncImageLoader imageLoader;
	public CitySelectAdapter(GridView gridView,Activity mContext,List<Area> data){
		this.gridView = gridView;
		this.mContext = mContext;
		this.data = data;
		decimalFormat = new DecimalFormat("0.0");
		imageLoader = new AsyncImageLoader(mContext, false);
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
		CityGridItemView cityGridItemView;  
        if (convertView == null) {  
        	convertView = mContext.getLayoutInflater().inflate(R.layout.city_grid_item,null);
        	cityGridItemView = new CityGridItemView(convertView);
        	convertView.setTag(cityGridItemView);
        } else {
        	cityGridItemView = (CityGridItemView) convertView.getTag();
        }
        Area area = data.get(position);
        // Areas whose isRecommend equals 1 get a star before the name.
        cityGridItemView.getTitleTv().setText(area.getIsRecommend() ==1 ?("☆"+area.getName()) : area.getName());
		// The tag is set before the empty check so every cell, even one without a thumbnail,
		// carries the id of its current area. A late callback for an area no longer in that cell
		// then finds nothing to update.
		cityGridItemView.getImageView().setTag(area.getId());
		if (!AppMethod.isEmpty(area.getThumbImg())) {
			Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(area.getThumbImg()), new AsyncImageLoader.ImageCallback() {

				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					ImageView imageViewByTag = (ImageView) gridView.findViewWithTag(area.getId());
					if (imageViewByTag != null) {
						if (imageBitmap != null) {
							imageViewByTag.setImageBitmap(imageBitmap);
						}
						else {
							imageViewByTag.setImageResource(R.drawable.img_none);
						}
					}
				}
			});
			// A non-null return is shown at once; otherwise the placeholder stays until the
			// callback finds the tagged view.
			if (bitmap !=null) {
				cityGridItemView.getImageView().setImageBitmap(bitmap);
			}
			else {
				cityGridItemView.getImageView().setImageResource(R.drawable.img_none);
			}
			
		}
		else {
    		cityGridItemView.getImageView().setImageResource(R.drawable.img_none);
		}
		
		// The distance is rewritten on every bind, so recycled cells never keep another city's
		// value.
		showDistance(cityGridItemView.getDistance(),area);
		return convertView;
	}
	/**
	 * Only stores the position: cells show new distances the next time they are bound, because
	 * this method does not refresh the grid.
	 */
	public void setLocation(Location location){
		this.location = location;
	}
	private void showDistance(TextView distanceTv,Area city) {
		// Values below 1 are multiplied by 1000 and shown in metres, so 0.5 becomes 500.0 with m
		// on a second line. Values below 1000 are shown as km, so 12.34 becomes 12.3. Larger
		// values get a fixed over-1000 text. A city missing either coordinate gets a fixed text,
		// as does every city while location is null.
		if (location != null) {
			if (city.getLatitude() != null && city.getLongitude() != null) {
				Double distanceDouble = AppMethod.GetDistance(city.getLatitude(), city.getLongitude(), location.getLatitude(), location.getLongitude());
				if (distanceDouble < 1) {
					distanceTv.setText(decimalFormat.format(distanceDouble * 1000) + "\nm");
				}
				else if(distanceDouble < 1000){
					distanceTv.setText(decimalFormat.format(distanceDouble) + "\nkm");
				}
				else {
					distanceTv.setText(">1000\nkm");
				}
			}
			else {
				distanceTv.setText("未知");
			}
		}
		else {
			distanceTv.setText("定位中");
		}
	}
	public void clearBitmap() {
		if (imageLoader != null) {
			imageLoader.clearBitmap();
		}
		
	}
}
