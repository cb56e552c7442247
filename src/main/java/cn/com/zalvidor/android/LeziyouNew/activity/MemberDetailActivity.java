/*
 * Shows and edits the member's profile. onCreate builds MemberDetail and asks for login. On
 * success it shows the progress bar and requests the details from MemberService, with this
 * activity as listener. The network callbacks hide the bar and then either fill the form or toast
 * the reply to an update. The head picture comes either from the camera, which writes to the file
 * MemberDetail holds, or from an album pick resolved to a file. A failed login closes the screen.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.MemberDetail;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.io.File;

/**
 * 个人资料: the member's profile, loaded after login and saved from the form.
 */
public class MemberDetailActivity extends BaseActivity implements ZalvidorListener {

	private MemberDetail memberDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		memberDetail = new MemberDetail(this);
		functionView = memberDetail;
		requireLogin();
	}

	/**
	 * Both loading and saving use the id that login stored in shared preferences, so each one
	 * works only after a login.
	 */
	private String getMemberId() {
		return ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
	}

	/** Picks a head picture from the album, cropped square. */
	public void getClipImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// These extras ask the picker for a square crop (aspect 1:1); the picker app decides
		// whether to honour them.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		startActivityForResult(intent, MemberDetail.SELECT_PICTURE);
	}

	public void updateMember(String qq, String nickName, String email, File headPic) {
		memberDetail.showProgressBar();
		// MemberService.updateDetail takes email before nickName, the reverse of this method's
		// parameter order.
		MemberService.updateDetail(getMemberId(), qq, email, nickName, headPic, this);
	}

	@Override
	protected void onLoginSuccess() {
		super.onLoginSuccess();
		memberDetail.showProgressBar();
		// This runs only after login succeeds, so the member id that getMemberId reads has been
		// stored.
		MemberService.getMemberDetail(getMemberId(), this);
	}

	@Override
	protected void onLoginFail() {
		// The screen is finished before the base class handles the failure.
		finish();
		super.onLoginFail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == MemberDetail.REQUEST_TAKE_PHOTO) {
				// The camera has written into the file MemberDetail already holds, so that same
				// file is passed back in to show the new photo.
				memberDetail.setHeadPic(memberDetail.getHeadPic());
			} else if (requestCode == MemberDetail.SELECT_PICTURE && data != null && data.getData() != null) {
				// The null checks skip picks that return no URI; getFile itself can still return
				// null.
				memberDetail.setHeadPic(getFile(data.getData()));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private File getFile(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
		} finally {
			cursor.close();
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		memberDetail.hideProgressBar();
		// The method name tells the two requests apart. The profile is shown whatever it holds; an
		// update reply is toasted only when it is non-null.
		if ("getMemberDetail".equals(method)) {
			memberDetail.showData(values);
		} else if ("updateDetail".equals(method) && values != null) {
			ToastMsg(values.toString());
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onException(Exception e) {
		// Each failure path, like onCancel below, only hides the progress bar and leaves the form
		// as it was.
		memberDetail.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		memberDetail.hideProgressBar();
	}

	@Override
	public void onCancel() {
		memberDetail.hideProgressBar();
	}
}
