/*
 * Runs the status feed screen for InteractionActivity: a pull-to-refresh list of Status items, a
 * text box, and a camera button for attaching a picture. A pull sets the activity's page and calls
 * initData; showData appends the result for pages above 1 and replaces the list otherwise. A
 * picture comes either from the camera, which writes to a prepared file, or from a gallery picker,
 * using the request codes SELECT_PICTURE and REQUEST_TAKE_PHOTO. setFile recompresses and previews
 * a chosen file, submitStatus receives the text together with picFile, and onSubmitSuc clears the
 * inputs afterwards.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.InteractionActivity;
import cn.com.zalvidor.android.LeziyouNew.adapter.StatusAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.Status;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshBase;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InteractionView extends FunctionView<InteractionActivity>
		implements View.OnClickListener , PullToRefreshBase.OnRefreshListener {

	private static final long serialVersionUID = 43L;
	private PullToRefreshListView refreshListView;
	private StatusAdapter adapter;
	private List<Status> data = new ArrayList<Status>();
	/**
	 * Kept so that onDestroy can recycle the preview bitmap.
	 */
	private Bitmap bitmap;
	private EditText edtContent;
	private Button btnSend;
	private ImageView img;
	
	private TextView noData;
	
	/**
	 * The picture to attach on send, where null means none. takePhoto and setFile set it, and
	 * onSubmitSuc clears it.
	 */
	private File picFile;
	public static final int SELECT_PICTURE = 18;
	public static final int REQUEST_TAKE_PHOTO = 19;
	public InteractionView(InteractionActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.member_trends_layout, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void showData(Object... t) throws Exception {
		// Pages above 1 append; a null or empty result then changes nothing, so the existing list
		// and placeholder stay as they were.
		if (activity != null && activity.getPage() > 1) {
			if (t != null && t[0] != null) {
				@SuppressWarnings("unchecked")
				List<Status> list = (List<Status>) t[0];
				if (list != null && list.size() > 0) {
					data.addAll(list);
					adapter.notifyDataSetChanged();
					noData.setVisibility(View.GONE);
				}
			}
		} else {
			data.clear();
			if (t != null && t[0] != null) {
				@SuppressWarnings("unchecked")
				List<Status> list = (List<Status>) t[0];
				if (list != null && list.size() > 0) {
					noData.setVisibility(View.GONE);
					data.addAll(list);
					adapter.notifyDataSetChanged();
				}  else {
					noData.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
			} else {
				noData.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}
			
		}
		// Runs on every path, so the pull indicator stops even when no data arrived.
		refreshListView.onRefreshComplete();
	}

	@Override
	public void initView(View view) {
		setTitle("互动");
		noData = (TextView) view.findViewById(R.id.no_data_view);
		noData.setText("暂时没有互动内容");
		img = (ImageView) view.findViewById(R.id.btn_carema);
		edtContent = (EditText) view.findViewById(R.id.edit_text);
		btnSend = (Button) view.findViewById(R.id.btn_send);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.list_id);

		adapter = new StatusAdapter(data, refreshListView
				.getRefreshableView(),activity,progressBar);
		refreshListView.getRefreshableView().setAdapter(adapter);
		refreshListView.setOnRefreshListener(this);
		btnSend.setOnClickListener(this);
		img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String text = edtContent.getText().toString();
			if (AppMethod.isEmpty(text)) {
				showToast("说点什么吧");
				return;
			}
			// picFile may be null when no picture was chosen.
			activity.submitStatus(text,picFile);
			break;
		case R.id.btn_carema:
			showChooseImgWay();
			break;
		}
	}
	private void showChooseImgWay() {
		String[] items = { "拍照", "相册" };
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index into items: 0 opens the camera and 1 opens the
						// gallery.
						switch (which) {
						case 0:
							takePhoto();
							break;
						case 1:
							choseImg();
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("取消", null).show();
	}
	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Photos go under the app root in "img/".
		String savePath = PathManager.getAppRootPath() + "img" + "/";
		// The folder must exist before the camera app writes into it.
		File file = new File(savePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// The pattern yyMMddHHmmss gives a 12-digit name to the second, so two shots taken within
		// the same second share one file.
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
		String date = format.format(new Date(System.currentTimeMillis()));
		// Assigned before the camera returns, so picFile already names the expected output even if
		// the shot is cancelled.
		picFile = new File(savePath, date + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
		activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	// 选择图片
	private void choseImg() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, SELECT_PICTURE);
	}
	public void setFile(File file) {
		// A file that does not exist is not stored in picFile, but it still goes through the
		// decoding below.
		if (file != null && file.exists()) {
			picFile = file;
		}
		if (file == null) {
			return;
		}
		// The decoded bitmap is written back over the same file as JPEG at quality 75; if the file
		// cannot be opened for writing, it is left as it was.
		bitmap = FileUtil.getBitmap(file.getAbsolutePath());
		if (bitmap != null) {
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// The preview changes only when decoding succeeded.
		if (bitmap != null) {
			img.setBackgroundDrawable(null);
			img.setImageBitmap(bitmap);
		}
	}
	public File getPicFile() {
		return picFile;
	}
	@Override
	public void onDestroy() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		super.onDestroy();
	}
	@Override
	public void onRefresh() {
		if (activity != null) {
			// at the top: reload from the first page, otherwise load the next page
			if (refreshListView.getRefreshableView().getFirstVisiblePosition() == 0) {
				activity.setPage(1);
				activity.initData();
			} else {
				activity.setPage(activity.getPage() + 1);
				activity.initData();
			}
		}
	}
	public void onSubmitSuc() {
		edtContent.setText("");
		edtContent.setHint("在此输入内容");
		// Clears the preview and puts back the default camera icon.
		img.setBackgroundDrawable(null);
		img.setImageResource(R.drawable.btn_carema);
		picFile = null;
	}
}
