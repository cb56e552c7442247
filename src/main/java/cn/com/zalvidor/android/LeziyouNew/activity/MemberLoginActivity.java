/*
 * Drives member login, registration and auth-code requests: each public action shows the
 * MemberLogin view's progress bar and calls a MemberService method, and one shared listener
 * receives every result. The listener hides the progress bar, branches on the method name to show
 * a toast and, for a login, store member_id and member_name in shared preferences. It then passes
 * the raw result to the view's showData.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.Member;
import cn.com.zalvidor.android.LeziyouNew.member.MemberLogin;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class MemberLoginActivity extends BaseActivity {

	private MemberLogin login;
	private String loginPhone;
	private static int MEMBER_REGIST = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		login = new MemberLogin(MemberLoginActivity.this);
	}

	/**
	 * 用户登陆
	 */
	public void login(String phone, String pwd, String authCode) {
		login.showProgressBar();
		// Saved here because the login callback receives only the id, and member_name needs the
		// phone of the most recent login call.
		loginPhone = phone;
		MemberService.memberLogin(phone, pwd, authCode, listener);
	}

	/**
	 * 用户注册
	 * 
	 * @param authcode
	 * @param phone
	 * @param pwd
	 */
	public void register(final String authcode, final String phone,
			final String pwd) {
		login.showProgressBar();
		MemberService.memberRegister(MemberLoginActivity.this, authcode, phone,
				pwd, listener);
	}

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 */
	public void getAuthcode(String phone) {
		login.showProgressBar();
		MemberService.getAuthcode(phone, listener);
	}

	/**
	 * Shared by all three requests and exposed through getZalvidorListener, so results are told
	 * apart only by the method string.
	 */
	private ZalvidorListener listener = new ZalvidorListener() {

		@Override
		public void onNetWorkComplete(String method, Object values) {
			login.hideProgressBar();
			if (method.equals("memberLogin")) {
				// Both a null result and the Long -1 count as failure; any other value is stored
				// as member_id through toString, e.g. 1234L becomes "1234".
				if (values == null || values.equals(-1L)) {
					ToastMsg("用户名或密码错误，请重试！");
				}
				else {
					ToastMsg("登录成功");
					ShareValue.getSharePreferenceInstance(activity)
							.setShareValue("member_id", values.toString());
					ShareValue.getSharePreferenceInstance(activity)
							.setShareValue("member_name", loginPhone);
				}
			}
			else if (method.equals("memberRegister")) {
				if (values != null) {
					ToastMsg(values.toString());
				}
				else {
					ToastMsg("注册失败,请稍后再试");
				}
			}
			else if ("weiboLogin".equals(method)) {
				// This branch writes only member_id; member_name keeps whatever value it had
				// before.
				if (values != null) {

					Member member = (Member) values;

					if (member != null) {
						ShareValue.getSharePreferenceInstance(activity)
								.setShareValue("member_id", ""
								+ member.getId());
						ToastMsg("登录成功");
					}

				}
				else {
					ToastMsg("登录失败,请稍候再试");
				}
			}

			// Runs for every method, including unrecognised ones, so the view sees each result; an
			// exception from showData is printed and swallowed.
			try {
				login.showData(values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onException(Exception e) {
			login.hideProgressBar();
		}

		@Override
		public void onError(Exception e) {
			login.hideProgressBar();
		}

		@Override
		public void onDbComplete(String method, Object values) {
		}

		@Override
		public void onCancel() {
		}

	};

	public ZalvidorListener getZalvidorListener() {
		return listener;
	}

	@Override
	public void onBackPressed() {
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 43 closes this screen with RESULT_OK only when AppMethod.isLogin reports a
		// logged-in member; other codes or results go straight to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 43:
				if (AppMethod.isLogin(activity)) {
					setResult(RESULT_OK);
					finish();
				}
				break;

			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
