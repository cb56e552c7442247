/*
 * Holds the widgets of one download row and keeps that row's download status and stop flag. The
 * constructor binds the name, size, downloaded size, button, progress text and progress bar
 * through initView. setStatus records a status code and relabels the button to match, while the
 * stop flag is only stored and read back.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.view.AbItemView;

public class DownloadItemView extends AbItemView{
	
	TextView tvName;
	
	Button btnDownload;
	
	ProgressBar progressBar;
	
	TextView tvProgress;
	TextView size;
	TextView downloadSize;
	/**
	 * Status codes run from -1 to 5, and setBtnText gives each of them its own button label.
	 */
	public static final int STATUS_PREPARE = -1;
	
	public static final int STATUS_PAUSE = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_DOWNLOAD_FINISH = 2;
	public static final int STATUS_FINISH = 3;
	public static final int STATUS_ERROR = 4;
	public static final int STATUS_ZIPING = 5;
	
	/**
	 * Starts at 0, which equals STATUS_PAUSE, but the button keeps its layout text until setStatus
	 * is first called.
	 */
	int status;
	
	public TextView getDownloadSize()
	{
		return downloadSize;
	}

	public TextView getSize()
	{
		return size;
	}

	public DownloadItemView(View view){
		initView(view);
	}
	public void initView(View view){
		tvName = (TextView) view.findViewById(R.id.title);
		size = (TextView) view.findViewById(R.id.size);
		downloadSize = (TextView) view.findViewById(R.id.nowsize);
		btnDownload = (Button) view.findViewById(R.id.btn_download);
		tvProgress = (TextView) view.findViewById(R.id.txt_progress);
		progressBar	= (ProgressBar) view.findViewById(R.id.rectangleProgressBar);
	}
	
	public TextView getTvName() {
		return tvName;
	}
	public TextView getTvProgress()
	{
		return tvProgress;
	}
	public ProgressBar getProgressBar()
	{
		return progressBar;
	}
	public Button getBtnDownload() {
		return btnDownload;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
		// Relabelling reads btnDownload, so initView must have run first; the constructor makes
		// sure of this.
		setBtnText();
	}
	private void setBtnText(){
		switch (status) {
		case STATUS_PREPARE:
			btnDownload.setText("下载");
			break;
		case STATUS_PAUSE:
			btnDownload.setText("暂停");
			break;
		case STATUS_DOWNLOADING:
			btnDownload.setText("正在下载");
			break;
		case STATUS_DOWNLOAD_FINISH:
			btnDownload.setText("下载完成");
			break;
		case STATUS_FINISH:
			btnDownload.setText("完成");
			break;
		case STATUS_ERROR:
			btnDownload.setText("下载出错");
			break;
			
		case STATUS_ZIPING:
			btnDownload.setText("正在解压");
			break;
		// A code outside -1 to 5 is still stored, but the button keeps its current text.
		default:
			break;
		}
	}
	boolean stop;
	public boolean isStop()
	{
		return stop;
	}
	public void setStop(boolean stop)
	{
		this.stop = stop;
	}
}
