/*
 * Tests the search channel of a freshly launched app. It covers a floating keyword that opens its
 * spot, a typed keyword with hits, one with no hits and an empty key. It also covers the category
 * search behind a hidden tab, where kind, tag and price are chosen in dialogs. The helpers
 * imported from HotspotListsTest and SpotDetailsTest open the channel, find the result list and
 * wait for its rows. keyword finds a keyword view by its text, search submits a key and returns
 * the next screen, and pick clicks a dialog item by name.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static cn.com.zalvidor.android.LeziyouNew.activity.HotspotListsTest.list;
import static cn.com.zalvidor.android.LeziyouNew.activity.HotspotListsTest.openChannel;
import static cn.com.zalvidor.android.LeziyouNew.activity.HotspotListsTest.waitForRows;
import static cn.com.zalvidor.android.LeziyouNew.activity.SpotDetailsTest.next;
import static cn.com.zalvidor.android.LeziyouNew.activity.SpotDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.zhangwu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Keyword search and the hidden category search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void start() throws Exception {
		// a fresh start: the search finds the spots of the bundled database
		AppTestSupport.launch();
	}

	/**
	 * Every child of the flow is cast to TextView. The first child whose text matches is returned;
	 * with no match the result is null, and a caller's performClick then fails.
	 */
	static TextView keyword(ViewGroup flow, String name) {
		for (int i = 0; i < flow.getChildCount(); i++) {
			if (name.equals(((TextView) flow.getChildAt(i)).getText().toString())) {
				return (TextView) flow.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * After the key is typed and submit clicked, the results screen is whatever next returns.
	 */
	static Activity search(Activity searchMain, String key) throws Exception {
		((EditText) searchMain.findViewById(R.id.search_et)).setText(key);
		searchMain.findViewById(R.id.search_submit_bt).performClick();
		return next(searchMain);
	}

	// A floating keyword opens its spot; a keyword finds the bundled spots, an unknown one says
	// so, an empty one is asked for
	@Test
	public void keywordSearch() throws Exception {
		final Activity searchMain = openChannel("SearchMain", "搜索");
		final ViewGroup flow = (ViewGroup) searchMain.findViewById(R.id.flow_id);
		// The flow counts as filled once it holds exactly 10 keywords.
		AppTestSupport.idleUntil("the keywords", () -> flow.getChildCount() == 10);
		keyword(flow, "鄣吴古镇").performClick();
		final Activity spot = next(searchMain);
		AppTestSupport.idleUntil("the spot", () -> "鄣吴古镇".equals(text(spot, R.id.tv_title)));

		// Clicking submit with the box still empty asks for a keyword.
		searchMain.findViewById(R.id.search_submit_bt).performClick();
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

		// "竹" has to give these seven rows in this order. Row 0, 鄣吴竹海, then opens its spot.
		final Activity found = search(searchMain, "竹");
		waitForRows(list(found), "鄣吴竹海", "竹乡土菜馆", "鄣吴竹扇坊", "竹林漂流", "竹海骑行驿站", "竹乡客栈", "竹林人家");
		list(found).performItemClick(null, 0, 0);
		final Activity detail = next(found);
		AppTestSupport.idleUntil("the spot", () -> "鄣吴竹海".equals(text(detail, R.id.tv_title)));

		// An unknown key shows no_data_view with its message and leaves the adapter empty.
		final Activity none = search(searchMain, "灯塔");
		AppTestSupport.idleUntil("no hits", () -> none.findViewById(R.id.no_data_view).isShown());
		assertEquals("暂无您搜索的数据", text(none, R.id.no_data_view));
		assertEquals(0, list(none).getAdapter().getCount());
	}

	// Kind, tag and price chosen in dialogs; the result list then filters by tag again
	@Test
	public void categorySearch() throws Exception {
		Activity searchMain = openChannel("SearchMain", "搜索");
		// The category tab is GONE, but performClick still works on it, and that is how the form
		// is reached.
		assertEquals(View.GONE, searchMain.findViewById(R.id.radio_second).getVisibility());
		searchMain.findViewById(R.id.radio_second).performClick();
		AppTestSupport.idleUntil("the category form", () -> searchMain.findViewById(R.id.submit_id) != null);

		// The kind and tag dialogs are waited for, while the price dialog is picked at once. pick
		// resets the recorded dialogs, so each wait can only end when the new dialog is shown.
		searchMain.findViewById(R.id.by_hotspot_type_id).performClick();
		AppTestSupport.idleUntil("the kinds", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		pick("景点");
		searchMain.findViewById(R.id.style_id).performClick();
		AppTestSupport.idleUntil("the tags", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		pick("故居");
		searchMain.findViewById(R.id.price_id).performClick();
		pick("免费");
		searchMain.findViewById(R.id.submit_id).performClick();

		Activity found = next(searchMain);
		AbsListView rows = list(found);
		waitForRows(rows, "吴昌硕故居");
		// tag_bt fills select_layout_id with four tags. Child 0 widens the tag while the free
		// price stays, so 玉华山 joins 吴昌硕故居.
		found.findViewById(R.id.tag_bt).performClick();
		final LinearLayout tags = (LinearLayout) found.findViewById(R.id.select_layout_id);
		AppTestSupport.idleUntil("the tags", () -> tags.getChildCount() == 4);
		tags.getChildAt(0).performClick(); // 全部, still free
		waitForRows(rows, "吴昌硕故居", "玉华山");
	}

	/** Picks the named item of the dialog shown last, and forgets that dialog. */
	static void pick(String item) {
		// If the name occurs more than once, the last match is clicked. With no match, at stays -1
		// and assertTrue fails with the item name as its message.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence[] items = shadowOf(dialog).getItems();
		int at = -1;
		for (int i = 0; i < items.length; i++) {
			if (item.equals(items[i].toString())) {
				at = i;
			}
		}
		assertTrue(item, at >= 0);
		shadowOf(dialog).clickOnItem(at);
		// Clearing the recorded dialogs makes getLatestAlertDialog return null until another
		// dialog is shown.
		ShadowAlertDialog.reset();
	}
}
