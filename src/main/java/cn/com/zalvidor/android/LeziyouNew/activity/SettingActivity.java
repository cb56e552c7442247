/*
 * Runs the settings screen. onCreate builds a Setting view, reads the channel id from the "cid"
 * extra (0 when absent) and asks ChannelService for that channel's list. getSoftManage asks
 * SettingService for update information. Its "checkUpdate" reply is compared with the installed
 * version, which leads either to a download dialog or to a toast saying the app is current.
 * Channel data can arrive through both the database and the network callbacks, and each of them
 * hides the progress bar first.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.SoftManage;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.LeziyouNew.service.SettingService;
import cn.com.zalvidor.android.LeziyouNew.setting.Setting;
import cn.net.torsalix.android.api.common.StartSystemActivity;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class SettingActivity extends BaseActivity implements ZalvidorListener {
	protected Long channelId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		functionView = new Setting(this);
		channelId = this.activity.getIntent().getLongExtra("cid", 0L);
		initData();
	}

	protected void initData() {
		functionView.showProgressBar();
		ChannelService.getChannelList(channelId, activity, this);
	}

	public void getSoftManage() {
		functionView.showProgressBar();
		SettingService.checkUpdate(this);
	}


	@Override
	public void onDbComplete(String method, Object values) {
		functionView.hideProgressBar();
		if ("getChannelList".equals(method)) {
			try {
				functionView.showData(values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		functionView.hideProgressBar();
		if ("getChannelList".equals(method)) {
			try {
				functionView.showData(values);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if ("checkUpdate".equals(method)) {
			// A null reply means no newer release exists, so a toast reports that none was found.
			if(values==null){
				ToastMsg("没有发现新版本");
			}else{
				SoftManage manage = (SoftManage) values;
				checkUpdate(manage);
			}
		}
	}

	private void checkUpdate(final SoftManage manage) {
		if (manage != null) {
			try {
				// Versions are compared as whole numbers once the dots are removed. For example,
				// "2.1.0" becomes 210 and "2.0.9" becomes 209, and since 210 > 209 the update is
				// offered.
				String apiVersion = manage.getVersion().replace(".", "");
				String nowSersion = AppMethod.getAppVersionName(this).replace(".", "");
				// A non-numeric version throws NumberFormatException here. It is caught below and
				// only logged, so neither the dialog nor the toast appears.
				Long api = Long.valueOf(apiVersion);
				Long now = Long.valueOf(nowSersion);
				if (api > now) {
					showUpdateDialog(manage);
				} else {
						ToastMsg("您安装已经是最新版本");
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	private void showUpdateDialog(final SoftManage manage) {
		// The positive button only dismisses the dialog. The negative button passes an address
		// built from the release's file path to StartSystemActivity.openSite.
		new AlertDialog.Builder(this)
				.setTitle("发现新版本")
				.setMessage("版本更新内容："+manage.getDes())
				.setPositiveButton("以后更新", null)
				.setNegativeButton("现在更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StartSystemActivity.openSite(activity, "http://www.app-vendor.example/"+manage.getFilePath());
					}
				}).create().show();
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
}
