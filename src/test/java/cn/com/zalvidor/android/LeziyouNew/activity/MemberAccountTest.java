/*
 * Walks the member account flows through the Members helpers: the member centre's grid, password
 * and SMS login, registration, Weibo login and binding, password change and the profile. Each flow
 * types into fields, clicks, then waits for a toast and for the screen to finish. Login results
 * are read back from the member_id and member_name preferences. New numbers from
 * Members.newPhone() keep each registration apart from accounts already known to the backend,
 * while 13800000000 with password 123456 is the account the login tests expect to exist.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static cn.com.zalvidor.android.LeziyouNew.activity.Members.click;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.finished;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.pref;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.toast;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.core.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest {

	// The centre's grid, password login (wrong, right), logout
	@Test
	public void centreLogsInWithPasswordAndOut() {
		MemberMainActivity centre = Members.centre();
		GridView grid = Members.grid(centre);
		// Read from the Channel items, not the views, so these are the data names of the cells.
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			names.add(((Channel) grid.getItemAtPosition(i)).getChannelName());
		}
		assertTrue(names.toString(), names.contains("我的订单") && names.contains("离线下载") && names.contains("微博绑定"));
		// While nobody is logged in, the last cell is 会员登录.
		assertEquals("会员登录", names.get(names.size() - 1));

		Activity login = Members.tap(centre, "会员登录");
		click(login, R.id.pwd_login);
		type(login, R.id.edt_member_phone, "13800000000");
		type(login, R.id.edt_memeber_pwd, "1234567");
		click(login, R.id.btn_login);
		// A wrong password shows the error toast and keeps the login screen open for another try.
		toast("用户名或密码错误，请重试！");
		assertFalse(login.isFinishing());
		type(login, R.id.edt_memeber_pwd, "123456");
		click(login, R.id.btn_login);
		toast("登录成功");
		finished(login);
		// The login writes member_id and member_name into the shared preferences the centre reads
		// from.
		assertEquals("1", pref(centre, "member_id"));
		assertEquals("13800000000", pref(centre, "member_name"));

		// Called directly so the centre rebuilds its grid for the logged-in member.
		centre.onResume();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			// The labels are read from the rendered views, because the logged-in labels 注销 and
			// 个人资料 are what the adapter shows.
			shown.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_gridview_text)).getText().toString());
		}
		// Each label must appear exactly once, so a grid rebuilt twice on resume fails here.
		assertEquals(shown.toString(), 1, Collections.frequency(shown, "注销"));
		assertEquals(shown.toString(), 1, Collections.frequency(shown, "个人资料"));
		int last = grid.getCount() - 1;
		assertEquals("注销", shown.get(last));
		// Clicking the last cell, 注销, logs out and removes member_id from the preferences.
		grid.performItemClick(null, last, last);
		toast("注销成功");
		assertNull(pref(centre, "member_id"));
	}

	// Login by SMS code: a short number, no code, a wrong code, then the code the replacement issued
	@Test
	public void logsInWithTheSmsCode() {
		String phone = Members.newPhone();
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		// A seven-digit number is rejected before any code is requested.
		type(login, R.id.edt_member_phone, "1380000");
		click(login, R.id.tv_get_confrim);
		toast("请输入正确手机号码！");
		type(login, R.id.edt_member_phone, phone);
		// A valid number with an empty code field is rejected at login with the 请输入验证码 toast.
		click(login, R.id.btn_login);
		toast("请输入验证码");
		click(login, R.id.tv_get_confrim);
		// issuedCode waits for the printed "SMS code for <phone>" line and takes the last match,
		// so a second request for the same number would win.
		String code = Members.issuedCode(phone);
		// The wrong code is chosen to differ from the issued one: 111111 when the issued code is
		// 000000, otherwise 000000.
		type(login, R.id.edt_memeber_confirm, "000000".equals(code) ? "111111" : "000000");
		click(login, R.id.btn_login);
		toast("用户名或密码错误，请重试！");
		type(login, R.id.edt_memeber_confirm, code);
		click(login, R.id.btn_login);
		toast("登录成功");
		finished(login);
		assertEquals(phone, pref(login, "member_name"));
	}

	// Registration on MemberRegistActivity (a taken number, then a new one, which then logs in) and on the
	// login screen's panel (a mismatched confirmation, then the same password twice)
	@Test
	public void registers() {
		String phone = Members.newPhone();
		MemberRegistActivity regist = Robolectric.buildActivity(MemberRegistActivity.class).setup().get();
		// 13800000000 is already registered, so the screen stays open after the toast.
		type(regist, R.id.edt_member_phone, "13800000000");
		type(regist, R.id.edt_memeber_pwd, "secret1");
		type(regist, R.id.edt_confirm_pwd, "secret1");
		click(regist, R.id.btn_regist);
		toast("该手机号已注册");
		assertFalse(regist.isFinishing());
		type(regist, R.id.edt_member_phone, phone);
		click(regist, R.id.btn_regist);
		toast("注册成功");
		finished(regist);
		// The new member's id, saved before logging in again with the same number and password.
		String id = pref(regist, "member_id");
		Members.login(phone, "secret1");
		// Logging in again must give back the same id, so registration and login refer to one
		// account.
		assertEquals(id, pref(regist, "member_id"));

		String other = Members.newPhone();
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		click(login, R.id.pwd_login);
		// login_sign turns the login panel into a registration panel, which the button text 注册
		// shows.
		click(login, R.id.login_sign);
		assertEquals("注册", ((Button) login.findViewById(R.id.btn_login)).getText().toString());
		type(login, R.id.edt_member_phone, other);
		type(login, R.id.edt_memeber_pwd, "secret2");
		// A confirmation that differs from the password is rejected before any request is made.
		type(login, R.id.edt_memebe_conf_pwd, "secret3");
		click(login, R.id.btn_login);
		toast("两次输入密码不一致，请重新输入！");
		type(login, R.id.edt_memebe_conf_pwd, "secret2");
		click(login, R.id.btn_login);
		toast("注册成功");
		finished(login);
		// A second new number must get an id different from the first registration's.
		assertNotEquals(id, pref(login, "member_id"));
		assertEquals(other, pref(login, "member_name"));
	}

	// Weibo login: the sign-in screen's user becomes a member and is logged in
	@Test
	public void logsInWithWeibo() {
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		click(login, R.id.layout_login_sina);
		// Opens the next screen the app started, the sign-in screen, whose user comes back as
		// sinaweibo_user.
		Members.next("the sign-in screen");
		toast("登录成功");
		finished(login);
		assertNotNull(pref(login, "member_id"));
		assertEquals("sinaweibo_user", pref(login, "member_name"));
	}

	// Password change from the channel: a wrong old password, a mismatched confirmation, then the change, and
	// the new password logs in
	@Test
	public void changesThePassword() {
		String phone = Members.newPhone();
		Activity home = Members.centre();
		// Registering through the service also logs the new member in, which the password screen
		// needs.
		Members.register(home, phone, "secret1");
		// Opened by an implicit action built from the package name, as the channel opens it.
		Activity pwd = AppTestSupport.open(new Intent(home.getPackageName() + ".MemberUpdatePwd"));
		// A wrong old password is rejected even though the new password and its confirmation
		// match.
		type(pwd, R.id.edt_curPwd, "secret0");
		type(pwd, R.id.edt_newPwd, "secret9");
		type(pwd, R.id.edt_confirmPwd, "secret9");
		click(pwd, R.id.btn_submit);
		toast("原密码错误");
		type(pwd, R.id.edt_curPwd, "secret1");
		type(pwd, R.id.edt_confirmPwd, "secret8");
		click(pwd, R.id.btn_submit);
		toast("两次密码输入不一致，请重试");
		type(pwd, R.id.edt_confirmPwd, "secret9");
		click(pwd, R.id.btn_submit);
		toast("密码修改成功");
		// Members.login waits for the login screen to finish, which happens only when the new
		// password works.
		Members.login(phone, "secret9");
	}

	// 个人资料: the member's own profile, edited, saved and shown again
	@Test
	public void editsTheProfile() {
		String phone = Members.newPhone();
		MemberMainActivity centre = Members.centre();
		Members.register(centre, phone, "secret1");
		final Activity profile = Members.tap(centre, "个人资料");
		// Waits until the loaded profile shows the member's phone before typing, so loaded values
		// cannot overwrite the typed ones.
		AppTestSupport.idleUntil("the profile", () -> text(profile, R.id.txv_mobile).equals(phone));
		type(profile, R.id.txt_shotName, "竹林行者");
		type(profile, R.id.txt_email, "walker@example.com");
		type(profile, R.id.txt_qq, "20002");
		// 拍照 started and given up: no photo, and the profile is still saved
		click(profile, R.id.img_head_pic);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		click(profile, R.id.bt1_id);
		toast("修改成功");

		// A fresh profile screen that must load the saved values back from the server.
		final Activity again = Members.tap(centre, "个人资料");
		AppTestSupport.idleUntil("the saved profile", () -> text(again, R.id.txt_shotName).equals("竹林行者"));
		assertEquals("walker@example.com", text(again, R.id.txt_email));
		assertEquals("20002", text(again, R.id.txt_qq));
	}

	// 微博绑定: bind through the sign-in screen, unbind, then bind again
	@Test
	public void bindsAndUnbindsWeibo() {
		MemberMainActivity centre = Members.centre();
		// the sign-in stand-in keeps its sessions for the whole run
		SessionManager.getInstance(centre).remove(MediaType.SINAWEIBO.toString());
		Activity weibo = Members.tap(centre, "微博绑定");
		CheckBox sina = (CheckBox) weibo.findViewById(R.id.sina_cb);
		// The checkbox starts cleared because the Weibo session was removed just before the screen
		// opened.
		assertFalse(sina.isChecked());
		click(weibo, R.id.sina_cb);
		// Checking the box starts the sign-in screen; opening it completes the binding.
		Members.next("the sign-in screen");
		toast("微博绑定成功");
		assertTrue(sina.isChecked());
		// Unchecking unbinds at once, with no sign-in screen, and removes the stored session.
		click(weibo, R.id.sina_cb);
		assertFalse(sina.isChecked());
		assertNull(SessionManager.getInstance(centre).get(MediaType.SINAWEIBO.toString()));
		// Binding again has to go through the sign-in screen once more.
		click(weibo, R.id.sina_cb);
		Members.next("the sign-in screen again");
		assertTrue(sina.isChecked());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
