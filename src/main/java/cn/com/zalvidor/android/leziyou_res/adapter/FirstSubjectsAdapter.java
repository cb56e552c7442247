/*
 * Supplies subject images to a Gallery, one plain ImageView per cell, sized from the window and
 * cropped to fill. Each bind tags the cell with the subject id and shows the cached bitmap or a
 * placeholder. The loader's callback later finds the cell in the Gallery by that id and sets the
 * downloaded bitmap. clearBitmap passes through to the loader.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Subject;

import java.util.List;

/** 专题大图切换
 * 
 * */
public class FirstSubjectsAdapter extends BaseAdapter {
	private AsyncImageLoader asyncImageLoader;
	private Activity context;
	private List<Subject> imgs;
	private Gallery gallery;
	/**
	 * Values from AppMethod.getWindowPx; only the first is used, to size each cell.
	 */
	private int[] displays;
    
    public FirstSubjectsAdapter(final Activity c,final List<Subject> imgs,Gallery gallery) {
        context = c;
        this.imgs = imgs;
        this.gallery=gallery;
        asyncImageLoader = new AsyncImageLoader(c, false);
        displays=AppMethod.getWindowPx(c);
    }

    public int getCount() {
        // A null list counts as empty.
        return imgs == null ? 0 : imgs.size();
    }
    
    public Object getItem(int position) {
        return imgs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder{  
    	ImageView img;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder viewHolder = null;
        if (convertView == null)
        {
        	viewHolder = new ViewHolder();
            // Each cell is a bare ImageView, so a recycled cell is wrapped in a new holder and
            // reused.
            viewHolder.img = new ImageView(context);
            viewHolder.img.setLayoutParams( new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.img.setPadding(0, 1, 0, 1);
            // Sized from the first window value and three quarters of it with integer division,
            // e.g. 720 gives 720 and 540.
            AppMethod.setLayoutHeightAndWidth(displays[0],displays[0]*3/4, viewHolder.img);
            convertView=viewHolder.img;
            convertView.setTag(viewHolder);
        } else 
        {
        	viewHolder = new ViewHolder();
        	viewHolder.img = (ImageView)convertView;
        }
        final Subject img=imgs.get(position);
        // The cell is the ImageView itself, so this id replaces the holder tag set at creation; a
        // pending callback for the previous subject then no longer finds this cell.
        viewHolder.img.setTag(img.getId());
        Bitmap cachedImage = asyncImageLoader.loadDrawable("http://www.images.example/"+img.getImg(), 
				new AsyncImageLoader.ImageCallback(){
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						ImageView iv = (ImageView)gallery.findViewWithTag(img.getId());
						// A null bitmap leaves the placeholder in place.
						if(bitmap!=null){
							if(iv != null){
								iv.setImageBitmap(bitmap);
							}
						}
					}
				});
		if(cachedImage != null){
			viewHolder.img.setImageBitmap(cachedImage);
		}
		else{
			viewHolder.img.setImageResource(R.drawable.img_none);
		}
        return convertView; 
	}
    
    public void clearBitmap(){
    	asyncImageLoader.clearBitmap();
    }
}
