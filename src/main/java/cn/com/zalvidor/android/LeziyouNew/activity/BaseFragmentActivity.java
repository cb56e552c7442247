/*
 * A FragmentActivity base that gates a screen on login and opens the ORMLite helper. A subclass
 * calls requireLogin. If the user is logged in, onLoginSuccess runs at once. Otherwise a dialog
 * either finishes the activity or opens MemberLoginActivity for a result, which onActivityResult
 * checks again before calling one of the two empty hooks.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public class BaseFragmentActivity extends FragmentActivity {
	protected int CURRENTTHEME = 5;
	private boolean isLoginDialogShow;

	protected void requireLogin() {
		if (!AppMethod.isLogin(this)) {
			showLoginDialog();
		} else {
			onLoginSuccess();
		}
	}

	private void showLoginDialog() {
		isLoginDialogShow = true;
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("你当前未登录，是否现在登录？")
				.setNegativeButton("否",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})
				.setPositiveButton("是",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								isLoginDialogShow = false;
								Intent intent = new Intent(BaseFragmentActivity.this,
										MemberLoginActivity.class);
								startActivityForResult(intent,
										LOGIN_REQUEST_CODE);
							}
						}).create();
		// Neither an outside touch nor back closes the dialog, so the user must pick one of the
		// two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	protected void onLoginSuccess() {
	}

	protected void onLoginFail() {
	}

	public static final int LOGIN_REQUEST_CODE = 0x110;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as a cancelled login screen, calls neither hook.
		if (requestCode == LOGIN_REQUEST_CODE
				&& resultCode == Activity.RESULT_OK) {
			if (AppMethod.isLogin(this)) {
				onLoginSuccess();
			} else {
				onLoginFail();
			}
		}
		// Every result, login or not, still reaches the superclass.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// ORMLite 相关
	public DatabaseHelper getHelper() {
        // Uses the application context, so the helper is not tied to this activity instance.
        return OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
    }
}
