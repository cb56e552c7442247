/*
 * Checks the member centre's list screens with data set up through Members: favourites (opening,
 * deleting and picking for a line), comments and messages, and offline pack downloads. A test
 * first registers a fresh member and saves favourites, or logs in to a fixed account, and then
 * opens the screen from the centre's grid. Before touching rows it waits on the adapter's count.
 * row() scrolls a position into view before taking its child view, because a ListView only has
 * children for rows on screen.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static cn.com.zalvidor.android.LeziyouNew.activity.Members.click;
import static cn.com.zalvidor.android.LeziyouNew.activity.Members.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {

	// 我的收藏: the member's two favourites, one opens its spot, 编辑 and delete the other
	@Test
	public void favouritesOpenAndDelete() {
		MemberMainActivity centre = Members.centre();
		Members.register(centre, Members.newPhone(), "secret1");
		// Saves spots 1 and 2 as favourites of the member just registered, who is logged in.
		Members.saveFavs(centre, 1L, 2L);
		final Activity favs = Members.tap(centre, "我的收藏");
		final ListView list = (ListView) favs.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the favourites", () -> list.getAdapter().getCount() == 2);
		// The list order is not fixed, so the position of spot 1 is looked up by its id.
		int first = ((Fav) list.getAdapter().getItem(0)).getHotspot().getId() == 1L ? 0 : 1;
		list.performItemClick(null, first, first);
		// Tapping a favourite starts HotspotInfoActivity with that spot's id as hotspotId.
		Intent spot = AppTestSupport.nextStarted("the spot");
		assertEquals(HotspotInfoActivity.class.getName(), spot.getComponent().getClassName());
		assertEquals(1L, spot.getLongExtra("hotspotId", 0));

		// The right button switches to edit mode, where it reads 完成 and the rows show delete
		// buttons.
		click(favs, R.id.btn_right);
		assertEquals("完成", ((TextView) favs.findViewById(R.id.btn_right)).getText().toString());
		// 1 - first is the row of spot 2, so spot 1 is the one left.
		row(list, 1 - first).findViewById(R.id.item_delete).performClick();
		toast("删除成功");
		assertEquals(1, list.getAdapter().getCount());

		// A freshly opened list still shows only spot 1, so the deletion was stored, not just
		// dropped from the adapter.
		final ListView again = (ListView) Members.tap(centre, "我的收藏").findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the favourite left", () -> again.getAdapter().getCount() == 1
				&& ((Fav) again.getAdapter().getItem(0)).getHotspot().getId() == 1L);
	}

	// Picking favourites for a line (selectType 2): tick one, 完成 hands it back
	@Test
	public void favouritesPickedForALine() {
		MemberMainActivity centre = Members.centre();
		Members.register(centre, Members.newPhone(), "secret1");
		Members.saveFavs(centre, 2L);
		Intent pick = new Intent(centre, MemberFavActivity.class);
		// selectType 2 opens the list in picking mode, with a checkbox on each row.
		pick.putExtra("selectType", 2);
		Activity select = AppTestSupport.open(pick);
		final ListView list = (ListView) select.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the favourites", () -> list.getAdapter().getCount() == 1);
		((CheckBox) row(list, 0).findViewById(R.id.item_checked)).setChecked(true);
		// 完成 closes with RESULT_OK and puts the ticked spots under the "list" key in AppCache.
		click(select, R.id.btn_right);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		@SuppressWarnings("unchecked")
		List<Hotspot> picked = (List<Hotspot>) AppCache.get("list");
		assertEquals(1, picked.size());
		// The picked list holds Hotspot objects, and its one entry is spot 2.
		assertEquals(Long.valueOf(2), picked.get(0).getId());
	}

	// Picking: a row shown again for the other favourite does not keep the tick
	@Test
	public void pickedTickStaysWithItsFavourite() {
		MemberMainActivity centre = Members.centre();
		Members.register(centre, Members.newPhone(), "secret1");
		Members.saveFavs(centre, 1L, 2L);
		Intent pick = new Intent(centre, MemberFavActivity.class);
		pick.putExtra("selectType", 2);
		Activity select = AppTestSupport.open(pick);
		final ListView list = (ListView) select.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the favourites", () -> list.getAdapter().getCount() == 2);
		View ticked = row(list, 0);
		((CheckBox) ticked.findViewById(R.id.item_checked)).setChecked(true);
		// The ticked row is passed as the convertView for position 1, as a ListView does when it
		// recycles a row.
		View reused = list.getAdapter().getView(1, ticked, list);
		// The recycled row must show position 1's own unticked state, not the tick left by
		// position 0.
		assertFalse(((CheckBox) reused.findViewById(R.id.item_checked)).isChecked());
		click(select, R.id.btn_right);
		// Only the favourite ticked first is handed back.
		assertEquals(1, ((List<?>) AppCache.get("list")).size());
	}

	// 我的点评 and 我的消息 of a logged-in member
	@Test
	public void commentsAndMessages() {
		MemberMainActivity centre = Members.centre();
		// A fixed account whose comments are expected to include these two texts and not the
		// third.
		Members.login("13800000000", "123456");
		final ListView comments = (ListView) Members.tap(centre, "我的点评").findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the comments", () -> comments.getAdapter().getCount() >= 2);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < comments.getAdapter().getCount(); i++) {
			texts.add(((Comment) comments.getAdapter().getItem(i)).getContent());
		}
		assertTrue(texts.toString(), texts.contains("古村安静，竹林清幽。") && texts.contains("竹笋烧肉地道。"));
		assertTrue(!texts.contains("早上去人少。"));

		Activity messages = Members.tap(centre, "我的消息");
		// The messages screen shows the title 我的信息 and an empty list for this member.
		assertEquals("我的信息", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(0, ((ListView) messages.findViewById(R.id.list_id)).getAdapter().getCount());
	}

	// 离线下载: download two packs at once, with their progress, and find both among the downloaded ones
	@Test
	public void downloadsTwoPacksAtOnce() {
		MemberMainActivity centre = Members.centre();
		Members.login("13900000000", "654321");
		final Activity download = Members.tap(centre, "离线下载");
		final ListView packs = (ListView) download.findViewById(R.id.list_id);
		// Waits for the adapter and for the 鄣吴图片 pack; position() returns -1 until it is listed.
		AppTestSupport.idleUntil("the packs", () -> packs.getAdapter() != null && position(packs, "鄣吴图片") >= 0);
		for (String name : new String[] {"鄣吴全部资源", "鄣吴图片"}) {
			// Both downloads are started before either finishes; each button switches to 正在下载
			// right away.
			final View row = row(packs, position(packs, name));
			row.findViewById(R.id.btn_download).performClick();
			assertEquals("正在下载", ((Button) row.findViewById(R.id.btn_download)).getText().toString());
		}
		// Finished packs leave the list, so an empty list means both downloads are done.
		AppTestSupport.idleUntil("the downloads", () -> packs.getAdapter().getCount() == 0);
		// An image from the downloaded packs must now exist as a file under the local image path.
		assertTrue(new File(PathManager.getImgLocalPath("img/green.png")).isFile());

		// The second tab shows have_down_id with both packs and hides the list of packs still to
		// download.
		click(download, R.id.radio_second);
		final ListView done = (ListView) download.findViewById(R.id.have_down_id);
		AppTestSupport.idleUntil("the downloaded packs", () -> done.getAdapter() != null && done.getAdapter().getCount() == 2);
		assertTrue(position(done, "鄣吴全部资源") >= 0 && position(done, "鄣吴图片") >= 0);
		assertEquals(View.VISIBLE, done.getVisibility());
		assertEquals(View.GONE, packs.getVisibility());
	}

	private static int position(ListView packs, String name) {
		for (int i = 0; i < packs.getAdapter().getCount(); i++) {
			if (name.equals(((Pack) packs.getAdapter().getItem(i)).getName())) {
				return i;
			}
		}
		// -1 for a missing name, which the waits above read as not listed yet.
		return -1;
	}

	/** The row of a list position, scrolled into view. */
	private static View row(ListView list, int position) {
		// setSelection scrolls to the position; the idle lets layout run so that the row has a
		// child view.
		list.setSelection(position);
		Members.idle();
		// Child views are indexed from the first visible position, so position 5 with first
		// visible 3 is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
