/*
 * Shows the member main page: onCreate builds the MemberMain view and requests the channel list
 * for a fixed channel id, with this activity as listener. Both database and network completions
 * pass their values straight to showData. onResume refreshes the view's login flag, so it reflects
 * logins made on screens opened from here.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.view.member.MemberMain;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class MemberMainActivity extends BaseActivity implements ZalvidorListener {

	private MemberMain memberMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		memberMain = new MemberMain(new ActivityWrapper(activity));

		Long channelId = 1503590L;
		ChannelService.getChannelList(channelId, activity, this);

	}

	protected void onResume() {
		if (memberMain != null) {
			memberMain.setIsLogin(AppMethod.isLogin(activity));
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Neither completion callback checks the method name, so every result from ChannelService
	 * reaches showData unchanged.
	 */
	public void onDbComplete(String method, Object values) {
		memberMain.showData(values);
	}

	public void onNetWorkComplete(String method, Object values) {
		memberMain.showData(values);
	}

	public void onException(Exception e) {

	}

	public void onError(Exception e) {

	}

	public void onCancel() {

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

}
