package cn.com.zalvidor.android.LeziyouNew;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;
import cn.com.zalvidor.android.leziyou_res.common.MoreDialog;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.zhangwu.R;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared test support: the backend replacement, the start the app makes, and waiting for its
 * background threads (AsyncTask, HTTP and database threads answer through the main looper).
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Starts the backend replacement in this JVM (once). */
	public static void startBackend() {
		Backend.start();
	}

	/**
	 * Stores the seed city (湖州, area 92, level 3) as InstanceActivity does after a sync, so that a
	 * screen can be started without the start and the city picker.
	 */
	public static void storeCity(Context context) {
		ShareValue prefs = ShareValue.getSharePreferenceInstance(context);
		prefs.setShareValue("is_one", "true");
		prefs.setShareValue("cityId", "92");
		prefs.setShareValue("city_level", "3");
		prefs.setShareValue("cityName", "湖州");
		prefs.setShareValue("CURRENT_CITY_LAT", "30.776235");
		prefs.setShareValue("CURRENT_CITY_LNG", "119.548748");
	}

	/** Runs the main looper, with short waits for background threads, until the condition holds. */
	public static void idleUntil(String what, BooleanSupplier condition) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** The next activity the app starts, once it has started one. */
	public static Intent nextStarted(String what) {
		final Intent[] next = new Intent[1];
		idleUntil(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * The real start: the launcher InstanceActivity checks the version, installs and syncs the
	 * base data from the backend replacement and stores the city; returns the screen it starts.
	 */
	public static Intent launch() {
		startBackend();
		closeEarlierDatabase();
		Robolectric.buildActivity(InstanceActivity.class).setup();
		return nextStarted("the start to open its next screen");
	}

	/**
	 * OpenHelperManager keeps, for the whole JVM, the database an earlier test opened in its own
	 * (since deleted) app dir; closed, the next use opens this test's database.
	 */
	private static void closeEarlierDatabase() {
		try {
			Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
			count.setAccessible(true);
			count.setInt(null, 1);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		OpenHelperManager.releaseHelper();
	}

	/** launch() and then MainActivity, run until its home tab shows the channel grid. */
	public static MainActivity startToHome() {
		Intent next = launch();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idleUntil("the home grid", () -> {
			GridView grid = (GridView) tab(main, "first").findViewById(R.id.grid_id);
			return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
		});
		return main;
	}

	/** The activity MainActivity shows under a tab key ("first", "member", "search", "njl"). */
	public static Activity tab(MainActivity main, String key) {
		return ((ActivityGroup) main).getLocalActivityManager().getActivity(key);
	}

	/**
	 * Builds the screen an intent of the app leads to: an explicit intent's class, or the activity
	 * the manifest gives a channel's action.
	 */
	public static Activity open(Intent intent) {
		String name;
		if (intent.getComponent() != null) {
			name = intent.getComponent().getClassName();
		} else {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				fail("no screen answers " + intent);
			}
			name = info.activityInfo.name;
		}
		try {
			return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Taps the home's last cell (更多), then the named channel in the dialog it opens; returns the
	 * screen that channel opens.
	 */
	public static Activity fromMore(MainActivity main, String name) {
		GridView grid = (GridView) tab(main, "first").findViewById(R.id.grid_id);
		final Dialog before = ShadowDialog.getLatestDialog();
		int last = grid.getAdapter().getCount() - 1;
		grid.performItemClick(null, last, last);
		idleUntil("the more dialog", () -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog() instanceof MoreDialog);
		ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.more_channel);
		for (int i = 0; i < items.getChildCount(); i++) {
			View item = items.getChildAt(i);
			if (name.equals(((TextView) item.findViewById(R.id.item_gridview_text)).getText().toString())) {
				item.performClick();
				return open(nextStarted(name));
			}
		}
		fail("no channel " + name + " under 更多");
		return null;
	}
}
