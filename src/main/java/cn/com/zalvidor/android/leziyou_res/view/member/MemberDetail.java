/*
 * Shows and edits a member's profile. The constructor inflates the member detail layout as the
 * activity's content, and bindMember fills phone, nickname, QQ, email and head picture from a
 * Member. The submit button passes the edited values and head picture to the activity wrapper's
 * updateMember call. Tapping the head picture offers camera or album. takePhoto and modifyMember
 * share headPic and lastHeadPic, while setHeadPic and getHeadPic let the activity supply or read
 * the picture file.
 */
package cn.com.zalvidor.android.leziyou_res.view.member;

import android.app.Activity;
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

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader.ImageCallback;
import cn.com.zalvidor.android.leziyou_res.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Member;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.BaseFileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MemberDetail extends FunctionView<Activity> implements
		OnClickListener {
	private static final long serialVersionUID = 29L;
	private TextView tvPhone;
	private EditText tvNickName;
	private EditText tvQQ, tvEmail;
	private Button btnSubmit;

	private ImageView imgHeadPic;
	private File headPic;
	/**
	 * Last head picture known to exist, or null. modifyMember restores it when headPic was never
	 * written.
	 */
	private File lastHeadPic;

	public static final int REQUEST_TAKE_PHOTO = 1;
	public static final int SELECT_PICTURE = 2;

	public MemberDetail(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.new_member_detail,
				null);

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
		btnSubmit = (Button) view.findViewById(R.id.btn_login);
		btnSubmit.setOnClickListener(this);
		imgHeadPic.setOnClickListener(this);

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(final T... t) {
		if (t == null || t[0] == null) {
			return;
		}
		Member member = (Member) t[0];
		if (member != null) {
			bindMember(member);
		}
	}

	public void showData(Object t) {
		Member member = (Member) t;
		bindMember(member);
	}

	public void bindMember(Member member) {
		if (member == null) {
			return;
		}
		// Each field is overwritten only when the member value is non-empty, so an empty value
		// leaves whatever text the field already shows.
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
			AsyncImageLoader imageLoader = new AsyncImageLoader(activity, false);
			String url = "http://www.app-server.example/" + member.getHeadPic();
			Bitmap bitmap = imageLoader.loadDrawable(url,
					new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl) {
							if (bitmap != null) {
								imgHeadPic.setImageBitmap(bitmap);
							}
						}
					});
			// A bitmap returned at once is shown right away. Otherwise the icon_head placeholder
			// shows until the callback delivers a non-null bitmap and replaces it.
			if (bitmap != null) {
				imgHeadPic.setImageBitmap(bitmap);
			} else {
				imgHeadPic.setImageResource(R.drawable.icon_head);

			}
		} else {
			imgHeadPic.setImageResource(R.drawable.icon_head);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_head_pic) {
			showChooseImgWay();
		} else if (v.getId() == R.id.btn_login) {
			modifyMember();
		}
	}

	/**
	 * A null file is ignored and the current picture is kept. Otherwise the file becomes the one
	 * sent on submit and is previewed.
	 */
	public void setHeadPic(File headPic) {
		if (null != headPic) {
			this.headPic = headPic;
			setImg();
		}
	}

	private void setImg() {
		if (headPic != null) {
			Bitmap bitmap = BaseFileUtil.getLoacalBitmap(headPic
					.getAbsolutePath());
			if (bitmap != null) {
				imgHeadPic.setImageBitmap(bitmap);
			}
		}
	}

	private void showChooseImgWay() {
		// Item 0 starts the camera and item 1 asks the activity wrapper for a clipped image. Any
		// other index does nothing.
		final String[] items = { "拍照", "相册" };
		new AlertDialog.Builder(activity).setTitle("选择图片")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							takePhoto();
							break;
						case 1:
							activityWrapper.invoke("getClipImage", null);
							break;
						default:
							break;
						}

					}
				}).setNegativeButton("取消", null).show();
	}

	private void takePhoto() {
		// 调用系统拍照
		Intent getImageByCamera = new Intent(
				"android.media.action.IMAGE_CAPTURE");
		String sdDir = PathManager.getAppRootPath();
		String saveDir = sdDir + "img" + "/";
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		// 输出类型为文件：
		SimpleDateFormat t = new SimpleDateFormat("yyMMddHHmmss");
		String time = t.format(new Date(System.currentTimeMillis()));
		// headPic is set before the camera returns. getHeadPic therefore sees this path even if no
		// photo gets saved there; modifyMember falls back to the earlier picture in that case.
		if (headPic == null || headPic.exists()) {
			// Only an existing picture, or null, becomes the fallback. Suppose photo A is saved
			// and then a cancelled capture B leaves its file unwritten. A third capture C then
			// keeps A as lastHeadPic, not B.
			lastHeadPic = headPic;
		}
		headPic = new File(saveDir, time + ".jpg");
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(headPic));
		// 启动
		activity.startActivityForResult(getImageByCamera, REQUEST_TAKE_PHOTO);

	}

	public File getHeadPic() {
		return headPic;
	}

	private void modifyMember() {
		String email = tvEmail.getText().toString();
		String qq = tvQQ.getText().toString();
		String nickName = tvNickName.getText().toString();
		// A headPic that was never written is swapped for lastHeadPic, which may be null, so a
		// cancelled capture sends the earlier picture or none.
		if (headPic != null && !headPic.exists()) {
			headPic = lastHeadPic;
		}
		// The texts are sent as typed, empty strings included. Any checking and the update itself
		// are left to the wrapper's updateMember.
		activityWrapper.invoke("updateMember", qq, nickName, email,
				headPic);
	}
}
