/*
 * Changes the logged-in member's password: requireLogin gates the screen and a failed login closes
 * it. updatePwd sends the stored member_id with the old and new passwords, and the completion
 * hides the progress bar and shows the text returned for updatePassword.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.UpdatePwd;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class MemberUpdatePwdActivity extends BaseActivity implements ZalvidorListener {

	private UpdatePwd updatePwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		updatePwd = new UpdatePwd(this);

		requireLogin();

	}

	public void updatePwd(String oldPwd, String newPwd) {
		updatePwd.showProgressBar();
		// Read at each call from the member_id preference that a successful login writes.
		String memberId = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		MemberService.updatePassword(memberId, oldPwd, newPwd, this);
	}

	public void onDbComplete(String method, Object values) {

	}

	public void onNetWorkComplete(String method, Object values) {
		updatePwd.hideProgressBar();
		if ("updatePassword".equals(method)) {
			// A null result shows no toast; only the progress bar is hidden.
			if (values != null) {
				ToastMsg(values.toString());
			}
		}

	}

	public void onException(Exception e) {

	}

	public void onError(Exception e) {

	}

	public void onCancel() {

	}

	@Override
	protected void onLoginSuccess() {
		super.onLoginSuccess();

	}

	@Override
	protected void onLoginFail() {
		finish();
		super.onLoginFail();
	}

}
