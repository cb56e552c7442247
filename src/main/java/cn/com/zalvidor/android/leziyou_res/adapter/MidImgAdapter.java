/*
 * Feeds Img items into rows inflated from beauty_img_item, each with a caption and a large picture
 * scaled to the width in dispalys[0] while keeping its aspect ratio. A ViewHolder kept as the
 * row's tag caches the two child views. A bitmap the AsyncImageLoader already holds is sized and
 * shown at once. Otherwise a placeholder shows, and the callback later finds the ImageView by its
 * bigImg tag inside the HorizontalScrollView and sizes it.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Img;

import java.util.List;

public class MidImgAdapter extends BaseAdapter{
	/**
	 * Holds the caption and picture views found once per inflated row, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder {
        private TextView  name;
        private ImageView  imageView;
    }
    private List<Img> data;
    private Activity activity;
    private HorizontalScrollView listView;
    private AsyncImageLoader imageLoader;
    private int[] dispalys;

	public MidImgAdapter(List<Img> data, Activity activity, HorizontalScrollView listView) {
		super();
		this.data = data;
		this.activity = activity;
		this.listView = listView;
		this.imageLoader = new AsyncImageLoader(activity,false);
		// Read once here; getView uses index 0 as the width every picture is scaled to.
		dispalys = AppMethod.getWindowPx(activity);
	}

	public int getCount() {
		return this.data.size();
	}

	public Object getItem(int position) {
		return this.data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.beauty_img_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.img_msg_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_id);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		final Img img = this.data.get(position);
		if(!AppMethod.isEmpty(img.getName()))
			holder.name.setText(img.getName());
		
		if(!AppMethod.isEmpty(img.getBigImg())) {
			// The callback looks for this bigImg tag, so it only reaches a view that still shows
			// this image.
			holder.imageView.setTag(img.getBigImg());
			Bitmap cachedImage = this.imageLoader.loadDrawable("http://www.travelguide.example/"
					+ img.getBigImg(), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					ImageView imageViewByTag = (ImageView) listView.findViewWithTag(img.getBigImg());
					if (imageDrawable != null && imageViewByTag != null) {
						int bitmapWidth = imageDrawable.getWidth();
						int bitmapHeight = imageDrawable.getHeight();
						// 按屏幕宽度等比缩放高度
						int showHeight = dispalys[0] * bitmapHeight / bitmapWidth;
						AppMethod.setLayoutHeightAndWidth(dispalys[0], showHeight, imageViewByTag); 
						imageViewByTag.setImageBitmap(imageDrawable);
					}
				}
			});
			if(cachedImage != null) {
				int bitmapWidth = cachedImage.getWidth();
				int bitmapHeight = cachedImage.getHeight();
				// Integer arithmetic keeps the aspect ratio: width 720 and a 1000x500 bitmap give
				// 720*500/1000 = 360. A bitmap width of 0 would make this division throw.
				int showHeight = dispalys[0] * bitmapHeight / bitmapWidth;
				AppMethod.setLayoutHeightAndWidth(dispalys[0], showHeight, holder.imageView); 
				holder.imageView.setImageBitmap(cachedImage);
			} else
				holder.imageView.setImageResource(R.drawable.img_none);
		}
		return convertView;
	}
	
	/**
	 * Forwards to the image loader's clearBitmap.
	 */
	public void clearBitmap() {
		if(imageLoader != null)
			this.imageLoader.clearBitmap();
	}
}
