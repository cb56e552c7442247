package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.MainActivity;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Recommended travel lines, a line and its days, my own line. */
@RunWith(RobolectricTestRunner.class)
public class LinesTest {

	static final String ACTION = "cn.com.zalvidor.android.zhangwu.";

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TravelLine) list.getAdapter().getItem(i)).getLineName());
		}
		return names;
	}

	/** Lets the screen's network answer arrive (the backend replacement answers within this). */
	static void settle() {
		long end = System.currentTimeMillis() + 1000;
		AppTestSupport.idleUntil("a second", () -> System.currentTimeMillis() > end);
	}

	/** Taps the filter button, then the panel's option with that text. */
	static void filter(Activity screen, int button, String option) {
		screen.findViewById(button).performClick();
		final LinearLayout panel = (LinearLayout) screen.findViewById(R.id.select_layout_id);
		AppTestSupport.idleUntil("the options", () -> screen.findViewById(R.id.hs_id).getVisibility() == View.VISIBLE
				&& panel.getChildCount() > 0);
		for (int i = 0; i < panel.getChildCount(); i++) {
			if (option.equals(((TextView) panel.getChildAt(i)).getText().toString())) {
				panel.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	// The city's recommended lines after the start, by days, then by tag; one opened keeps its tag label
	@Test
	public void recommendedLinesByDaysAndTag() {
		AppTestSupport.launch();
		Activity screen = AppTestSupport.open(new Intent(ACTION + "RecommendLineList"));
		final ListView list = (ListView) screen.findViewById(R.id.listview_recommend);
		AppTestSupport.idleUntil("the lines", () -> list.getAdapter().getCount() == 3);

		filter(screen, R.id.channelType_bt, "2天");
		AppTestSupport.idleUntil("the 2-day lines", () -> names(list).equals(Arrays.asList("竹乡两日游")));
		filter(screen, R.id.channelType_bt, "全部");
		filter(screen, R.id.sort_bt, "亲子");
		AppTestSupport.idleUntil("the 亲子 lines", () -> names(list).equals(Arrays.asList("亲子农家游")));
		list.performItemClick(null, 0, 0);
		final LinearLayout days = (LinearLayout) Members.next("the line").findViewById(R.id.layout_detail);
		AppTestSupport.idleUntil("its day with its spots", () -> days.getChildCount() == 1 && !"暂无".equals(dayText(days, 0)));
		settle();

		// a later visit: nothing new since the last sync, the stored lines show
		final ListView again = (ListView) AppTestSupport.open(new Intent(ACTION + "RecommendLineList")).findViewById(R.id.listview_recommend);
		AppTestSupport.idleUntil("the stored lines", () -> again.getAdapter().getCount() == 3);
		settle();
		assertEquals(3, again.getAdapter().getCount());
		// the line opened keeps its tag label
		int opened = names(again).indexOf("亲子农家游");
		assertEquals("一日游,亲子", ((TextView) again.getAdapter().getView(opened, null, again).findViewById(R.id.txt_line_type)).getText().toString());
	}

	// Another city's lines after this city's sync: 湖州's lines, then 杭州 chosen and its own line shown;
	// back in 湖州, the search leaves 杭州's line out
	@Test
	public void anotherCitysLinesAfterASyncHere() {
		AppTestSupport.launch();
		Activity screen = AppTestSupport.open(new Intent(ACTION + "RecommendLineList"));
		final ListView list = (ListView) screen.findViewById(R.id.listview_recommend);
		AppTestSupport.idleUntil("the lines", () -> list.getAdapter().getCount() == 3);
		settle();
		ShareValue.getSharePreferenceInstance(screen).setShareValue("cityId", "93");
		final ListView other = (ListView) AppTestSupport.open(new Intent(ACTION + "RecommendLineList")).findViewById(R.id.listview_recommend);
		AppTestSupport.idleUntil("杭州's line", () -> names(other).equals(Arrays.asList("西湖一日游")));
		// back in 湖州, a search finds its own lines only
		ShareValue.getSharePreferenceInstance(screen).setShareValue("cityId", "92");
		Activity again = AppTestSupport.open(new Intent(ACTION + "RecommendLineList"));
		final ListView back = (ListView) again.findViewById(R.id.listview_recommend);
		AppTestSupport.idleUntil("the lines", () -> back.getAdapter().getCount() == 3);
		filter(again, R.id.channelType_bt, "1天");
		AppTestSupport.idleUntil("the 1-day lines", () -> names(back).equals(Arrays.asList("鄣吴古镇一日游", "亲子农家游")));
	}

	// A line, its days and each day's spots; 加入我的线路 copies it, and 我的线路 shows it
	@Test
	public void lineDaysAndAddToMine() {
		AppTestSupport.launch();
		Activity screen = AppTestSupport.open(new Intent(ACTION + "RecommendLineList"));
		final ListView list = (ListView) screen.findViewById(R.id.listview_recommend);
		AppTestSupport.idleUntil("the lines", () -> names(list).contains("竹乡两日游"));
		int position = names(list).indexOf("竹乡两日游");
		list.performItemClick(null, position, position);
		Activity line = Members.next("the line");
		final LinearLayout days = (LinearLayout) line.findViewById(R.id.layout_detail);
		AppTestSupport.idleUntil("the days with their spots", () -> days.getChildCount() == 2
				&& !"暂无".equals(dayText(days, 1)));
		assertEquals("第2天行程", ((TextView) days.getChildAt(1).findViewById(R.id.line_detail_days)).getText().toString());

		days.getChildAt(0).performClick();
		Activity day = Members.next("day 1");
		final ListView spots = (ListView) day.findViewById(R.id.daydetail_list);
		AppTestSupport.idleUntil("day 1's spots", () -> spots.getAdapter().getCount() > 0);
		String first = spotNames(spots);
		day.findViewById(R.id.btn_next_day).performClick();
		AppTestSupport.idleUntil("day 2's spots", () -> spots.getAdapter().getCount() > 0 && !spotNames(spots).equals(first));
		assertEquals("第二天行程", ((TextView) day.findViewById(R.id.txt_day)).getText().toString());
		spots.performItemClick(null, 0, 0);
		Intent spot = AppTestSupport.nextStarted("the spot");
		assertEquals(XianjuHotspotInfoActivity.class.getName(), spot.getComponent().getClassName());

		line.findViewById(R.id.btn_add_own).performClick();
		Members.toast("线路添加成功");
		Members.register(line, Members.newPhone(), "secret1");
		Activity mine = AppTestSupport.open(new Intent(ACTION + "MemberLine"));
		AppTestSupport.idleUntil("my line's days", () -> "2".equals(((TextView) mine.findViewById(R.id.txt_days)).getText().toString()));
	}

	static String dayText(LinearLayout days, int i) {
		return ((TextView) days.getChildAt(i).findViewById(R.id.txt_line_detail)).getText().toString();
	}

	/** The names of the spots a list shows, in order. */
	static String spotNames(ListView spots) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < spots.getAdapter().getCount(); i++) {
			MyHotspot spot = (MyHotspot) spots.getAdapter().getItem(i);
			if (spot.getHotspotId() != null) {
				names.append(spot.getHotspotName()).append(',');
			}
		}
		return names.toString();
	}

	// Without login it asks for it; my own line (from 更多) from two favourites, a day added and removed,
	// a favourite added to a day, its spots reordered and one deleted, the line deleted
	@Test
	@Config(qualifiers = "h2000dp")
	public void myOwnLine() {
		MainActivity main = AppTestSupport.startToHome();
		Activity asked = AppTestSupport.open(new Intent(ACTION + "MemberLine"));
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你当前未登录，是否现在登录？", shadowOf(login).getMessage().toString());
		login.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Members.finished(asked);

		Members.register(asked, Members.newPhone(), "secret1");
		Members.saveFavs(asked, 1L, 7L);
		// the side entry, 更多 → 我的线路, opens the same screen as the member tab's
		MemberLineActivity mine = (MemberLineActivity) AppTestSupport.fromMore(main, "我的线路");
		Members.click(mine, R.id.btn_center_create);
		pickFavourite(mine, 0);
		AppTestSupport.idleUntil("my line with its spot", () -> mine.findViewById(R.id.list_id) != null
				&& spots((ListView) mine.findViewById(R.id.list_id)) == 1);
		final ListView list = (ListView) mine.findViewById(R.id.list_id);
		assertEquals("1", days(mine));

		Members.click(mine, R.id.btn_add);
		AppTestSupport.idleUntil("a second day", () -> "2".equals(days(mine)));
		Members.click(mine, R.id.btn_subtract);
		AppTestSupport.idleUntil("back to one day", () -> "1".equals(days(mine)));

		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_add_detail).performClick();
		pickFavourite(mine, 1);
		AppTestSupport.idleUntil("the day's second spot", () -> spots(list) == 2);
		assertEquals("鄣吴古镇,鄣吴农家菜馆,", spotNames(list));

		// 编辑行程: drag the second spot by its handle onto the first, 确定行程 saves the order
		Members.click(mine, R.id.btn_line_edit);
		drag(list, 2, 1);
		Members.click(mine, R.id.btn_line_edit);
		AppTestSupport.idleUntil("the new order saved", () -> spots(list) == 2 && "鄣吴农家菜馆,鄣吴古镇,".equals(spotNames(list)));
		Members.click(mine, R.id.btn_line_edit);
		list.getAdapter().getView(2, null, list).findViewById(R.id.line_delete_detail).performClick();
		AppTestSupport.idleUntil("the spot deleted", () -> "鄣吴农家菜馆,".equals(spotNames(list)));

		Members.click(mine, R.id.btn_line_cancel);
		AppTestSupport.idleUntil("the add screen again", () -> mine.findViewById(R.id.btn_center_create) != null);
	}

	/** Picks the favourite in that row on the favourites screen the host started, and hands it back. */
	static void pickFavourite(Activity host, int row) {
		Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(2, request.getIntExtra("selectType", 0));
		Activity favs = AppTestSupport.open(request);
		final ListView list = (ListView) favs.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the favourites", () -> list.getAdapter().getCount() == 2);
		Members.idle();
		((CheckBox) list.getChildAt(row).findViewById(R.id.item_checked)).setChecked(true);
		Members.click(favs, R.id.btn_right);
		shadowOf(host).receiveResult(request, shadowOf(favs).getResultCode(), shadowOf(favs).getResultIntent());
	}

	/** Presses row from's drag handle and lets go over row to. */
	static void drag(ListView list, int from, int to) {
		Members.idle();
		View handle = list.getChildAt(from - list.getFirstVisiblePosition()).findViewById(R.id.right_img_drag);
		Rect r = new Rect();
		handle.getDrawingRect(r);
		list.offsetDescendantRectToMyCoords(handle, r);
		View target = list.getChildAt(to - list.getFirstVisiblePosition());
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, r.centerX(), target.getTop() + 1, 0));
	}

	static String days(Activity mine) {
		return ((TextView) mine.findViewById(R.id.txt_days)).getText().toString();
	}

	/** The rows of the line that are spots (the others head a day). */
	static int spots(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((MyHotspot) list.getAdapter().getItem(i)).getHotspotId() != null) {
				n++;
			}
		}
		return n;
	}
}
