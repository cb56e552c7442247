/*
 * Shows recommended apps in recommend_app_item rows with name, memo and icon. Child views are
 * cached in a ViewHolder tag. Icons load through AsyncImageLoader, whose callback finds the
 * ImageView in listView by the app-id tag.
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
import cn.com.zalvidor.android.LeziyouNew.domain.ReApp;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.List;

/**
 * 推荐应用列表的适配器
 * 
 */
public class ReAppAdapter extends BaseAdapter {

	private Activity activity;
	private List<ReApp> data;
	private ListView listView;
	private AsyncImageLoader imageLoader;

	/**
	 * 构造函数
	 * 
	 */
	public ReAppAdapter(Activity activity, List<ReApp> data, ListView listView) {
		this.activity = activity;
		this.data = data;
		this.listView = listView;
		// One loader is shared by all rows of this adapter.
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = activity.getLayoutInflater().inflate(
					R.layout.recommend_app_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name);
			holder.intro = (TextView) convertView.findViewById(R.id.app_intro);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Declared final because the image callback reads its id after getView returns.
		final ReApp app = data.get(position);

		// 名称
		if (!AppMethod.isEmpty(app.getName()))
			holder.name.setText(app.getName());
		else
			holder.name.setText("");

		// 简介
		if (!AppMethod.isEmpty(app.getMemo()))
			holder.intro.setText(app.getMemo());
		else
			holder.intro.setText("");

		// 图标
		if (!AppMethod.isEmpty(app.getIcon()) && app.getId() != null) {
			// Both an icon path and an id are needed because the id is the tag the callback
			// searches for.
			holder.icon.setTag(app.getId());
			Bitmap bitmap = imageLoader.loadDrawable("http://www.appserver.example/"
					+ app.getIcon(), new AsyncImageLoader.ImageCallback() {
				public void imageLoaded(Bitmap bitmap, String ImageUrl) {
					// If the row was recycled for another app, no view carries this id and the
					// bitmap is dropped.
					ImageView imgView = (ImageView) listView
							.findViewWithTag(app.getId());

					if (imgView != null && bitmap != null)
						imgView.setImageBitmap(bitmap);
				}
			});

			// With no bitmap returned yet, the icon is cleared until the callback sets it.
			if (bitmap != null)
				holder.icon.setImageBitmap(bitmap);
			else
				holder.icon.setImageDrawable(null);
		} else {
			// Clearing the tag and image keeps a recycled row from showing the previous app's icon
			// or receiving its pending load.
			holder.icon.setTag(null);
			holder.icon.setImageDrawable(null);
		}

		return convertView;
	}

	/**
	 * Holds the three child views found when the row is inflated.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView intro;
	}
}
