/*
 * Shows TravelLine items as list rows with a name and thumbnail, reusing a CityGridItemView holder
 * kept in each row's tag. Thumbnails load through AsyncImageLoader from the URL built by
 * TempMethod.getImgUrl. If the bitmap is not returned at once, the callback finds the row's
 * ImageView in listView by the line id tag. A row with no image, or one still loading, shows
 * img_none.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.TempMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.itemView.CityGridItemView;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class NewRelineListAdapter extends BaseAdapter{
	private Activity activity;
	private List<TravelLine> data;
	private AsyncImageLoader imageLoader;
	private ListView listView;
	
	public NewRelineListAdapter(Activity activity,List<TravelLine> data,ListView listView){
		this.activity = activity;
		this.data = data;
		this.listView = listView;
		this.imageLoader = new AsyncImageLoader(activity,true);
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
		CityGridItemView lineItem;
		// Inflating and wrapping happen only for new rows; recycled rows reuse the holder stored
		// in their tag.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(activity);
			convertView = mInflater.inflate(R.layout.new_city_grid_item,null);
			lineItem = new CityGridItemView(convertView);
			convertView.setTag(lineItem);
		} else {
			lineItem = (CityGridItemView) convertView.getTag();
		}
		
		final TravelLine line = data.get(position);
		if (!AppMethod.isEmpty(line.getLineName())) {
			lineItem.getTitleTv().setText(line.getLineName());
		} else {
			// An empty name is written as "" so a recycled row loses its earlier title.
			lineItem.getTitleTv().setText("");
		}
		if (!AppMethod.isEmpty(line.getThumbImg())) {
			// The line id tag is what the callback searches for, so a late image only lands on the
			// row that still shows this line.
			lineItem.getImageView().setTag(line.getId());
			Bitmap bitmap ;
			String path = TempMethod.getImgUrl(line.getThumbImg());
			bitmap = imageLoader.loadDrawable(path,new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					ImageView imageViewByTag = (ImageView) listView.findViewWithTag(line.getId());
					if (imageViewByTag != null && imageDrawable != null) {
						imageViewByTag.setImageBitmap(imageDrawable);
					}
				}
			});
			if (bitmap != null && lineItem.getImageView() != null) {
				lineItem.getImageView().setImageBitmap(bitmap);
			} else {
				lineItem.getImageView().setImageResource(R.drawable.img_none);
			}
		} else {
			lineItem.getImageView().setImageResource(R.drawable.img_none);
		}
		return convertView;
	}
	
	/**
	 * The loader is only cleared when it exists.
	 */
	public void clearBitmap(){
		if(imageLoader != null){
			imageLoader.clearBitmap();
		}
	}

}
