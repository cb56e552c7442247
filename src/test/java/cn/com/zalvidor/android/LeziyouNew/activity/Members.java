package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.HomeChannelsTest;
import cn.com.zalvidor.android.LeziyouNew.MainActivity;
import cn.com.zalvidor.android.LeziyouNew.service.Calls;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.LeziyouNew.service.OrderService;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.domain.XjProduct;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The member tests' way in: the member tab of the started app, the screens its cells open, typing,
 * and the SMS codes the backend replacement logs.
 */
public final class Members {

	private static final StringBuffer log = new StringBuffer();

	static {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				log.append((char) b);
			}

			@Override
			public void write(byte[] b, int off, int len) {
				out.write(b, off, len);
				log.append(new String(b, off, len));
			}
		}, true));
	}

	private Members() {
	}

	/** The member tab of the app started from its launcher, once its grid is filled. */
	public static MemberMainActivity centre() {
		MainActivity main = AppTestSupport.startToHome();
		main.findViewById(R.id.firstLayout_member).performClick();
		final MemberMainActivity centre = (MemberMainActivity) AppTestSupport.tab(main, "member");
		AppTestSupport.idleUntil("the member grid", () -> grid(centre).getCount() > 2);
		return centre;
	}

	public static GridView grid(Activity centre) {
		return (GridView) centre.findViewById(R.id.grid_id);
	}

	/** Taps the centre's cell of that name and returns the screen it starts. */
	public static Activity tap(MemberMainActivity centre, String name) {
		return HomeChannelsTest.tap(grid(centre), name);
	}

	/** The next screen the app starts, opened. */
	public static Activity next(String what) {
		return AppTestSupport.open(AppTestSupport.nextStarted(what));
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
		AppTestSupport.idleUntil("the main looper", () -> true);
	}

	/** Waits for a toast with this text. */
	public static void toast(final String text) {
		AppTestSupport.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static void finished(final Activity activity) {
		AppTestSupport.idleUntil(activity.getClass().getSimpleName() + " to close", activity::isFinishing);
	}

	/** The SMS code the backend replacement issued to this phone, from its log. */
	public static String issuedCode(final String phone) {
		final Pattern p = Pattern.compile("SMS code for " + phone + ": (\\d+)");
		final String[] code = new String[1];
		AppTestSupport.idleUntil("a code for " + phone, () -> {
			Matcher m = p.matcher(log);
			while (m.find()) {
				code[0] = m.group(1);
			}
			return code[0] != null;
		});
		return code[0];
	}

	/** Logs in with phone and password on the login screen, which then closes. */
	public static void login(String phone, String pwd) {
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		click(login, R.id.pwd_login);
		type(login, R.id.edt_member_phone, phone);
		type(login, R.id.edt_memeber_pwd, pwd);
		click(login, R.id.btn_login);
		finished(login);
	}

	/** Registers phone and password through the member service, which logs the new member in. */
	public static void register(Activity activity, String phone, String pwd) {
		Calls answer = new Calls();
		MemberService.memberRegister(activity, "", phone, pwd, answer);
		assertEquals("注册成功", answer.net());
	}

	/** Saves these spots as the logged-in member's favourites, as a spot page's 收藏 does. */
	public static void saveFavs(Activity activity, Long... hotIds) {
		for (Long id : hotIds) {
			Calls answer = new Calls();
			MemberService.saveFav(id + "", pref(activity, "member_id"), answer);
			assertEquals("收藏成功", answer.net());
		}
	}

	public static String pref(Activity activity, String key) {
		return ShareValue.getSharePreferenceInstance(activity).getShareValue(key);
	}

	/** A phone number no other test uses. */
	public static String newPhone() {
		return "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	public static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * An order of two 漂流成人票 at 竹林漂流 (merchant 211) by this phone, placed through the order
	 * service, which logs its member in.
	 */
	public static MerchantOrder placeOrder(Activity activity, String phone) {
		Calls answer = new Calls();
		OrderService.order("211", phone, "3,500,2", activity, answer);
		MerchantOrder placed = (MerchantOrder) answer.net();
		assertNotNull(placed);
		return placed;
	}

	/** Reports the order paid to the replacement, as a paid Alipay answer makes the app do. */
	public static void markPaid(MerchantOrder order) {
		Calls answer = new Calls();
		OrderService.paySuccess(order.getId() + "", order.getOrderNo(), answer);
		assertNotNull(answer.net());
	}

	/** The product list's hand-over: the products in AppCache, then the order screen. */
	public static Activity orderScreen(Activity from) {
		XjProduct ticket = new XjProduct();
		ticket.setId(500L);
		ticket.setName("漂流成人票");
		ticket.setPrice("120");
		ticket.setCount(2);
		ticket.setType(3);
		List<XjProduct> products = new ArrayList<XjProduct>();
		products.add(ticket);
		AppCache.put("products", products);
		Intent intent = new Intent(from, OrderProductXjListActivity.class);
		intent.putExtra("title", "竹林漂流");
		intent.putExtra("merchantId", "211");
		return AppTestSupport.open(intent);
	}

	/** The orders a list or tab shows. */
	public static List<MerchantOrder> orders(Activity list) {
		ListView view = ((PullToRefreshListView) list.findViewById(R.id.list_id)).getRefreshableView();
		List<MerchantOrder> orders = new ArrayList<MerchantOrder>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			orders.add((MerchantOrder) view.getAdapter().getItem(i));
		}
		return orders;
	}

	/** The shown order with this id, or null. */
	public static MerchantOrder shown(Activity list, Long id) {
		for (MerchantOrder o : orders(list)) {
			if (id.equals(o.getId())) {
				return o;
			}
		}
		return null;
	}

	/** Taps the shown order with this id. */
	public static void tapOrder(Activity list, Long id) {
		ListView view = ((PullToRefreshListView) list.findViewById(R.id.list_id)).getRefreshableView();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			if (id.equals(((MerchantOrder) view.getAdapter().getItem(i)).getId())) {
				view.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("order " + id + " not shown");
	}
}
