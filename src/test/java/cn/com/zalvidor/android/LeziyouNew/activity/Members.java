package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.MainActivity;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The member tests' way in: the member tab of the started app, the screens its cells open, typing,
 * and the SMS codes the backend replacement logs.
 */
final class Members {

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
	static MemberMainActivity centre() {
		MainActivity main = AppTestSupport.startToHome();
		main.findViewById(R.id.firstLayout_member).performClick();
		final MemberMainActivity centre = (MemberMainActivity) AppTestSupport.tab(main, "member");
		AppTestSupport.idleUntil("the member grid", () -> grid(centre).getCount() > 2);
		return centre;
	}

	static GridView grid(Activity centre) {
		return (GridView) centre.findViewById(R.id.grid_id);
	}

	/** Taps the centre's cell of that name and returns the screen it starts. */
	static Activity tap(MemberMainActivity centre, String name) {
		GridView grid = grid(centre);
		for (int i = 0; i < grid.getCount(); i++) {
			if (name.equals(((Channel) grid.getItemAtPosition(i)).getChannelName())) {
				grid.performItemClick(null, i, i);
				return open(AppTestSupport.nextStarted(name));
			}
		}
		throw new AssertionError("no cell " + name);
	}

	/** Creates, starts and resumes the activity the intent names or resolves to. */
	static Activity open(Intent intent) {
		String name;
		if (intent.getComponent() != null) {
			name = intent.getComponent().getClassName();
		} else {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			assertNotNull("no screen for " + intent.getAction(), info);
			name = info.activityInfo.name;
		}
		try {
			return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The next screen the app starts, opened. */
	static Activity next(String what) {
		return open(AppTestSupport.nextStarted(what));
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
		AppTestSupport.idleUntil("the main looper", () -> true);
	}

	/** Waits for a toast with this text. */
	static void toast(final String text) {
		AppTestSupport.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void finished(final Activity activity) {
		AppTestSupport.idleUntil(activity.getClass().getSimpleName() + " to close", activity::isFinishing);
	}

	/** The SMS code the backend replacement issued to this phone, from its log. */
	static String issuedCode(final String phone) {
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
	static void login(String phone, String pwd) {
		MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
		click(login, R.id.pwd_login);
		type(login, R.id.edt_member_phone, phone);
		type(login, R.id.edt_memeber_pwd, pwd);
		click(login, R.id.btn_login);
		finished(login);
	}

	/** Registers phone and password through the member service, which logs the new member in. */
	static void register(Activity activity, String phone, String pwd) {
		final Object[] got = new Object[1];
		MemberService.memberRegister(activity, "", phone, pwd, new ZalvidorListener() {
			public void onNetWorkComplete(String method, Object values) {
				got[0] = values;
			}

			public void onDbComplete(String method, Object values) {
			}

			public void onException(Exception e) {
			}

			public void onError(Exception e) {
			}

			public void onCancel() {
			}
		});
		AppTestSupport.idleUntil("the registration", () -> got[0] != null);
		assertEquals("注册成功", got[0]);
	}

	static String pref(Activity activity, String key) {
		return ShareValue.getSharePreferenceInstance(activity).getShareValue(key);
	}

	/** A phone number no other test uses. */
	static String newPhone() {
		return "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
