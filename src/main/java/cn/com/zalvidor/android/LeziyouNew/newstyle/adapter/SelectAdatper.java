/*
 * Feeds a GridView of SelectItem entries, each a title plus an image whose source depends on the
 * item's load type. The constructor hands the item count to AppMethod.setGridviewBg. getView
 * reuses cells through a ViewHolder and tags each image with its position, so the asynchronous
 * loader's callback can find the cell again.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.domain.SelectItem;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class SelectAdatper extends BaseAdapter {
	private List<SelectItem> selectItems;
	private Activity context;
	private AsyncImageLoader asyncImageLoader;
	private GridView gridView;

	public SelectAdatper(Activity context,GridView gridView, List<SelectItem> selectItem) {
		super();
		this.selectItems = selectItem;
		this.context = context;
		this.gridView = gridView;
		asyncImageLoader = new AsyncImageLoader(context, true);
		// This runs once, with the list size at construction time; nothing shown here calls it
		// again when the list changes.
		AppMethod.setGridviewBg(gridView, selectItems.size());
	}

	public int getCount() {
		return selectItems.size();
	}

	public Object getItem(int position) {
		
		return null;
	}

	public long getItemId(int position) {
		
		return 0;
	}

	public android.view.View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.district_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.ItemText);
			viewHolder.imgIv = (ImageView) convertView.findViewById(R.id.ItemImage);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SelectItem selectItem = selectItems.get(position);
		
		if (selectItem != null) {
			
			viewHolder.titleTv.setText(selectItem.getName());
			// The position, boxed as an Integer, is the key the load callback searches for in the
			// grid.
			viewHolder.imgIv.setTag(position);
			// image load type: 0 none, 1 resource, 2 remote
			if (selectItem.getImgLoadType()==0) {
				viewHolder.imgIv.setVisibility(View.GONE);
			}
			else if (selectItem.getImgLoadType()==1) {
				viewHolder.imgIv.setVisibility(View.GONE);
				viewHolder.imgIv.setImageResource(selectItem.getResId());
			}
			else if (selectItem.getImgLoadType() == 2) {
				viewHolder.imgIv.setVisibility(View.GONE);
				if (!AppMethod.isEmpty(selectItem.getImgPath())) {
					// Type 2 passes the stored path straight to the loader; concatenating with the
					// empty string turns it into a String.
					Bitmap bitmap = asyncImageLoader.loadDrawable(""+selectItem.getImgPath(),
							new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap bitmap,String imageUrl) {
							Log.w("icon", imageUrl+"\nbitmap:"+bitmap);
							// If the cell was recycled to another position before the load
							// finished, no view carries this tag and the bitmap is dropped. A null
							// bitmap falls back to the img_none drawable.
							ImageView imageView = (ImageView) gridView.findViewWithTag(position);
							if (bitmap!=null && imageView!=null) {
								imageView.setImageBitmap(bitmap);
							}
							else {
								if (imageView!= null) {
									imageView.setImageResource(R.drawable.img_none);
								}
								else {
									Log.w("imageview", ""+imageView);
								}
							}
						}
					});
					// A bitmap returned at once is shown directly; otherwise img_none stays until
					// the callback runs.
					if (bitmap!=null) {
						viewHolder.imgIv.setImageBitmap(bitmap);
					}
					else {
						viewHolder.imgIv.setImageResource(R.drawable.img_none);
					}
				}
				else {
					// An empty remote path shows ic_launcher instead.
					viewHolder.imgIv.setImageResource(R.drawable.ic_launcher);
				}
			}
			else{
				viewHolder.imgIv.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView titleTv;
		ImageView imgIv;
	}
	
}
