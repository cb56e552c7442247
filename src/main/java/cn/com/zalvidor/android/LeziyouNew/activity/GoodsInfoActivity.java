/*
 * Shows a shop's details in GoodsInfo and lets a logged-in member save it as a favourite. addFav
 * reads the serialized "hotspot" extra and sends its id, with the stored member id, to
 * MemberService.saveFav. When no one is logged in it calls requireLogin instead. onLoginSuccess
 * then calls addFav again before the base handling runs. A non-empty reply to saveFav is shown as
 * a toast.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.GoodsInfo;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * 购物详情页面
 * @see GoodsInfo
 *
 */
public class GoodsInfoActivity extends BaseActivity implements ZalvidorListener {

	///业务层view
	private GoodsInfo goodsInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		goodsInfo = new GoodsInfo(new ActivityWrapper(this));
	}

	/** 收藏 the shop shown, as XianjuHotspotInfoActivity does; login first. */
	public void addFav() {
		if (AppMethod.isLogin(this)) {
			Hotspot hotspot = (Hotspot) getIntent().getSerializableExtra("hotspot");
			// The launching intent must carry the "hotspot" extra; the id is turned into a string
			// by appending "".
			MemberService.saveFav(hotspot.getId() + "", ShareValue.getSharePreferenceInstance(this).getShareValue("member_id"), this);
		} else {
			requireLogin();
		}
	}

	@Override
	protected void onLoginSuccess() {
		// Running addFav before the base handling saves the favourite the user asked for as soon
		// as login completes.
		addFav();
		super.onLoginSuccess();
	}

	@Override
	public void onNetWorkComplete(String method, Object result) {
		// Only saveFav replies are shown, and an empty reply text is skipped.
		if ("saveFav".equals(method) && result != null && !"".equals(result.toString()))
			ToastMsg(result.toString());
	}

	@Override
	public void onDbComplete(String method, Object result) {
	}

	@Override
	public void onException(Exception e) {
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onCancel() {
	}
}
