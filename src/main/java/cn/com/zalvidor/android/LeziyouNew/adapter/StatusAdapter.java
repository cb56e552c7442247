/*
 * Shows a feed of Status posts, each row carrying the poster's name, text, time, source, avatar
 * and an optional picture. getView fills a recycled row through a ViewHolder and asks the shared
 * AsyncImageLoader for both images. Each ImageView is tagged, so late results land only in the
 * view still showing that post. Tapping the picture opens a local copy in the system image viewer,
 * first downloading it on a background thread if no copy exists. That thread reports back through
 * the Handler, which hides the progress bar and then opens the image or shows a failure toast.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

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

public class StatusAdapter extends BaseAdapter {

	private List<Status> data;
	private Activity activity;
	private AsyncImageLoader imageLoader;
	private ListView listView;
	/**
	 * Created in the field initializer, so it binds to the Looper of the thread that constructs
	 * the adapter. That thread must have a Looper, because the download results touch views
	 * through this Handler.
	 */
	private Handler handler = new Handler();
	/**
	 * Shown while a picture downloads, and hidden again on both the success and failure paths.
	 */
	private View progressbar;

	public StatusAdapter(List<Status> data, ListView listView,
			Activity activity, View progressbar) {
		this.data = data;
		this.listView = listView;
		this.activity = activity;
		this.progressbar = progressbar;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.interaction_item, null);
			viewHolder.imgHead = (ImageView) convertView
					.findViewById(R.id.head_icon);
			viewHolder.img = (ImageView) convertView
					.findViewById(R.id.weibo_img);
			viewHolder.source = (TextView) convertView
					.findViewById(R.id.weibo_source);
			viewHolder.sTime = (TextView) convertView
					.findViewById(R.id.weibo_date);
			viewHolder.memName = (TextView) convertView
					.findViewById(R.id.weibo_screen_name);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.weibo_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Status status = data.get(position);
		// Example of the mask: a name of 12345678901 becomes 1234567****. A name that is empty but
		// not a phone number falls back to a default member label.
		if (AppMethod.isPhoneNum(status.getMemberName())) {
			// 手机号从第 8 位起用 * 遮盖
			char[] arr = status.getMemberName().toCharArray();

			for (int i = 0; i < arr.length; i++) {
				if (i > 6) {
					arr[i] = '*';
				}
			}
			viewHolder.memName.setText(new String(arr));
		} else if (!AppMethod.isEmpty(status.getMemberName())) {
			viewHolder.memName.setText(status.getMemberName());
		} else {
			viewHolder.memName.setText("乐自游会员");
		}
		// Empty fields are set to "" rather than skipped, so a recycled row never shows the
		// previous post's text or time.
		if (!AppMethod.isEmpty(status.getText())) {
			viewHolder.content.setText(status.getText());
		} else {
			viewHolder.content.setText("");
		}
		if (!AppMethod.isEmpty(status.getCreatedAtStr())) {
			viewHolder.sTime.setText(status.getCreatedAtStr());
		} else {
			viewHolder.sTime.setText("");
		}
		// The source is rendered as HTML behind a black prefix label. Without a source, the app's
		// own name is shown as the source.
		if (!AppMethod.isEmpty(status.getSource())) {
			viewHolder.source.setText(Html
					.fromHtml("<font color='black'>来自：</font>"
							+ status.getSource()));
		} else {
			viewHolder.source.setText(Html
					.fromHtml("<font color='black'>来自：</font>乐自游"));
		}
		// The avatar is fetched only when both a URL and an id exist, since the id is the tag the
		// callback looks for.
		if (!AppMethod.isEmpty(status.getProfileImageUrl())
				&& status.getId() != null) {
			viewHolder.imgHead.setTag(status.getId());
			Bitmap bitmap = imageLoader.loadDrawable(
					getHeadImgSrc(status), new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView image = (ImageView) listView
									.findViewWithTag(status.getId());
							// A null bitmap or a row that has scrolled away leaves the view
							// unchanged.
							if (bitmap != null && image != null)
								image.setImageBitmap(bitmap);
						}
					});
			if (bitmap != null) {
				viewHolder.imgHead.setImageBitmap(bitmap);
			} else {
				viewHolder.imgHead.setImageResource(R.drawable.icon_head);
			}
		} else {
			viewHolder.imgHead.setImageResource(R.drawable.icon_head);
		}

		if (!AppMethod.isEmpty(status.getOriginal_pic())
				&& status.getId() != null) {
			viewHolder.img.setVisibility(View.VISIBLE);
			// The "pic" prefix keeps this tag distinct from the avatar's bare id in the same row,
			// so findViewWithTag cannot return the avatar for a picture result.
			viewHolder.img.setTag("pic" + status.getId());
			Bitmap bitmap = imageLoader.loadDrawable(
					getMidImgSrc(status), new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView image = (ImageView) listView
									.findViewWithTag("pic" + status.getId());
							if (image != null && bitmap != null)
								image.setImageBitmap(bitmap);
						}
					});
			if (bitmap != null) {
				viewHolder.img.setImageBitmap(bitmap);
			}
		} else {
			viewHolder.img.setVisibility(View.GONE);
		}
		// The listener stores the position, not the Status, and reads data at click time.
		viewHolder.img.setOnClickListener(new ViewImgListener(position, activity));
		return convertView;
	}

	/**
	 * Returns null when there is no status or no avatar URL. For a fromType of "3", the stored
	 * value is joined to a fixed base address; any other type is used as a full URL. getFromType()
	 * is dereferenced directly, so it must be non-null whenever the URL is set.
	 */
	private String getHeadImgSrc(Status status) {
		if (status != null
				&& !AppMethod.isEmpty(status.getProfileImageUrl())) {
			if(status.getFromType().equals("3")){
				return "http://www.photohost.example/" + status.getProfileImageUrl();
			}else{
				return status.getProfileImageUrl();
			}
		}
		return null;
	}

	/**
	 * Applies the same rule as getHeadImgSrc to the original picture. It also supplies the
	 * download URL used by ViewImgListener.
	 */
	private String getMidImgSrc(Status status) {
		if (status != null &&
				!AppMethod.isEmpty(status.getOriginal_pic())) {
			if(status.getFromType().equals("3")){
				return "http://www.photohost.example/" + status.getOriginal_pic();
			}else{
				return status.getOriginal_pic();
			}
		}
		return null;
	}

	class ViewImgListener implements View.OnClickListener {

		private int position;
		private Activity activity;
		
		public ViewImgListener(int position, Activity activity) {
			this.position = position;
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			final Status status = data.get(position);
			// PathManager maps the picture field to a local path, so a picture that was already
			// downloaded opens without another request.
			final File file = new File(PathManager.getImgLocalPath(status.getOriginal_pic()));
			if (file.exists() && file.isFile()) {
				StartSystemActivity
						.startImgBrowse(file.getAbsolutePath(), activity);
			} else {
				// Shown before the thread starts. Each outcome posted below hides it again.
				progressbar.setVisibility(View.VISIBLE);
				// 异步下载图片
				new Thread(){
					@Override
					public void run() {
						try {
							FileUtil.download(getMidImgSrc(status), file.getAbsolutePath());
							// The result runs on the Handler's thread after 100 ms, because views
							// and toasts must be touched there. The file is checked again, so a
							// download that returns without an exception but leaves no file still
							// reports failure.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									progressbar.setVisibility(View.GONE);
									if (file.exists() && file.isFile()) {
										StartSystemActivity
												.startImgBrowse(file.getAbsolutePath(), activity);
									} else {
										Toast.makeText(activity, "文件下载失败！", Toast.LENGTH_LONG).show();
									}
								}
							}, 100);
						} catch (IOException e) {
							e.printStackTrace();
							// Only IOException is caught. This path hides the bar and shows the
							// same failure toast.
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
	
	static class ViewHolder {
		TextView source;
		TextView sTime;
		TextView memName;
		TextView content;
		ImageView imgHead;
		ImageView img;
	}

}
