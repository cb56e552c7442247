/*
 * Shows WeiboStatus posts in weibo_status_item rows with the author, the text, a relative age and
 * a thumbnail. Rows are reused through a ViewHolder in the row tag. Thumbnails load through
 * AsyncImageLoader.loadWeiboDrawable, with the image view tagged by status id, so the callback
 * finds the view through the ListView only while it still shows that post. Tapping a thumbnail
 * opens the locally stored original picture in the system image browser. If the file is not stored
 * yet, it is first downloaded on a worker thread, and the result is handled back on the handler's
 * thread.
 */
package cn.com.zalvidor.android.LeziyouNew.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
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
import cn.com.zalvidor.android.LeziyouNew.domain.WeiboStatus;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeiboStatusAdapter extends BaseAdapter {

	public Activity context;
	private List<WeiboStatus> sList;
	private LayoutInflater mInflater;
	private AsyncImageLoader asyncImageLoader;
	private View progressBar;
	/**
	 * Created along with the adapter, so it runs posted work on the thread that built the adapter;
	 * the download thread uses it for all view and toast work.
	 */
	private Handler handler = new Handler();
	private Date date = null;
	private ListView listView;

	public WeiboStatusAdapter(List<WeiboStatus> list, Activity c,
			ListView listView, View _v) {
		this.sList = list;
		context = c;
		this.listView = listView;
		progressBar = _v;
		asyncImageLoader = new AsyncImageLoader(context, false);
		// Captured once, so every relative age is measured from when the adapter was built, not
		// from when the row is drawn.
		date = new Date();
	}

	@Override
	public Object getItem(int position) {

		return sList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.weibo_status_item, null);
			viewHolder = new ViewHolder();
			viewHolder.wTitle = (TextView) convertView
					.findViewById(R.id.weibo_id);
			viewHolder.wTime = (TextView) convertView
					.findViewById(R.id.weibo_time);
			viewHolder.wConetent = (TextView) convertView
					.findViewById(R.id.weibo_content);
			viewHolder.wImge = (ImageView) convertView
					.findViewById(R.id.weibo_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final WeiboStatus status = sList.get(position);
		// Appending an empty string turns a null text or name into the word null instead of
		// throwing.
		viewHolder.wConetent.setText(status.getText() + "");
		viewHolder.wTitle.setText(status.getSname() + "");
		viewHolder.wTime.setText(getShowDistanceDate(status.getCreatedAt() + ""));
		viewHolder.wImge.setOnClickListener(new ViewImgListener(position,
				context));
		// Clearing the image and tag first keeps a recycled row from showing the previous post's
		// picture or being found by that post's pending callback.
		viewHolder.wImge.setImageDrawable(null);
		viewHolder.wImge.setTag(null);
		// Whether the middle-size picture exists decides if the thumbnail is requested.
		if (!AppMethod.isEmpty(status.getBmiddle_pic())) {
			viewHolder.wImge.setTag(status.getId());
			Bitmap bitmap = asyncImageLoader.loadWeiboDrawable(
					status.getThumbnail_pic(), new AsyncImageLoader.ImageCallback() {

						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							ImageView imageViewByTag = (ImageView) listView
									.findViewWithTag(status.getId());
							if (imageViewByTag != null && bitmap != null) {
								imageViewByTag.setImageBitmap(bitmap);
							}

						}

					});
			if (bitmap != null) {
				viewHolder.wImge.setImageBitmap(bitmap);
			}
		}

		return convertView;
	}

	/**
	 * Formats the fixed date with the same pattern and gets the distance to createdAt from
	 * AppMethod. The four results are read as days, hours, minutes and seconds, matching the
	 * suffixes, and the largest nonzero unit is reported: days 0, hours 3, minutes 15 gives 3 with
	 * the hours-ago suffix. If all four are zero, the result is empty.
	 */
	private String getShowDistanceDate(String createdAt) {
		String time = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String midDate = dateFormat.format(date);
		long[] longs = AppMethod.getDistanceTimes(midDate,
				createdAt.replace("T", " "));
		if (longs[0] != 0) {
			time = longs[0] + "天前";
		} else if (longs[1] != 0) {
			time = longs[1] + "小时前";
		} else if (longs[2] != 0) {
			time = longs[2] + "分钟前";
		} else if (longs[3] != 0) {
			time = longs[3] + "秒前";
		}

		return time;
	}

	@Override
	public int getCount() {

		return sList.size();
	}

	static class ViewHolder {
		public TextView wTitle;
		public TextView wConetent;
		public TextView wTime;
		public ImageView wImge;
	}

	class ViewImgListener implements View.OnClickListener {
		private int position;
		private Activity activity;

		public ViewImgListener(int _pos, Activity _act) {
			position = _pos;
			activity = _act;
		}

		@Override
		public void onClick(View arg0) {
			// The status is looked up at tap time, using the position stored when the row was
			// bound.
			final WeiboStatus status = sList.get(position);
			final File file = new File(PathManager.getImgLocalPath(status
					.getOriginal_pic()));
			if (file.exists() && file.isFile()) {
				StartSystemActivity.startImgBrowse(file.getAbsolutePath(),
						activity);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				new Thread() {

					@Override
					public void run() {
						try {

							FileUtil.download(
									"http://www.travel-app.example/"
											+ status.getOriginal_pic(),
									file.getAbsolutePath());
							// Runs after 100 ms on the handler's thread, and checks the file again
							// before opening it, showing a failure toast if it is missing.
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									progressBar.setVisibility(View.GONE);
									if (file.exists() && file.isFile()) {
										StartSystemActivity.startImgBrowse(
												file.getAbsolutePath(), activity);
									} else {
										Toast.makeText(context, "文件下载失败！",
												Toast.LENGTH_LONG).show();
									}
								}
							}, 100);

						} catch (IOException e) {

							e.printStackTrace();
							handler.post(new Runnable() {
								@Override
								public void run() {
									progressBar.setVisibility(View.GONE);
									Toast.makeText(context, "文件下载失败！",
											Toast.LENGTH_LONG).show();
								}
							});
						}
						super.run();
					}

				}.start();
			}
		}

	}
}
