package cn.com.zalvidor.android.LeziyouNew;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend replacement and the launcher activity under
 * Robolectric, runs the app until MainActivity's home tab shows, and prints that screen.
 */
public class Start {

	public static void main(String[] args) {
		run(Run.class);
	}

	/** Runs a Robolectric class as a program: its failures printed, its outcome the exit code. */
	static void run(Class<?> program) {
		Result result = JUnitCore.runClasses(program);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {

		@Test
		public void home() {
			MainActivity main = AppTestSupport.startToHome();
			Activity home = AppTestSupport.tab(main, "first");
			GridView grid = (GridView) home.findViewById(R.id.grid_id);
			List<String> channels = new ArrayList<String>();
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				String name = ((Channel) grid.getAdapter().getItem(i)).getChannelName();
				if (name != null) {
					channels.add(name);
				}
			}
			List<String> tabs = new ArrayList<String>();
			for (int id : new int[] { R.id.firstLayout_id, R.id.firstLayout_setting, R.id.firstLayout_search, R.id.firstLayout_member }) {
				tabs.add(((TextView) main.findViewById(id)).getText().toString());
			}
			System.out.println("== " + main.getTitle() + " (" + home.getClass().getSimpleName() + " in "
					+ main.getClass().getSimpleName() + ")");
			System.out.println("channels: " + channels);
			System.out.println("tabs: " + tabs);
		}
	}
}
