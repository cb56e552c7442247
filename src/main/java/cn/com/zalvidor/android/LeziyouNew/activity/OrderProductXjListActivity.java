/*
 * Order screen for buying or checking out products, built around OrderProductList. The view calls
 * submitOrder and sendAuthcode, each of which shows progress and starts a request with this
 * activity as the listener. A placed order opens LzyPayActivity with the order and the title of
 * the launching intent. A returned auth code is kept for getAuthcode. Coming back from login
 * (request 257) makes the list check login again.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.LeziyouNew.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.view.village.OrderProductList;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * 产品-立即购买/结算
 *
 */
public class OrderProductXjListActivity extends BaseActivity implements ZalvidorListener{
	
	private OrderProductList productList;

	/**
	 * Holds the last code from the getAuthcode request, and is null until one arrives.
	 */
	private String authcode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The view is built from a wrapper around the activity. It has no content view before
		// this.
		productList = new OrderProductList(new ActivityWrapper(activity));
	}

	public void submitOrder(String merchantId,String userName,String orderStr){
		productList.showProgressBar();
		// This activity is passed to the order call both as an argument and as the listener.
		OrderService.order(merchantId,userName,orderStr,this,this);
	}
	
	@Override
	protected void onDestroy() {
		if (productList != null) {
			productList.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 257:// 登录返回
			productList.checkLogin();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDbComplete(String method, Object values) {
		
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		productList.hideProgressBar();
		if ("order".equals(method)) {
			MerchantOrder merchantOrder = (MerchantOrder) values;
			// The order counts as placed only when it comes back with an id. Otherwise nothing
			// happens after the progress is hidden.
			if(merchantOrder!=null&&merchantOrder.getId()!=null){
				ToastMsg("下订单成功，去付款吧！");
				Intent intent = new Intent(activity,LzyPayActivity.class);
				intent.putExtra("order", merchantOrder);
				// The title is forwarded from this screen's own launching intent.
				intent.putExtra("title", activity.getIntent().getStringExtra("title"));
				activity.startActivity(intent);
			}
		} else if ("getAuthcode".equals(method)) {
			// The code is stored through its string form, so a null result would throw here.
			setAuthcode(values.toString());
		}
	}
	
	public void sendAuthcode(String phone){
		productList.showProgressBar();
		MemberService.getAuthcode(phone,this);
	}
	
	@Override
	public void onException(Exception e) {
		productList.hideProgressBar();
	}
	
	@Override
	public void onError(Exception e) {
		productList.hideProgressBar();
	}
	
	@Override
	public void onCancel() {
		productList.hideProgressBar();
	}

	public String getAuthcode() {
		return authcode;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}
}
