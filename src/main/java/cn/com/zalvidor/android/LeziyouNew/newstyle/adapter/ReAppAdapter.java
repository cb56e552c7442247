/*
 * Binds a list of ReApp records to ListView rows, each showing an icon, a name and a short intro.
 * Rows are recycled through a ViewHolder kept in the view tag. Icons are fetched by an
 * AsyncImageLoader, whose callback finds the target ImageView in the list by the app's id tag.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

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

public class ReAppAdapter extends BaseAdapter{
	private List<ReApp> data;
	private AsyncImageLoader imageLoader;
	private Activity activity;
	private ListView listView;
	
	public ReAppAdapter(Activity activity,List<ReApp> data,ListView listView){
		this.activity = activity;
		this.data = data;
		this.listView = listView;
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
		ViewHolder holder = null;
		if (convertView == null ) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.recommend_app_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
			holder.name = (TextView) convertView.findViewById(R.id.app_name);
			holder.intro = (TextView) convertView.findViewById(R.id.app_intro);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ReApp app = data.get(position);
		
		// A missing name or memo clears the text, so a recycled row never shows the previous
		// item's values.
		if (!AppMethod.isEmpty(app.getName())) {
			holder.name.setText(app.getName());
		}
		else{
			holder.name.setText("");
		}
		if (!AppMethod.isEmpty(app.getMemo())) {
			holder.intro.setText(app.getMemo());
		}
		else{
			holder.intro.setText("");
		}
		// An icon needs both a path and an id, because the id is the tag the callback uses to find
		// the view. The path is appended to a fixed server prefix.
		if (!AppMethod.isEmpty(app.getIcon()) && app.getId()!=null ) {
			holder.icon.setTag(app.getId());
			Bitmap bitmap = imageLoader.loadDrawable("http://www.app-server.example/"+app.getIcon(), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					// Looking the view up by tag, rather than capturing holder.icon, means a row
					// recycled to another app in the meantime no longer carries this id and is
					// left alone.
					ImageView imgView = (ImageView) listView.findViewWithTag(app.getId());
					if (imgView != null && bitmap!=null) {
						imgView.setImageBitmap(bitmap);
					}
				}
			});
			// A non-null return is treated as an image that is already available. Otherwise the
			// icon stays blank until the callback fills it.
			if (bitmap!=null) {
				holder.icon.setImageBitmap(bitmap);
			}
			else {
				holder.icon.setImageDrawable(null);
			}
		}
		else {
			// Clearing the tag stops a pending callback from an earlier binding from finding this
			// view.
			holder.icon.setTag(null);
			holder.icon.setImageDrawable(null);
		}
		return convertView;
	}
	static class ViewHolder{
		ImageView icon;
		TextView name;
		TextView intro;
	}
}
