package com.alipay.android.app.sdk;

import static cn.com.zalvidor.android.LeziyouNew.activity.Members.click;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.activity.LzyPayActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.MemberOrderListActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.Members;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.zhangwu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A paid order: only test code in the stand-in's package can make the Alipay stand-in pay. The app then
 * reports the order done to the replacement and shows it among the paid ones.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderTest {

	@Before
	public void pays() {
		AliPay.paid = true;
	}

	@After
	public void unpaid() {
		AliPay.paid = false;
	}

	// the pay screen after ordering: the Alipay client, then the paid tab of my orders, opened once
	@Test
	public void payScreenMarksTheOrderPaid() {
		Activity centre = Members.centre();
		MerchantOrder placed = Members.placeOrder(centre, Members.newPhone());
		Intent intent = new Intent(centre, LzyPayActivity.class);
		intent.putExtra("order", placed);
		Activity pay = AppTestSupport.open(intent);
		click(pay, R.id.zfb_client_pay);
		Intent next = AppTestSupport.nextStarted("my orders");
		assertEquals(MemberOrderListActivity.class.getName(), next.getComponent().getClassName());
		final Activity list = AppTestSupport.open(next);
		AppTestSupport.idleUntil("the paid order", () -> Members.shown(list, placed.getId()) != null);
		assertEquals(Integer.valueOf(2), Members.shown(list, placed.getId()).getStatus());
		assertNull("my orders open once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// 付款 on an unpaid order's details: the details close and my orders show it paid
	@Test
	public void orderDetailPaysTheOrder() {
		Activity centre = Members.centre();
		MerchantOrder placed = Members.placeOrder(centre, Members.newPhone());
		final Activity list = AppTestSupport.open(new Intent(centre, MemberOrderListActivity.class));
		AppTestSupport.idleUntil("the unpaid order", () -> Members.shown(list, placed.getId()) != null);
		Members.tapOrder(list, placed.getId());
		Intent asked = AppTestSupport.nextStarted("the order's details");
		final Activity detail = AppTestSupport.open(asked);
		AppTestSupport.idleUntil("the details",
				() -> ((TextView) detail.findViewById(R.id.order_no_other)).getText().toString().equals(placed.getOrderNo()));
		click(detail, R.id.btn_order);
		toast("支付成功");
		Members.finished(detail);
		shadowOf(list).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		AppTestSupport.idleUntil("the order among the paid",
				() -> Members.shown(list, placed.getId()) != null && Members.shown(list, placed.getId()).getStatus() == 2);
	}
}
