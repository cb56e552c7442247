/*
 * Runs the payment screen around an LzyPay view built on an ActivityWrapper. paySuc shows the
 * progress bar and reports a payment to OrderService with the order id and order number. A
 * non-null "paySuccess" reply moves the view to the order list. Only that reply and onException
 * hide the bar; onError and onCancel are empty.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.view.village.LzyPay;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

public class LzyPayActivity extends BaseActivity implements ZalvidorListener{
	private LzyPay lzyPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		lzyPay = new LzyPay( new ActivityWrapper(activity));
	}

	@Override
	protected void onDestroy() {
		// The null check lets onDestroy run even if lzyPay was never assigned.
		if (null != lzyPay) {
			lzyPay.onDestroy();
		}
		super.onDestroy();
	}	
	
	
	public void paySuc(String oid,String orderNo){
		lzyPay.showProgressBar();
		OrderService.paySuccess(oid, orderNo, this);
	}
	
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onDbComplete(String method, Object values) {
		
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onException(Exception e) {
		lzyPay.hideProgressBar();
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		lzyPay.hideProgressBar();
		if ("paySuccess".equals(method)) {
			if (values != null){
				lzyPay.startOrderList();
			}
		}
	}


}
