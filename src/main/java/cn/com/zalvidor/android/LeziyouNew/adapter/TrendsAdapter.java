/*
 * Binds a list of Trends items into trends_item rows for a ListView, showing a title, a date cut
 * from the publication date, and an optional thumbnail. getView reuses inflated rows through a
 * ViewHolder kept in each row's tag. Thumbnails load through an AsyncImageLoader, with the site
 * prefix placed before the image path. The image view is tagged with the item id, so the load
 * callback can search the ListView for the view that still shows that item.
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
import cn.com.zalvidor.android.LeziyouNew.domain.Trends;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

public class TrendsAdapter extends BaseAdapter {

	private Activity activity;
	private List<Trends> data;
	private AsyncImageLoader imageLoader;
	/**
	 * The image callback searches this list by tag, so it must be the ListView this adapter is
	 * attached to, or loaded images are never placed.
	 */
	private ListView listView;

	public TrendsAdapter(Activity a, List<Trends> list, ListView listView) {
		activity = a;
		data = list;
		this.listView = listView;
		imageLoader = new AsyncImageLoader(activity, false);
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
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.trends_item, null);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.content = (TextView) convertView.findViewById(R.id.time);
			vh.img = (ImageView) convertView.findViewById(R.id.trends_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final Trends trends = data.get(position);
		if (!AppMethod.isEmpty(trends.getTitle())) {
			vh.title.setText(trends.getTitle());
		} else {
			vh.title.setText("");
		}
		if (!AppMethod.isEmpty(trends.getPubDate())) {
			// Keeps only the first ten characters, so the publication date must be at least that
			// long.
			vh.content.setText(trends.getPubDate().substring(0, 10));
		} else {
			vh.content.setText("");
		}
		if (!AppMethod.isEmpty(trends.getThumbImg())) {
			// Tagging with the id lets the callback reach this view only while it still shows this
			// item; once the view is recycled for another item the tag differs and findViewWithTag
			// misses it.
			vh.img.setTag(trends.getId());
			String imgPath = trends.getThumbImg();
			Bitmap bitmap = imageLoader.loadDrawable(
					"http://www.travel-app.example/" + imgPath,
					new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(trends.getId());
							if (imageViewByTag != null && bitmap != null) {
								imageViewByTag.setVisibility(View.VISIBLE);
								imageViewByTag.setImageBitmap(bitmap);
							}

						}

					});
			// A non-null result is a bitmap that is available now. Null clears the view's image
			// until the callback runs.
			if (bitmap != null) {
				vh.img.setImageBitmap(bitmap);
				vh.img.setVisibility(View.VISIBLE);
			} else {
				vh.img.setImageBitmap(null);
			}
		} else {
			// Clearing the tag stops a late callback for an earlier item from finding this
			// recycled view.
			vh.img.setTag(null);
			vh.img.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView content;
		ImageView img;
	}
}
