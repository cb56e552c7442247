/*
 * Fills a grid of Area cities, each cell showing the name, a recommend badge, a thumbnail and the
 * distance from the device. Thumbnails load asynchronously, and the callback finds its cell by the
 * area id stored as the image tag, so a recycled cell does not receive another city's image.
 * Distance text depends on the Location passed to setLocation; until one arrives, every cell shows
 * a locating message.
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

public class NewCitySelectAdapter extends BaseAdapter {

	private Activity mContext;
	private List<Area> data;
	private GridView gridView;
	private Location location;
	private DecimalFormat decimalFormat;
	private AsyncImageLoader imageLoader;

	public NewCitySelectAdapter(GridView gridView, Activity mContext,
			List<Area> data) {
		this.gridView = gridView;
		this.mContext = mContext;
		this.data = data;
		// One decimal place for both metre and kilometre distances.
		decimalFormat = new DecimalFormat("0.0");
		imageLoader = new AsyncImageLoader(mContext, false);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CityGridItemView cityGridItemView;
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.new_city_grid_item, null);
			cityGridItemView = new CityGridItemView(convertView);
			convertView.setTag(cityGridItemView);
		} else {
			cityGridItemView = (CityGridItemView) convertView.getTag();
		}

		final Area area = data.get(position);
		cityGridItemView.getTitleTv().setText(area.getName()); // set title
		
		// The badge appears only when the recommend flag is exactly 1.
		if (1 == area.getIsRecommend().intValue()) {// is recommend
			cityGridItemView.getImgRecommend().setVisibility(View.VISIBLE);
		}else{
			cityGridItemView.getImgRecommend().setVisibility(View.GONE);
		}
		// Set before loading so the callback below can find this cell by area id.
		cityGridItemView.getImageView().setTag(area.getId()); // set tag
																// area id
		if (!AppMethod.isEmpty(area.getThumbImg())) {
			Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(area
					.getThumbImg()), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap imageBitmap, String imageUrl) {
					// If the cell still carries this area's tag, it gets the bitmap, or the
					// placeholder when loading gave none.
					ImageView imageViewByTag = (ImageView) gridView
							.findViewWithTag(area.getId());
					if (imageViewByTag != null) {
						if (imageBitmap != null) {
							imageViewByTag.setImageBitmap(imageBitmap);
						} else {
							imageViewByTag
									.setImageResource(R.drawable.img_none);
						}
					}
				}
			});
			if (bitmap != null) {
				cityGridItemView.getImageView().setImageBitmap(bitmap);
			} else {
				cityGridItemView.getImageView().setImageResource(
						R.drawable.img_none);
			}
		} else {
			cityGridItemView.getImageView().setImageResource(
					R.drawable.img_none); 
		}
		showDistance(cityGridItemView.getDistance(), area);

		return convertView;
	}

	/**
	 * Only stores the location; cells already shown keep their text until they are bound again.
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * The code treats GetDistance's result as kilometres. Under 1 it shows metres, e.g. 0.25
	 * becomes "250.0\nm"; under 1000 it shows kilometres, e.g. "12.3\nkm"; larger values read
	 * ">1000\nkm". Missing city coordinates give "未知" and a missing device location gives "定位中".
	 */
	private void showDistance(TextView textView, Area city) {

		if (this.location != null) {
			if (city.getLatitude() != null && city.getLongitude() != null) {
				Double distanceDouble = AppMethod.GetDistance(
						city.getLatitude(), city.getLongitude(),
						this.location.getLatitude(), this.location
								.getLongitude());
				if (distanceDouble < 1) {
					textView.setText(decimalFormat
							.format(distanceDouble * 1000) + "\nm");
				} else if (distanceDouble < 1000) {
					textView.setText(decimalFormat.format(distanceDouble)
							+ "\nkm");
				} else {
					textView.setText(">1000\nkm");
				}
			} else {
				textView.setText("未知");
			}
		} else {
			textView.setText("定位中");
		}
	}

	public void clearBitmap() {
		if (imageLoader != null) {
			imageLoader.clearBitmap();
		}
	}
}
