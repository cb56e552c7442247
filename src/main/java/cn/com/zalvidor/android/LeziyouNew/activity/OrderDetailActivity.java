/*
 * Loads one order by its id and binds it to the OrderDetail view. The view calls refundOrder and
 * paySuc, each of which shows progress and starts a request. Every completion hides the progress
 * bar. A successful payment returns RESULT_OK with type 1 to the caller and closes. A result from
 * request code 257 is forwarded unchanged before closing.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.OrderDetail;
import cn.com.zalvidor.android.LeziyouNew.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity implements ZalvidorListener{
	private OrderDetail orderDetail;
	private Long id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		orderDetail = new OrderDetail(this);
		initData();
	}
	
	private void initData() {
		orderDetail.showProgressBar();
		// A missing orderId becomes -1 and is sent as the string "-1".
		id = getIntent().getLongExtra("orderId", -1);
		OrderService.getOrderDetail(id+"",this);
	}
	
	@Override
	public void onDbComplete(String method, Object values) {
		
	}
	@Override
	public void onNetWorkComplete(String method, Object values) {
		orderDetail.hideProgressBar();
		if("getOrderDetail".equals(method)){
			if(values!=null){
				MerchantOrder merchantOrder = (MerchantOrder) values;
				orderDetail.bindMerchantOrder(merchantOrder);
			}
		} else if ("refundOrder".equals(method)) {
		} else if ("paySuccess".equals(method)) {
			if(values!=null){
				// The launching intent, now holding type 1, is returned as the result so the
				// caller can tell a payment apart.
				getIntent().putExtra("type", 1);
				setResult(RESULT_OK, getIntent());
				finish();
			}
		}
	}
	
	public void refundOrder(String oid,String memberTradeAccount){
		orderDetail.showProgressBar();
		OrderService.refundOrder(oid,memberTradeAccount,this);
	}
	
	public void paySuc(String id, String orderNo) {
		orderDetail.showProgressBar();
		OrderService.paySuccess(id,orderNo,this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The parent handles the result first, then a successful 257 result closes this screen
		// too.
		if (requestCode == 257 && resultCode == RESULT_OK) {
			// the refund's type 2, for the order list
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onException(Exception e) {
		orderDetail.hideProgressBar();
	}
	
	@Override
	public void onError(Exception e) {
		orderDetail.hideProgressBar();
	}
	
	@Override
	public void onCancel() {
		orderDetail.hideProgressBar();
	}
}
