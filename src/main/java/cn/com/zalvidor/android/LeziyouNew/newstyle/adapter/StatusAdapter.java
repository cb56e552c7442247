/*
 * Renders a feed of Status posts in a ListView: member name, text, time, source, an avatar and an
 * optional picture. getView fills recycled rows through a ViewHolder and starts asynchronous
 * loads, whose callbacks find the image views by tag in the list. Tapping the picture opens it in
 * the system image viewer; when no local copy exists, it is downloaded first on a background
 * thread, with the shared progress view and Handler bridging back to the UI thread. getHeadImgSrc
 * and getMidImgSrc build the URLs for both the row loads and the click download.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.Status;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class StatusAdapter extends BaseAdapter{
	private Activity activity;
	private List<Status> data;
	private AsyncImageLoader imageLoader;
	private ListView listView;
	private View progressbar;
	/**
	 * Created along with the adapter, so it posts to the looper of the constructing thread. The
	 * download thread uses it to touch views.
	 */
	private Handler handler = new Handler();
	public StatusAdapter(List<Status> data,ListView listView ,Activity activity,View progressbar){
		this.data = data;
		this.listView = listView;
		this.activity = activity;
		this.progressbar = progressbar;
		imageLoader = new AsyncImageLoader(activity,false);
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(R.layout.interaction_item, null);
			holder.imgHead = (ImageView) convertView.findViewById(R.id.head_icon);
			holder.img  = (ImageView) convertView.findViewById(R.id.weibo_img);
			holder.source = (TextView) convertView.findViewById(R.id.weibo_source);
			holder.sTime = (TextView) convertView.findViewById(R.id.weibo_date);
			holder.memName = (TextView) convertView.findViewById(R.id.weibo_screen_name);
			holder.content = (TextView) convertView.findViewById(R.id.weibo_content);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		final Status status = data.get(position);
		
		if (AppMethod.isPhoneNum(status.getMemberName())) {
			// mask phone number digits after the seventh
			char[] arr = status.getMemberName().toCharArray();
			// Every character from index 7 on becomes '*': an 11-digit number keeps its first 7
			// digits and shows the last 4 as "****".
			for (int i = 0; i < arr.length; i++) {
				if (i>6) {
					arr[i] = '*';
				}
			}
			holder.memName.setText(new String(arr));
		}
		else if (!AppMethod.isEmpty(status.getMemberName())) {
			holder.memName.setText(status.getMemberName());
		}
		else {
			// With no name, a fixed member label is shown.
			holder.memName.setText("乐自游会员");
		}
		if (!AppMethod.isEmpty(status.getText())) {
			holder.content.setText(status.getText());
		}
		else{
			holder.content.setText("");
		}
		
		if (!AppMethod.isEmpty(status.getCreatedAtStr())) {
			holder.sTime.setText(status.getCreatedAtStr());
		}
		else{
			holder.sTime.setText("");
		}
		
		if (!AppMethod.isEmpty(status.getSource())) {
			// Html.fromHtml renders the "from" prefix in black before the source text, or before a
			// default source name when none is given.
			holder.source.setText(Html.fromHtml("<font color='black'>来自：</font>"+status.getSource()));
		}
		else{
			holder.source.setText(Html.fromHtml("<font color='black'>来自：</font>乐自游"));
		}
		
		if (!AppMethod.isEmpty(status.getProfileImageUrl()) && status.getId()!=null ) {
			// The "head_" prefix keeps the avatar's tag distinct from the picture's tag, which is
			// the bare id. Both lookups search the same ListView.
			holder.imgHead.setTag("head_"+status.getId());
			Bitmap bitmap = imageLoader.loadDrawable(getHeadImgSrc(status), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					ImageView imgView = (ImageView) listView.findViewWithTag("head_"+status.getId());
					if ( imgView != null  && bitmap!=null ){
						imgView.setImageBitmap(bitmap);
					}
				}
			});
			// The default icon_head avatar is shown until the callback delivers a bitmap.
			if (bitmap==null) {
				holder.imgHead.setImageResource(R.drawable.icon_head);
			}
			else{
				holder.imgHead.setImageBitmap(bitmap);
			}
		}
		else{
			holder.imgHead.setImageResource(R.drawable.icon_head);
		}
		
		if (!AppMethod.isEmpty(status.getOriginal_pic()) && status.getId()!=null) {
			holder.img.setVisibility(View.VISIBLE);
			// The picture view is made visible before loading and cleared when no bitmap is
			// returned yet, so a recycled row does not show another post's picture meanwhile.
			holder.img.setTag(status.getId());
			Bitmap bitmap = imageLoader.loadDrawable(getMidImgSrc(status), new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Bitmap bitmap, String imageUrl) {
					ImageView imgView = (ImageView) listView.findViewWithTag(status.getId());
					if ( imgView != null  && bitmap!=null ){
						imgView.setImageBitmap(bitmap);
					}
				}
			});
			if (bitmap!=null) {
				holder.img.setImageBitmap(bitmap);
			}
			else{
				holder.img.setImageDrawable(null);
			}
		}
		else{
			holder.img.setVisibility(View.GONE);
		}
		// The listener is attached even when the picture is hidden. It reads the Status by
		// position at click time.
		holder.img.setOnClickListener(new ViewImgListener(position, activity));
		return convertView;
	}
	
	/**
	 * Handles a tap on the picture: it shows the locally stored file if one exists, and otherwise
	 * downloads the file first.
	 */
	class ViewImgListener implements View.OnClickListener{
		private int position;
		private Activity activity;
		public ViewImgListener(int position,Activity activity){
			this.position = position;
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			final Status status  = data.get(position);
			// The local path comes from PathManager keyed by the original_pic value, while the
			// download uses the full URL from getMidImgSrc.
			final File file = new File(PathManager.getImgLocalPath(status.getOriginal_pic()));
			if (file.exists() && file.isFile()) {
				StartSystemActivity.startImgBrowse(file.getAbsolutePath(), activity);
			}
			else{
				progressbar.setVisibility(View.VISIBLE);
				new Thread(){
					public void run() {
						try {
							FileUtil.download(getMidImgSrc(status), file.getAbsolutePath());
							// Results are posted back through the handler because the progress
							// view, the toast and the activity launch belong to the UI thread.
							// After the download, the file is checked again before it is opened.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									progressbar.setVisibility(View.GONE);
									if (file.exists() && file.isFile()) {
										StartSystemActivity.startImgBrowse(file.getAbsolutePath(), activity);
									}
									else{
										Toast.makeText(activity, "文件下载失败！", Toast.LENGTH_LONG).show();
									}
								}
							}, 100);
						} catch (IOException e) {
							e.printStackTrace();
							handler.post(new Runnable() {
								@Override
								public void run() {
									progressbar.setVisibility(View.GONE);
									Toast.makeText(activity, "文件下载失败！", Toast.LENGTH_LONG).show();
								}
							});
						}
						super.run();
					}
				}.start();
			}
		}
	}
	static class ViewHolder{
		ImageView imgHead;
		ImageView img;
		TextView memName;
		TextView content;
		TextView source;
		TextView sTime;
	}
	
	/**
	 * Posts whose fromType is "3" get the server prefix added before their profile path; other
	 * types use the value as it is. Returns null for a null status or an empty path.
	 */
	private String getHeadImgSrc(Status status){
		if (status != null && !AppMethod.isEmpty(status.getProfileImageUrl())) {
			if ( status.getFromType().equals("3")) {
				return "http://www.app-server.example/"+status.getProfileImageUrl();
			}
			else{
				return status.getProfileImageUrl();
			}
		}
		return null;
	}
	
	/**
	 * Applies the same rule as getHeadImgSrc, to original_pic.
	 */
	private String getMidImgSrc(Status status){
		if (status != null && !AppMethod.isEmpty(status.getOriginal_pic())) {
			if (status.getFromType().equals("3")) {
				return "http://www.app-server.example/"+status.getOriginal_pic();
			}
			else{
				return status.getOriginal_pic();
			}
		}
		return null;
	}
}
