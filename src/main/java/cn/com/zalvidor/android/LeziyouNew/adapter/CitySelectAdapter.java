/*
 * Fills a GridView of Area cells, each with a name, a thumbnail and the distance from a Location
 * supplied through setLocation. getView reuses the CityGridItemView kept as the cell's tag, marks
 * recommended areas with a star, tags the image view with the area id and loads the thumbnail via
 * AsyncImageLoader, whose callback searches gridView for that tag. showDistance then writes the
 * distance, or a status text when the location or coordinates are missing. setLocation only stores
 * the value and does not redraw cells; they pick it up the next time getView runs.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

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

/**
 * 城市列表的适配器
 */
public class CitySelectAdapter extends BaseAdapter {
	private Activity mContext;
	private List<Area> data;
	/**
	 * One decimal place, e.g. 456.7 or 12.3.
	 */
	private DecimalFormat decimalFormat;
	private AsyncImageLoader imageLoader;
	/**
	 * Null until setLocation is called; while null, every cell shows the locating text.
	 */
	private Location location;
	private GridView gridView;
	
	public CitySelectAdapter(GridView gridView,Activity context,List<Area> data) {
		this.gridView=gridView;
		this.mContext=context;
		this.data=data;
		this.decimalFormat=new DecimalFormat("0.0"); 
		imageLoader = new AsyncImageLoader(context, false);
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
		
		if(convertView==null){
			convertView = mContext.getLayoutInflater().inflate(R.layout.city_grid_item,
					null);
			cityGridItemView=new CityGridItemView(convertView);
			convertView.setTag(cityGridItemView);
		}else{
			cityGridItemView=(CityGridItemView)convertView.getTag();
		}
		final Area area=data.get(position);
		
		// Areas with isRecommend equal to 1 get a star prefix before the name.
		cityGridItemView.getTitleTv().setText(area.getIsRecommend()==1?"☆"+area.getName():area.getName());
		
		// Tagged before the empty-thumbnail check, so every cell carries its current area id and
		// callbacks for an earlier area no longer match it.
		cityGridItemView.getImageView().setTag(area.getId());
		if(!AppMethod.isEmpty(area.getThumbImg())){
			Bitmap bitmap=imageLoader.loadDrawable(TempMethod.getImgUrl(area.getThumbImg()), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					ImageView imageView=(ImageView) gridView.findViewWithTag(area.getId());
					if (imageView!=null) {
						if (imageBitmap!=null) {
							imageView.setImageBitmap(imageBitmap);
						}else{
							imageView.setImageResource(R.drawable.img_none);
						}
					}
				}
			});
			
			if(bitmap!=null){
				cityGridItemView.getImageView()
						.setImageBitmap(bitmap);
			}else{
				cityGridItemView.getImageView().setImageResource(R.drawable.img_none);
			}
		}else{
			cityGridItemView.getImageView().setImageResource(R.drawable.img_none);
		}
		showDistance(cityGridItemView.getDistance(),area);
		return convertView;
	}
	
	public void setLocation(Location location){
		this.location=location;
	}
	/**
	 * 显示距离。
	 * @param tv
	 * @param city
	 */
	private void showDistance(TextView tv,Area city){
		if(this.location!=null){
			if (city.getLatitude()!=null&&city.getLongitude()!=null) {
				Double d=AppMethod.GetDistance(city.getLatitude(), city.getLongitude(), location.getLatitude(), location.getLongitude());
				// d is treated as kilometres: 0.4567 becomes 456.7 m, 12.34 shows as 12.3 km, and
				// anything from 1000 up shows as >1000 km. The newline puts the unit on a second
				// line.
				if (d<1) {
					tv.setText(decimalFormat.format(d*1000)+"\nm");
				}else if (d<1000) {
					tv.setText(decimalFormat.format(d)+"\nkm");
				}else {
					tv.setText(">1000\nkm");
				}
			}else{
				// An area without both coordinates is shown as unknown.
				tv.setText("未知");
			}
			
		}else{
			// No location yet, so the cell shows the still-locating text.
			tv.setText("定位中");
		}
	}
	
	public void clearBitmap() {
		if(imageLoader != null){
			imageLoader.clearBitmap();
		}
	}
}
