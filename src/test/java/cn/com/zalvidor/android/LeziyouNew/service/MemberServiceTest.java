package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.Backend;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// MemberLoginActivity: the SMS code the server issued logs in; then a password login, right and wrong
	@Test
	public void loginBySmsCodeAndByPassword() {
		Calls code = new Calls();
		MemberService.getAuthcode("13512345678", code);
		String authcode = (String) code.net();
		Calls bySms = new Calls();
		MemberService.memberLogin("13512345678", null, authcode, bySms);
		assertTrue((Long) bySms.net() > 0);

		Calls byPassword = new Calls();
		MemberService.memberLogin("13800000000", "123456", null, byPassword);
		assertEquals(Long.valueOf(1), byPassword.net());
		Calls wrong = new Calls();
		MemberService.memberLogin("13800000000", "654321", null, wrong);
		assertEquals(Long.valueOf(-1), wrong.net());
	}

	// MemberRegistActivity: the new member's password logs in
	@Test
	public void registeredMemberLogsIn() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Calls register = new Calls();
		MemberService.memberRegister(activity, "", "13698765432", "secret1", register);
		assertEquals("注册成功", register.net());
		Calls again = new Calls();
		MemberService.memberRegister(activity, "", "13698765432", "secret1", again);
		assertEquals("该手机号已注册", again.net());
		Calls login = new Calls();
		MemberService.memberLogin("13698765432", "secret1", null, login);
		assertTrue((Long) login.net() > 0);
	}

	// the spot page's 收藏, then the member's favourites with their spots
	@SuppressWarnings("unchecked")
	@Test
	public void savedFavouriteIsListed() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Calls save = new Calls();
		MemberService.saveFav("5", "2", save);
		assertEquals("收藏成功", save.net());
		Calls favs = new Calls();
		MemberService.getFavs(activity, "2", favs);
		List<Fav> list = (List<Fav>) favs.net();
		assertEquals("玉华山", list.get(list.size() - 1).getHotspot().getName());
	}
}
