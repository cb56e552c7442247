/*
 * Runs the member profile screen: it fills the phone label, the nickname, email and QQ fields and
 * the head picture from a Member, and sends the edited values to the activity on submit. The head
 * picture can be replaced by a camera shot written to a timestamped file, or by a file passed in
 * through setHeadPic. headPic holds the picture to upload and lastHeadPic the previous one, so a
 * capture that left no file falls back to the previous one at submit time.
 */
package cn.com.zalvidor.android.LeziyouNew.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader.ImageCallback;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.Member;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MemberDetail extends FunctionView<MemberDetailActivity> implements OnClickListener {
	private static final long serialVersionUID = 29L;
	private ImageView imgHeadPic;
	private TextView tvPhone;
	private EditText tvNickName;
	private EditText tvEmail;
	private EditText tvQQ;
	private Button btnSubmit;
	private Button btnCancel;
	/**
	 * Picture sent on submit; it is also the target file of the current camera capture.
	 */
	private File headPic;
	/**
	 * Previous picture, restored by modifyMember when the capture file was never written.
	 */
	private File lastHeadPic;

	public MemberDetail(MemberDetailActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.member_detail, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		imgHeadPic = (ImageView) view.findViewById(R.id.img_head_pic);
		tvPhone = (TextView) view.findViewById(R.id.txv_mobile);
		tvNickName = (EditText) view.findViewById(R.id.txt_shotName);
		tvEmail = (EditText) view.findViewById(R.id.txt_email);
		tvQQ = (EditText) view.findViewById(R.id.txt_qq);
		btnSubmit = (Button) view.findViewById(R.id.bt1_id);
		btnCancel = (Button) view.findViewById(R.id.bt2_id);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		imgHeadPic.setOnClickListener(this);
	}

	@Override
	public <T> void showData(T... t) {
		if (t != null && t[0] != null) {
			Member member = (Member) t[0];
			if (member != null) {
				bindMember(member);
			}
		}
	}

	/**
	 * Only non-empty member values overwrite a field, so blank values leave whatever the field
	 * already shows. A bitmap returned by the loader is shown at once. Otherwise the default icon
	 * stays until the callback supplies a non-null bitmap.
	 */
	private void bindMember(Member member) {
		if (member != null) {
			if (!AppMethod.isEmpty(member.getUserName())) {
				tvPhone.setText(member.getUserName());
			}
			if (!AppMethod.isEmpty(member.getQq())) {
				tvQQ.setText(member.getQq());
			}
			if (!AppMethod.isEmpty(member.getMail())) {
				tvEmail.setText(member.getMail());
			}
			if (!AppMethod.isEmpty(member.getNickName())) {
				tvNickName.setText(member.getNickName());
			}
			if (!AppMethod.isEmpty(member.getHeadPic())) {
				AsyncImageLoader imageLoader = new AsyncImageLoader(activity,
						false);
				Bitmap bitmap = imageLoader.loadDrawable("http://www.server.example/"
						+ member.getHeadPic(),
						new ImageCallback() {

							@Override
							public void imageLoaded(Bitmap imageBitmap,
													String imageUrl) {
								if (imageBitmap != null)
									imgHeadPic.setImageBitmap(imageBitmap);
							}
						});
				if (bitmap != null) {
					imgHeadPic.setImageBitmap(bitmap);
				} else {
					imgHeadPic.setImageResource(R.drawable.icon_head);
				}
			} else {
				imgHeadPic.setImageResource(R.drawable.icon_head);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_head_pic:
				showChooseImgWay();
				break;
			case R.id.bt1_id:
				modifyMember();
				break;

			case R.id.bt2_id:
				activity.finish();
				break;
		}
	}

	/**
	 * Null is ignored and the current picture is kept. A non-null file becomes the upload picture
	 * and is decoded and shown at once.
	 */
	public void setHeadPic(File headPic) {
		if (headPic != null) {
			this.headPic = headPic;
			setImg();
		}
	}

	private void setImg() {
		if (headPic != null) {
			Bitmap bitmap = FileUtil.getLoacalBitmap(headPic
					.getAbsolutePath());
			if (bitmap != null)
				imgHeadPic.setImageBitmap(bitmap);
		}
	}

	/**
	 * Item 0 starts the camera; item 1 hands the choice to the activity's getClipImage.
	 */
	private void showChooseImgWay() {
		String[] items = new String[]{"拍照", "相册"};
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								takePhoto();
								break;
							case 1:
								((MemberDetailActivity)activity).getClipImage();
								break;
						}
					}
				}).setNegativeButton("取消", null).show();

	}
	/**
	 * Request codes for results returned to the activity; takePhoto uses REQUEST_TAKE_PHOTO.
	 */
	public static final int REQUEST_TAKE_PHOTO = 1;
	public static final int SELECT_PICTURE = 2;

	/**
	 * The camera is told to write into a new file under the app root's img folder, which is
	 * created if absent. The file is named from the current time in the pattern yyMMddhhmmss, plus
	 * .jpg.
	 */
	private void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		String path = PathManager.getAppRootPath() + "img" + "/";
		File dirFile = new File(path);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddhhmmss");
		String str = sdf.format(new Date(System.currentTimeMillis()));
		// The current picture is remembered only when there is none yet or its file exists, so a
		// capture whose file was never written is not kept as the fallback. Example: with picture
		// A on disk, taking B leaves lastHeadPic as A, so if B is never written, submit sends A.
		if (headPic == null || headPic.exists()) {
			lastHeadPic = headPic;
		}
		headPic = new File(path, str + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPic));
		activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);

	}

	public File getHeadPic() {
		return headPic;
	}

	/**
	 * Reads the three editable fields; the phone label is not sent. If the chosen picture file
	 * does not exist, the previous one, which may be null, is sent instead.
	 */
	private void modifyMember() {
		String email = tvEmail.getText().toString();
		String qq = tvQQ.getText().toString();
		String nickName = tvNickName.getText().toString();
		if (headPic != null && !headPic.exists()) {
			headPic = lastHeadPic;
		}
		activity.updateMember(qq, nickName, email, headPic);
	}
}
