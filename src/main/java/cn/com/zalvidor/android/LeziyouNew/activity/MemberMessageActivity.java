/*
 * Shows the member message view only to a logged-in member: requireLogin runs after the view is
 * built, and a failed login closes the screen.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.MemberMessage;

public class MemberMessageActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		functionView = new MemberMessage(this);

		requireLogin();
	}

	@Override
	protected void onDestroy() {
		// functionView is the base-class field set in onCreate; its onDestroy runs before the
		// activity's own.
		functionView.onDestroy();
		super.onDestroy();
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
