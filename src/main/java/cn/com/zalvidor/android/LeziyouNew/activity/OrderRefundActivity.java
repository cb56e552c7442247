/*
 * Submits a refund request for an order and reports the outcome to the page that opened this one.
 * refundOrder shows OrderRefund's progress bar and passes the order id and member trade account to
 * OrderService, with this activity as the listener. The reply arrives in onNetWorkComplete, while
 * onException, onError and onCancel only hide the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.OrderRefund;
import cn.com.zalvidor.android.LeziyouNew.service.OrderService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * 订单退款页面
 *
 */
public class OrderRefundActivity extends BaseActivity implements ZalvidorListener{
	
	private Long id;
	private OrderRefund orderRefund;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// OrderRefund is built before any request can be sent, because every listener callback
		// uses it to hide the progress bar.
		orderRefund=new OrderRefund(this);
		
		initData();
		initView();
	}

	private void initData() {
	}

	private void initView() {
	}

	@Override
	public void onDbComplete(String method, Object values) {
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		System.out.println("haha OrderRefundActivity values:"+values);
		orderRefund.hideProgressBar();
		// Only a "refundOrder" reply of "suc" closes the page; another shows the server's message.
		// A null reply leaves it open with the progress bar already hidden.
		if("refundOrder".equals(method)){
			if("suc".equals(values)){
				ToastMsg("退款申请已提交，请等待审核");
				// The result is the same intent that started this page with type 2 added, so the
				// caller gets its own extras back along with it.
				getIntent().putExtra("type", 2);
				setResult(RESULT_OK,getIntent());
				finish();
			}else if(values!=null){
				ToastMsg(values+"");
			}
		}
		
	}
	public void refundOrder(String oid,String memberTradeAccount){
		orderRefund.showProgressBar();
		OrderService.refundOrder(oid,memberTradeAccount, this);
	}

	public void paySuc(String id,String orderNo) {
	}
	
	@Override
	public void onException(Exception e) {
		orderRefund.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		orderRefund.hideProgressBar();
	}

	@Override
	public void onCancel() {
		orderRefund.hideProgressBar();
	}
}
