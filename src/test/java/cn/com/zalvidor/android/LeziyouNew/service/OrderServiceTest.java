package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import backend.Backend;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// order two dishes by phone, pay, see the paid order, ask for a refund
	@SuppressWarnings("unchecked")
	@Test
	public void orderPayAndRefund() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Calls order = new Calls();
		OrderService.order("207", "13711112222", "1,300,2", activity, order);
		MerchantOrder placed = (MerchantOrder) order.net();
		assertEquals("176.00", placed.getAmount());
		assertEquals("鄣吴农家菜馆", placed.getMerchant().getHotspotName());
		assertEquals(Integer.valueOf(1), placed.getStatus());
		String memberId = ShareValue.getSharePreferenceInstance(activity).getShareValue("member_id");
		assertEquals("13711112222", ShareValue.getSharePreferenceInstance(activity).getShareValue("member_name"));

		Calls pay = new Calls();
		OrderService.paySuccess(placed.getId() + "", placed.getOrderNo(), pay);
		assertEquals("suc", pay.net());
		Calls detail = new Calls();
		OrderService.getOrderDetail(placed.getId() + "", detail);
		MerchantOrder paid = (MerchantOrder) detail.net();
		assertEquals(Integer.valueOf(2), paid.getStatus());
		assertNotNull(paid.getCheckNo());
		assertEquals("13711112222", paid.getMember().getUserName());

		Calls refund = new Calls();
		OrderService.refundOrder(placed.getId() + "", "buyer@example.com", refund);
		assertEquals("suc", refund.net());
		Calls mine = new Calls();
		OrderService.getMemberOrderList(memberId, mine);
		List<MerchantOrder> orders = (List<MerchantOrder>) mine.net();
		assertEquals(1, orders.size());
		assertEquals(Integer.valueOf(4), orders.get(0).getStatus());
	}
}
