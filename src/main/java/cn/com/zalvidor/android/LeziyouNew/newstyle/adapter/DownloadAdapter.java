/*
 * Lists downloadable Pack entries with their total size, the bytes already on disk and a progress
 * bar, and runs a download on a three-thread pool when a row's button is clicked. getView measures
 * the local file to fill the progress views and gives each row a status number, which
 * DownloadListener reads and changes. After a download ends with status 2, the worker unzips it.
 * The main thread then saves the pack through ORMLite with its download tag set and drops it from
 * the list. onDestroy shuts the pool and stops every item view that was clicked.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.com.zalvidor.android.LeziyouNew.itemView.DownloadItemView;
import cn.com.zalvidor.android.zhangwu.R;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadAdapter extends BaseAdapter {
	private Activity activity;
    private LayoutInflater inflater;  
    private List<Pack> data;
    private DecimalFormat decimalFormat;
    private DecimalFormat intDecimalFormat;
    /**
     * At most three download tasks run at once; tasks from further clicks wait in the pool's
     * queue.
     */
    private ExecutorService service = Executors.newFixedThreadPool(3);
    /**
     * When 1, rows hide the progress widgets and get status 3, which makes their button do
     * nothing.
     */
    private int downType = 0;
    /**
     * Holds each clicked item view once, so onDestroy can call setStop on it.
     */
    private List<DownloadItemView> downloadList;
	public DownloadAdapter(Activity activity,List<Pack> data,int downType){
		this.activity = activity;
		this.data = data;
		this.downType = downType;
		inflater = activity.getLayoutInflater();
		decimalFormat = new DecimalFormat("0.0");
		intDecimalFormat = new DecimalFormat("0");
		downloadList = new ArrayList<DownloadItemView>();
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
		DownloadItemView itemView;
		if (convertView == null) {  
	        	convertView = inflater.inflate(R.layout.download_item, null);
	        	itemView = new DownloadItemView(convertView);
	        	convertView.setTag(itemView);
	        } else {
	        	itemView = (DownloadItemView) convertView.getTag();
	        }
		Pack pack = data.get(position);
		if (!AppMethod.isEmpty(pack.getName())) {
			itemView.getTvName().setText(pack.getName());
		}
		if (pack.getSize() !=null) {
			
			itemView.getProgressBar().setMax(pack.getSize().intValue());
			// Above 1024 * 1024 the size is shown in MB, above 1024 in KB, and otherwise in bytes;
			// 3145728 gives 3.0MB and 2048 gives 2.0KB.
			if (pack.getSize() > 1024 * 1024) {
				Double tSize = pack.getSize().longValue() /1024D /1024D;
				itemView.getSize().setText(decimalFormat.format(tSize) + "MB");
			}
			else if (pack.getSize() < (1024 * 1024) && pack.getSize() > 1024) {
				Double tSize = pack.getSize().longValue() /1024D;
				itemView.getSize().setText(decimalFormat.format(tSize) + "KB");
			}
			else {
				itemView.getSize().setText(pack.getSize() + "B");
			}
		}
		if (!AppMethod.isEmpty(pack.getSrcPath()) && pack.getSize() !=null) {
			File file = new File(PathManager.getPackPath(pack.getSrcPath()));
			if (file.exists()) {
				Long length = file.length();
				itemView.getProgressBar().setProgress(length.intValue());
				if (length > 1024 * 1024) {
					Double tSize = length /1024D /1024D;
					itemView.getDownloadSize().setText(decimalFormat.format(tSize) + "MB");
				}
				else if (length < (1024 * 1024) && length > 1024 ) {
					Double tSize = length /1024D;
					itemView.getDownloadSize().setText(decimalFormat.format(tSize) + "KB");
				}
				else {
					itemView.getDownloadSize().setText(length + "B");
				}
				// Share of the pack already on disk: 1572864 bytes of 3145728 gives 0.5, shown as
				// 50%.
				Double tvPro = Double.valueOf(length+"") /Double.valueOf(pack.getSize());
				itemView.getTvProgress().setText(intDecimalFormat.format(tvPro * 100) + "%");
			}
			else {
				itemView.getDownloadSize().setText("");
				itemView.getTvProgress().setText("");
				itemView.getProgressBar().setProgress(0);
			}
		}
		else {
			itemView.getDownloadSize().setText("");
			itemView.getTvProgress().setText("");
			itemView.getProgressBar().setProgress(0);
		}
		// Status is reset on every bind, so a recycled view does not carry the state of the pack
		// it showed before.
		if (downType == 1) {
			itemView.getTvProgress().setVisibility(View.GONE);
			itemView.getDownloadSize().setVisibility(View.GONE);
			itemView.getProgressBar().setVisibility(View.GONE);
			itemView.setStatus(3);
		}
		else {
			itemView.getTvProgress().setVisibility(View.VISIBLE);
			itemView.getDownloadSize().setVisibility(View.VISIBLE);
			itemView.getProgressBar().setVisibility(View.VISIBLE);
			itemView.setStatus(-1);
		}
		itemView.getBtnDownload().setOnClickListener(new DownloadListener(position, itemView));
		return convertView;
	}
	class DownloadListener implements View.OnClickListener{
		/**
		 * Bound to the main looper so that status changes and list edits posted from the worker
		 * run on the UI thread.
		 */
		private Handler handler = new Handler(Looper.getMainLooper());
		private int position;
		private DownloadItemView itemView;
		public DownloadListener(int position,DownloadItemView itemView){
			this.position = position;
			this.itemView = itemView;
		}
		@Override
		public void onClick(View v) {
			final Pack pack = data.get(position);
			// Statuses 5 and 3 ignore clicks. Otherwise -1 and 0 become 1 and 1 becomes 0, other
			// values are kept, and a task is submitted with the new status already set.
			if (itemView.getStatus() == 5 || itemView.getStatus() == 3) {
				return;
			}
			switch (itemView.getStatus()) {
			case -1:
				itemView.setStatus(1);
				break;
			case 0:
				itemView.setStatus(1);
				break;
			case 1:
				itemView.setStatus(0);
				break;
			}
			if (!downloadList.contains(itemView)) {
				downloadList.add(itemView);
			}
			service.submit(new Runnable() {

				@Override
				public void run() {
					try {
						FileUtil.downloadForCityContinueOrPause("http://www.packs.example/" + pack.getSrcPath(), itemView, handler);
						Thread.sleep(1000);
						// Unzipping happens only if the status reads 2 after the download call
						// returns and a one-second pause; any other status ends the task with no
						// further change.
						if (itemView.getStatus() == 2) {
							// Status 5 is set before unzipping, so clicks are ignored while the
							// archive is extracted.
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									itemView.setStatus(5);
									
								}
							});
							FileUtil.unZip(PathManager.getPackPath("http://www.packs.example/" + pack.getSrcPath()), PathManager.getAppRootPath(), true);
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									// getHelper is paired with releaseHelper in the finally block,
									// which keeps ORMLite's helper count balanced even when saving
									// fails.
									DatabaseHelper helper1 = OpenHelperManager.getHelper(activity,DatabaseHelper.class);
									itemView.setStatus(3);
									pack.setDownloadTag(1);
									try {
										helper1.getPackDao().createOrUpdate(pack);
										// Removing the pack and refreshing drops its row. If
										// saving throws, the row stays and goes back to status -1.
										data.remove(pack);
										notifyDataSetChanged();
									} catch (SQLException e) {
										e.printStackTrace();
										itemView.setStatus(-1);
									} finally {
										OpenHelperManager.releaseHelper();
									}
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
						// An exception from the download, the pause or the unzip resets the row to
						// -1 on the main thread, so it can be clicked again.
						handler.post(new Runnable() {

							@Override
							public void run() {
								itemView.setStatus(-1);
							}
						});
					}
				}
			});
		}
	}
	static class ViewHolder {
		TextView tvName;
		TextView size;
		TextView downloadSize;
		ProgressBar progressBar;
		Button btnDownload;
		TextView tvProgress;
	}
	/**
	 * Stores the new mode before redrawing, so getView applies it to every visible row.
	 */
	public void notifyDataSetChanged(int downType) {
		this.downType = downType;
		super.notifyDataSetChanged();
	}
	public void onDestroy() {
		// Lets queued and running tasks finish but accepts no new ones; each tracked item view is
		// then told to stop.
		service.shutdown();
		if (downloadList == null || downloadList.size() <=0) {
			return;
		}
		for (DownloadItemView downloadItemView : downloadList) {
			if (downloadItemView != null) {
				downloadItemView.setStop(true);
			}
		}
	}
	
	
}
