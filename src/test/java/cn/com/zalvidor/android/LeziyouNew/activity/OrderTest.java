/*
 * Exercises ordering and what follows it through the member centre: ordering by phone and
 * verification code, ordering as a logged-in member, a failed payment, browsing the order list and
 * details, and a refund request. Screens are chained by hand. Each started intent is taken with
 * AppTestSupport.nextStarted and opened, and results go back through receiveResult with the same
 * intent. The private get helper reads the backend's JSON answer directly, so the refund test
 * checks what was stored and not only what the screens showed.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static cn.com.zalvidor.android.LeziyouNew.activity.Members.click;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.finished;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.pref;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.toast;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.zhangwu.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	// An order by phone: no number, a code typed before one was asked for, no code, a wrong code, then
	// the code the replacement issued; the order is placed and the pay screen gets it
	@Test
	public void ordersWithPhoneAndCode() {
		// Each submit click is followed by a toast check, so the cases run in a fixed order: no
		// phone, a code before any was requested, an empty code, a wrong code, and finally the
		// right code.
		String phone = Members.newPhone();
		Activity order = Members.orderScreen(Members.centre());
		click(order, R.id.sub_order);
		toast("请输入您的手机号码");
		type(order, R.id.edt_phone, phone);
		type(order, R.id.edt_memeber_confirm, "123456");
		click(order, R.id.sub_order);
		toast("您输入的验证码有误");
		// The code is read only after tv_get_confrim is clicked, and for the same phone that was
		// typed above.
		click(order, R.id.tv_get_confrim);
		String code = Members.issuedCode(phone);
		type(order, R.id.edt_memeber_confirm, "");
		click(order, R.id.sub_order);
		toast("请输入验证码");
		// The wrong code is chosen so it differs from the issued one: "111111" if the issued code
		// is "000000", otherwise "000000".
		type(order, R.id.edt_memeber_confirm, "000000".equals(code) ? "111111" : "000000");
		click(order, R.id.sub_order);
		toast("您输入的验证码有误");
		type(order, R.id.edt_memeber_confirm, code);
		click(order, R.id.sub_order);
		toast("下订单成功，去付款吧！");

		// The placed order reaches the pay screen as the serializable "order" extra, with amount
		// "240.00" and status 1.
		Intent pay = AppTestSupport.nextStarted("the pay screen");
		assertEquals(LzyPayActivity.class.getName(), pay.getComponent().getClassName());
		MerchantOrder placed = (MerchantOrder) pay.getSerializableExtra("order");
		assertEquals("240.00", placed.getAmount());
		assertEquals(Integer.valueOf(1), placed.getStatus());
		// Ordering by phone also leaves that phone in the "member_name" preference.
		assertEquals(phone, pref(order, "member_name"));
	}

	// An order as a member: 会员登录 on the order screen, the member's number shown, the order placed for it
	@Test
	public void ordersAsLoggedInMember() {
		String phone = Members.newPhone();
		Activity order = Members.orderScreen(Members.centre());
		click(order, R.id.login_tv);
		// The login intent is kept because receiveResult has to be given the same intent for the
		// result to reach the order screen.
		Intent asked = AppTestSupport.nextStarted("the login screen");
		Activity login = AppTestSupport.open(asked);
		type(login, R.id.edt_member_phone, phone);
		click(login, R.id.tv_get_confrim);
		type(login, R.id.edt_memeber_confirm, Members.issuedCode(phone));
		click(login, R.id.btn_login);
		finished(login);
		// The member id is read only after login finishes, so it is whatever the login stored.
		String member = pref(login, "member_id");
		shadowOf(order).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

		// The order screen shows layout_have_login and the member's phone only after the login
		// result is delivered to it.
		assertEquals(View.VISIBLE, order.findViewById(R.id.layout_have_login).getVisibility());
		assertEquals(phone, ((TextView) order.findViewById(R.id.tv_phone)).getText().toString());
		click(order, R.id.sub_order);
		toast("下订单成功，去付款吧！");
		assertEquals(member, pref(order, "member_id"));
	}

	// Payment with the Alipay stand-in, which answers unpaid: no pay type, then the Alipay client; the
	// failure shows and the order stays among the unpaid ones
	@Test
	public void unpaidPaymentLeavesTheOrderUnpaid() {
		Activity centre = Members.centre();
		MerchantOrder placed = Members.placeOrder(centre, Members.newPhone());
		// The order goes to LzyPayActivity with the two extras the pay screen reads: "order" and
		// "title".
		Intent intent = new Intent(centre, LzyPayActivity.class);
		intent.putExtra("order", placed);
		intent.putExtra("title", "竹林漂流");
		Activity pay = AppTestSupport.open(intent);
		// The total shows the order amount "240.00" with 元 appended.
		assertEquals("240.00元", ((TextView) pay.findViewById(R.id.total_price)).getText().toString());
		click(pay, R.id.sub_order);
		toast("请选择支付方式");
		click(pay, R.id.zfb_client_pay);
		toast("订单支付失败");
		// The payment does not complete, so the failure toast appears and the pay screen stays
		// open.
		assertFalse(pay.isFinishing());

		final Activity list = AppTestSupport.open(new Intent(centre, MemberOrderListActivity.class));
		// The unpaid list is polled until the order's id appears. It must still have status 1, the
		// same value it had on the pay screen.
		AppTestSupport.idleUntil("the unpaid orders", () -> Members.shown(list, placed.getId()) != null);
		assertEquals(Integer.valueOf(1), Members.shown(list, placed.getId()).getStatus());
	}

	// 我的订单 while logged out: the login prompt, login, the three tabs, a paid order's details
	@Test
	public void myOrdersAndDetails() {
		MemberMainActivity centre = Members.centre();
		final Activity list = Members.tap(centre, "我的订单");
		// The list opens while logged out and shows the login question. Its positive button starts
		// the login screen, and the list loads only once the login result reaches it.
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你当前未登录，是否现在登录？", shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent asked = AppTestSupport.nextStarted("the login screen");
		Activity login = AppTestSupport.open(asked);
		// Switches to password login with a fixed number and password instead of a fresh phone and
		// code.
		click(login, R.id.pwd_login);
		type(login, R.id.edt_member_phone, "13800000000");
		type(login, R.id.edt_memeber_pwd, "123456");
		click(login, R.id.btn_login);
		finished(login);
		shadowOf(list).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

		// Order 2 on the first tab opens details with three rows in corder_content_linear and a 付款
		// button.
		AppTestSupport.idleUntil("the unpaid tab", () -> Members.shown(list, 2L) != null);
		Members.tapOrder(list, 2L);
		final Activity unpaid = Members.next("an unpaid order's details");
		AppTestSupport.idleUntil("the details", () -> text(unpaid, R.id.order_no_other).equals("201306020002"));
		// the item heading, the tickets and the total
		assertEquals(3, ((LinearLayout) unpaid.findViewById(R.id.corder_content_linear)).getChildCount());
		assertEquals("付款", text(unpaid, R.id.btn_order));

		// For this account the third tab is empty and says so in a toast. The second tab then
		// lists paid order 1, whose details show a check number, a visible QR image and a 退款
		// button.
		click(list, R.id.radio_third);
		toast("暂无失效订单");
		click(list, R.id.radio_second);
		Members.tapOrder(list, 1L);
		final Activity paid = Members.next("a paid order's details");
		AppTestSupport.idleUntil("the check number", () -> text(paid, R.id.order_pwd).equals("83920417"));
		AppTestSupport.idleUntil("the QR code", () -> paid.findViewById(R.id.barcode_img).getVisibility() == View.VISIBLE);
		assertEquals("退款", text(paid, R.id.btn_order));
	}

	// 退款 of a paid order: no account, a malformed one, then an e-mail, which the replacement
	// gets as the refund account; the details close and the list reloads at the tab the refund
	// gives; a second refund of it shows the replacement's refusal
	@Test
	public void asksForARefund() throws Exception {
		Activity centre = Members.centre();
		MerchantOrder placed = Members.placeOrder(centre, Members.newPhone());
		// markPaid puts the fresh order among the paid ones, and that list is opened directly with
		// the "type" extra 1.
		Members.markPaid(placed);
		Intent paidTab = new Intent(centre, MemberOrderListActivity.class);
		paidTab.putExtra("type", 1);
		final Activity list = AppTestSupport.open(paidTab);
		AppTestSupport.idleUntil("the paid orders", () -> Members.shown(list, placed.getId()) != null);
		Members.tapOrder(list, placed.getId());
		// The details intent is kept so the list can later receive the details' result for it.
		Intent asked = AppTestSupport.nextStarted("the order's details");
		final Activity detail = AppTestSupport.open(asked);
		AppTestSupport.idleUntil("the details", () -> text(detail, R.id.order_no_other).equals(placed.getOrderNo()));
		click(detail, R.id.btn_order);
		Intent refundAsked = AppTestSupport.nextStarted("the refund screen");
		Activity refund = AppTestSupport.open(refundAsked);
		click(refund, R.id.zfb_submit_btn);
		toast("请输入您的支付宝账号");
		type(refund, R.id.zfb_edit, "buyer at example");
		click(refund, R.id.zfb_submit_btn);
		toast("您输入的支付宝账号格式不正确");
		type(refund, R.id.zfb_edit, "buyer@example.com");
		click(refund, R.id.zfb_submit_btn);
		toast("退款申请已提交，请等待审核");
		finished(refund);
		// Results are handed back in order, refund to details and then details to list. After that
		// the list has to show the radio_third tab with the order in it.
		shadowOf(detail).receiveResult(refundAsked, shadowOf(refund).getResultCode(), shadowOf(refund).getResultIntent());
		finished(detail);
		shadowOf(list).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		AppTestSupport.idleUntil("the list reloaded at 失效 with the order", () -> ((RadioButton) list.findViewById(R.id.radio_third)).isChecked()
				&& Members.shown(list, placed.getId()) != null);

		// Reopening the refund screen from the same intent asks about the same order again. This
		// time the request is refused and the screen stays open.
		Activity again = AppTestSupport.open(refundAsked);
		type(again, R.id.zfb_edit, "buyer@example.com");
		click(again, R.id.zfb_submit_btn);
		toast("订单不能退款");
		assertFalse(again.isFinishing());

		JSONObject seen = get("http://www.travelapi.example/api/v1/mer_order!get.action?id=" + placed.getId())
				.getJSONObject("data").getJSONObject("merchantOrder");
		// The stored order must now have status 5 and keep the account as memberTradeAccount.
		assertEquals(5, seen.getIntValue("status"));
		assertEquals("buyer@example.com", seen.getString("memberTradeAccount"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The "\\A" delimiter matches only at the start of input, so Scanner.next returns the whole
	 * UTF-8 body as one token, which is then parsed as a JSON object. An empty body makes next
	 * throw. The finally block closes the stream even when parsing fails.
	 */
	private static JSONObject get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			in.close();
		}
	}
}
