/*
 * Shows TravelLine items in recommend_line_item rows with name, description, line type and
 * thumbnail. A RecommendLineItem stored as the view's tag holds the row's child views across
 * recycling. Thumbnails are fetched from the URL built by TempMethod.getImgUrl and applied by a
 * callback that finds the ImageView in listView by the line-id tag.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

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
import cn.com.zalvidor.android.LeziyouNew.itemView.RecommendLineItem;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 *	线路列表项适配器 
 * 
 */
public class RelineListAdapter  extends BaseAdapter{
	
	private Activity activity;
	private List<TravelLine> data;
	private ListView  listView;
	private AsyncImageLoader imageLoader;

	/**
	 * 构造函数
	 * 
	 */
	public RelineListAdapter(Activity activity,	List<TravelLine> data, ListView listView) {
		super();
		this.activity = activity;
		this.data = data;
		this.listView = listView;
		// One loader is shared by all rows and released through clearBitmap.
		imageLoader = new AsyncImageLoader(activity, true);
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
		RecommendLineItem itemView;
		
		// The wrapper is created only for new views and reused through the tag afterwards.
		if(convertView == null){
			convertView = LayoutInflater.from(activity).inflate(R.layout.recommend_line_item, null);
			
			itemView = new RecommendLineItem(convertView);
			
			convertView.setTag(itemView);
		}else{
			itemView = (RecommendLineItem) convertView.getTag();
		}
		
		// Declared final because the image callback reads its id after this method returns.
		final TravelLine line = data.get(position);
		
		//名称
		if (!AppMethod.isEmpty(line.getLineName()))
			itemView.getTitle().setText(line.getLineName());
		else
			itemView.getTitle().setText("");
		
		//描述
		if (!AppMethod.isEmpty(line.getLineDes()))
			itemView.getContent().setText(line.getLineDes());
		else
			itemView.getContent().setText("");
		
		//线路类型
		if (!AppMethod.isEmpty(line.getType()))
		    itemView.getLineType().setText(line.getType());
		else
			itemView.getLineType().setText("");
		
		//图片
		if (!AppMethod.isEmpty(line.getThumbImg())){
			// The line id tag lets the callback find this view and stops matching once the row
			// shows another line.
			itemView.getImg().setTag(line.getId());
			Bitmap bitmap = imageLoader.loadDrawable(TempMethod.getImgUrl(line.getThumbImg()),
					new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap bitmap, String ImageUrl) {
							// A null result means the row no longer shows this line, so the bitmap
							// is not applied.
							ImageView imageView = (ImageView) listView.findViewWithTag(line.getId());
							
							if (imageView != null && bitmap != null)
								imageView.setImageBitmap(bitmap);
						}
					});
			// With no bitmap returned yet, the placeholder is shown until the callback sets it.
			if (bitmap != null && itemView.getImg() != null)
				itemView.getImg().setImageBitmap(bitmap);	
			else
				itemView.getImg().setImageResource(R.drawable.img_none);
		} else {
				// With no thumbnail, the tag is cleared so a pending load for an earlier line
				// cannot draw here.
				itemView.getImg().setTag(null);
				itemView.getImg().setImageResource(R.drawable.img_none);
		}
		return convertView;
	}

	/**
	 * 释放图片资源
	 */
	public void clearBitmap() {
		// Frees the loader's bitmaps, and later binds load their images again.
		if (imageLoader != null)
			imageLoader.clearBitmap();
	}
}
