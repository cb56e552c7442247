/*
 * Binds a list of Img items to rows of a ListView, each row showing a name and a picture fetched
 * through AsyncImageLoader. getView reuses the row's ViewHolder, sets the text, tags the ImageView
 * with the item's big-image path and asks the loader for the bitmap. A returned bitmap is shown at
 * once; otherwise a placeholder stays until the callback finds the still-tagged view in listView.
 * Either way the picture is resized to the width in the first entry of AppMethod.getWindowPx,
 * keeping its aspect ratio. clearBitmap passes the release request on to the loader.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class BeautyImgAdapter extends BaseAdapter{
	private Activity activity;
	private List<Img> data;
	private AsyncImageLoader imageLoader;
	/**
	 * Read once in the constructor; only index 0 is used, as the target width of every picture.
	 */
	private int[] dispalys;
	private ListView listView;
	
	public BeautyImgAdapter(List<Img> data,Activity activity,ListView listView){
		this.data=data;
		this.activity=activity;
		this.listView=listView;
		imageLoader=new AsyncImageLoader(activity, false);
		dispalys=AppMethod.getWindowPx(activity);
		
	}
	public int getCount() {
		return data.size();
	}

	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.beauty_img_item,
					null);
			holder.name=((TextView) convertView.findViewById(R.id.img_msg_tv));
			holder.imageView=(ImageView) convertView.findViewById(R.id.img_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Img img = data.get(position);
		if (AppMethod.isEmpty(img.getName())==false) {
			holder.name.setText(img.getName());
		} else {
			// Cleared explicitly so a recycled row does not keep the previous item's name.
			holder.name.setText("");
		}
		
		if (AppMethod.isEmpty(img.getBigImg())==false) {
			// The tag lets the callback find this exact view later. If the row has been recycled
			// for another item, its tag has changed, so findViewWithTag misses and the late bitmap
			// is dropped instead of landing in the wrong row.
			holder.imageView.setTag(img.getBigImg());
			Bitmap bitmap=imageLoader.loadDrawable("http://images.example/"+img.getBigImg(), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap imageBitmap,
						String imageUrl) {
					ImageView iv=(ImageView) listView.findViewWithTag(img.getBigImg());
					if (imageBitmap!=null&&iv!=null) {
						int w=imageBitmap.getWidth();
						int h=imageBitmap.getHeight();
						int rw=dispalys[0];
						// Height keeps the aspect ratio using integer division: a 400x300 bitmap
						// and a width of 1080 give 1080*300/400 = 810.
						int rh=(dispalys[0]*h)/w;
						AppMethod.setLayoutHeightAndWidth(rw, rh, iv);
						iv.setImageBitmap(imageBitmap);
					}
				}
			});
			if (bitmap!=null) {
				int w=bitmap.getWidth();
				int h=bitmap.getHeight();
				int rw=dispalys[0];
				int rh=(dispalys[0]*h)/w;
				AppMethod.setLayoutHeightAndWidth(rw, rh, holder.imageView);
				holder.imageView.setImageBitmap(bitmap);
			}else{
				// Placeholder until the callback delivers the bitmap.
				holder.imageView.setImageResource(R.drawable.img_none);
			}
		} else {
			// Clearing the tag stops a pending callback for the row's old item from matching this
			// view.
			holder.imageView.setTag(null);
			holder.imageView.setImageResource(R.drawable.img_none);
		}
		return convertView;
	}
	
	public void clearBitmap() {
		if(imageLoader != null){
			imageLoader.clearBitmap();
		}
	}
	
	static class ViewHolder {
		TextView name;
		ImageView imageView;
	}

}
