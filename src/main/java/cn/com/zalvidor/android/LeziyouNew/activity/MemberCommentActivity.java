/*
 * Shows the logged-in member's comments. onCreate builds the MemberComment view and asks for
 * login; onLoginSuccess then calls initData, which fetches comments for the stored member_id.
 * onNetWorkComplete shows the list or, for a deleteCommnet result, toasts the returned message.
 * Each failure callback hides the progress bar, and a failed login closes the activity.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.MemberComment;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * 评论中心
 */
public class MemberCommentActivity extends BaseActivity implements ZalvidorListener {

	/**
	 * @param savedInstanceState
	 * @see cn.com.zalvidor.android.LeziyouNew.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new MemberComment(this);
		requireLogin();
	}

	protected void initData() {
		functionView.showProgressBar();
		String member_id = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		// The stored member_id must be numeric; Long.valueOf throws NumberFormatException on null
		// or on other text.
		MemberService.getCommen(Long.valueOf(member_id), this);
	}

	@Override
	public void onDbComplete(String type, Object resultList) {

	}

	@Override
	public void onNetWorkComplete(String type, Object resultList) {
		functionView.hideProgressBar();
		{
			// Every type other than deleteCommnet is treated as the comment list.
			if ("deleteCommnet".equals(type)) {
				if (resultList != null) {
					this.ToastMsg(resultList.toString());
				}
			} else {
				try {
					functionView.showData(resultList);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onException(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onCancel() {
		functionView.hideProgressBar();
	}

	@Override
	protected void onLoginSuccess() {
		initData();
		super.onLoginSuccess();
	}

	@Override
	protected void onLoginFail() {
		finish();
		super.onLoginFail();
	}

}
