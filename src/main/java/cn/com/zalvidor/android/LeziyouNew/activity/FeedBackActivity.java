/*
 * Sends user feedback. onCreate installs a FeedBack as functionView. addFeedBack shows progress,
 * looks up the app version name and submits the email, text and version through SettingService.
 * The network callback treats a non-null Long other than -1 as success: it shows a thank-you toast
 * and finishes. Anything else shows a retry toast.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.SettingService;
import cn.com.zalvidor.android.LeziyouNew.setting.FeedBack;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class FeedBackActivity extends BaseActivity implements ZalvidorListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new FeedBack(this);
	}

	public void addFeedBack(String email, String feedBack) {
		functionView.showProgressBar();
		try {
			String version = AppMethod.getAppVersionName(this);
			SettingService.addFeedBack(email, feedBack, version, this);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDbComplete(String methodName, Object obj) {

	}

	@Override
	public void onNetWorkComplete(String methodName, Object obj) {
		functionView.hideProgressBar();
		if (obj != null) {
			// For example, a result of 42 shows thanks and closes the screen, while -1 or null
			// falls through to the retry toast.
			Long result = (Long) obj;
			if (result != -1L) {
				ToastMsg("感谢您提的宝贵意见");
				finish();
				return;
			}
		}
		ToastMsg("提交失败，请重试");
	}

	@Override
	public void onException(Exception e) {
		functionView.hideProgressBar();
		ToastMsg("提交失败，请重试");
	}

	@Override
	public void onError(Exception e) {
		functionView.hideProgressBar();
		ToastMsg("提交失败，请重试");
	}

	@Override
	public void onCancel() {

	}
}
