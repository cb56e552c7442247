/*
 * Lists the logged-in member's orders. requireLogin gates loading: onLoginSuccess calls initData,
 * which reads member_id from shared preferences and asks OrderService for the list, with this
 * activity as listener. Success, exception and error callbacks all hide the progress bar and end
 * any pull-to-refresh. Returning from an order detail screen with RESULT_OK reloads the list,
 * using the type that screen sends back.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.member.MemberOrder;
import cn.com.zalvidor.android.LeziyouNew.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

//会员中心==我的订单
public class MemberOrderListActivity extends BaseActivity implements ZalvidorListener {

	private MemberOrder memberOrder;
	 /**
	  * Request code matched in onActivityResult; a result from a screen started with it triggers a
	  * reload.
	  */
	 public static final int TYPE_ORDER_DETAIL = 0x101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		memberOrder = new MemberOrder(this);

		requireLogin();

	}

	private void initData() {
		memberOrder.showProgressBar();
		String mid = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		OrderService.getMemberOrderList(mid,this);
	}

	public void onDbComplete(String method, Object values) {

	}

	public void onNetWorkComplete(String method, Object values) {
		memberOrder.hideProgressBar();
		if ("getMemberOrderList".equals(method)) {
			// A null result leaves the current list on screen but still ends the refresh.
			if (values != null) {
				List<MerchantOrder> list = (List<MerchantOrder>) values;
				memberOrder.showList(list);
			}
			if (memberOrder.refreshListView != null) {
				memberOrder.refreshListView.onRefreshComplete();
			}
		}
	}

	public void onException(Exception e) {
		memberOrder.hideProgressBar();
		ToastMsg("网络异常");
		if (memberOrder.refreshListView != null) {
			memberOrder.refreshListView.onRefreshComplete();
		}
	}

	public void onError(Exception e) {
		memberOrder.hideProgressBar();
		ToastMsg("网络异常");
		if (memberOrder.refreshListView != null) {
			memberOrder.refreshListView.onRefreshComplete();
		}
	}

	public void onCancel() {

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			
			case TYPE_ORDER_DETAIL:
				if (memberOrder != null) {
					// Reads the type extra with a default of 0 when it is absent; data must be
					// non-null on this path.
					memberOrder.setType(data.getIntExtra("type", 0));
					initData();
				}
				break;
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onLoginSuccess() {
		super.onLoginSuccess();
		initData();
	}

	@Override
	protected void onLoginFail() {
		finish();
		super.onLoginFail();
	}

}
