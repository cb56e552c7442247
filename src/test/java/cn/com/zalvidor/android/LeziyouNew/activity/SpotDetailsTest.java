/*
 * Robolectric tests that walk a spot's detail screens, reaching each one either through openSpot,
 * which opens a channel's list, waits for the named row and taps it, or by building the activity
 * straight from an intent carrying the extras it reads. Taps are checked through the intents the
 * shadow activity records, and next turns the next unconsumed one into a live screen, so taps and
 * next calls must stay in step. Loaded content is read only after AppTestSupport.idleUntil sees
 * it, and ShadowToast is reset where an earlier toast with the same text could otherwise satisfy a
 * check.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static cn.com.zalvidor.android.LeziyouNew.activity.HotspotListsTest.list;
import static cn.com.zalvidor.android.LeziyouNew.activity.HotspotListsTest.openChannel;
import static cn.com.zalvidor.android.LeziyouNew.activity.HotspotListsTest.waitForRows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.XjProduct;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A spot's details and what starts there. */
@RunWith(RobolectricTestRunner.class)
public class SpotDetailsTest {

	@Before
	public void start() {
		// Runs before every test; the cases below that need a signed-in member store member_id
		// themselves after this.
		AppTestSupport.launch();
	}

	/** The screen a tap started, built from its intent. */
	static Activity next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call consumes one started
		// screen; if the tap started nothing, the intent passed on is null.
		return AppTestSupport.open(shadowOf(from).getNextStartedActivity());
	}

	/**
	 * The id must name a TextView, or a subclass, in screen, or the cast fails; an id not in the
	 * layout gives a null view and a NullPointerException.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A spot of a list, opened as a tap on its row opens it. */
	static Activity openSpot(String channel, String spot) throws Exception {
		Activity screen = openChannel(channel, "列表");
		final AbsListView list = list(screen);
		// Waits for the named spot itself rather than a non-empty list, since the list may hold
		// rows before this one; the tapped position is its index among the names, so with
		// duplicate names the first is tapped.
		AppTestSupport.idleUntil(spot, () -> HotspotListsTest.names(list.getAdapter()).contains(spot));
		list.performItemClick(null, HotspotListsTest.names(list.getAdapter()).indexOf(spot), 0);
		// The row tap records a started intent on screen, which next builds into the spot's detail
		// activity.
		return next(screen);
	}

	// Details, images and first comment of a spot; an image opens full screen
	// at itself, the phone number is called; its sub-spots open as a list
	@Test
	public void detailsFirstCommentAndSubSpots() throws Exception {
		final Activity spot = openSpot("JingQu", "鄣吴古镇");
		final Gallery gallery = (Gallery) spot.findViewById(R.id.gallery_img_id);
		// the spot, its sub-spots and its comment arrive by separate calls
		AppTestSupport.idleUntil("the spot and its sub-spots", () -> text(spot, R.id.info_tv).length() > 0
				&& gallery.getAdapter().getCount() > 0 && text(spot, R.id.comment_info).length() > 0);
		assertEquals("鄣吴古镇", text(spot, R.id.tv_title));
		assertEquals("早上去人少。", text(spot, R.id.comment_info));
		// The gallery holds a single image here, so tapping position 0 must pass an imgs array of
		// exactly that URL and an index of 0.
		assertEquals(1, gallery.getAdapter().getCount());
		assertEquals("吴昌硕故居-昌硕文化馆", text(spot, R.id.info_tv));
		gallery.performItemClick(null, 0, 0);
		Intent viewer = shadowOf(spot).getNextStartedActivity();
		assertArrayEquals(new String[] { "http://www.guide-server.example/img/teal.png" }, viewer.getStringArrayExtra("imgs"));
		assertEquals(0, viewer.getIntExtra("index", -1));
		spot.findViewById(R.id.phone_id).performClick();
		assertEquals("tel:0572-52000001", shadowOf(spot).getNextStartedActivity().getDataString());

		// info_tv joins the two sub-spot names with a dash; tapping spot_layout must open a list
		// whose rows are exactly those two names.
		spot.findViewById(R.id.spot_layout).performClick();
		waitForRows(list(next(spot)), "吴昌硕故居", "昌硕文化馆");
	}

	// The audio guide downloads and plays
	@Test
	public void audioGuidePlays() throws Exception {
		final Activity spot = openSpot("JingDian", "吴昌硕故居");
		AppTestSupport.idleUntil("the spot", () -> "吴昌硕故居".equals(text(spot, R.id.tv_title)));
		// The downloaded guide is expected under this local path; the same path is registered with
		// ShadowMediaPlayer below and later checked to be non-empty, showing the file landed
		// there.
		String local = PathManager.getAudioPath("audio/tone.wav");
		// MediaInfo gives the shadow player a 3000 ms duration and no preparation delay for that
		// source; the seek bar's max reaching 3000 shows the screen sizes it from the player's
		// duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(3000, 0));
		spot.findViewById(R.id.play_bt).performClick();
		final SeekBar seek = (SeekBar) spot.findViewById(R.id.seek_id);
		AppTestSupport.idleUntil("the guide playing", () -> seek.getMax() == 3000);
		assertTrue(new File(local).length() > 0);
		// once it has ended it plays again, from the cached file too
		for (int i = 0; i < 2; i++) {
			// Idling 4 s runs past the 3000 ms track so playback completes; progress above 0 shows
			// the bar is not reset on completion, and the next tap must bring it back to 0.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			assertTrue(seek.getProgress() > 0);
			spot.findViewById(R.id.play_bt).performClick();
			AppTestSupport.idleUntil("the guide playing again", () -> seek.getProgress() == 0);
		}
	}

	// A favourite asks for login first, then is saved; goods are saved the same way
	@Test
	public void favouritesAskForLogin() throws Exception {
		final BaseActivity spot = (BaseActivity) openSpot("JingDian", "飞英塔");
		AppTestSupport.idleUntil("the spot", () -> "飞英塔".equals(text(spot, R.id.tv_title)));
		// This case stores no member_id before the tap, so the favourite must raise the login
		// question instead of saving.
		spot.findViewById(R.id.fav_bt).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("你当前未登录，是否现在登录？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets work posted by the dialog button run before the started intents are read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult asked;
		// Skips for-result starts made before the login one; if none carries LOGIN_REQUEST_CODE
		// the queue empties, a null comes back and the loop fails with a NullPointerException.
		do {
			asked = shadowOf(spot).getNextStartedActivityForResult();
		} while (asked.requestCode != BaseActivity.LOGIN_REQUEST_CODE);
		Intent login = asked.intent;
		assertEquals(MemberLoginActivity.class.getName(), login.getComponent().getClassName());
		// what the login screen leaves behind on success
		ShareValue.getSharePreferenceInstance(spot).setShareValue("member_id", "1");
		// RESULT_OK for that same login intent is expected to complete the pending favourite,
		// answered by the 收藏成功 toast.
		shadowOf(spot).receiveResult(login, Activity.RESULT_OK, null);
		Members.toast("收藏成功");

		// The shop screen is built from the hotspotId extra alone; hotspot 10 is expected to list
		// two goods, and member_id from above is still stored, so the goods favourite needs no
		// login.
		Intent intent = new Intent(spot, XianjuHotspotInfoActivity.class).putExtra("hotspotId", 10L);
		Activity shop = Robolectric.buildActivity(XianjuHotspotInfoActivity.class, intent).setup().get();
		final AbsListView goods = (AbsListView) shop.findViewById(R.id.goods_grid);
		AppTestSupport.idleUntil("the goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
		goods.performItemClick(null, 0, 0);
		Activity goodsInfo = next(shop);
		// Clears the first 收藏成功 so the second check can only pass on a toast raised by the goods
		// screen.
		ShadowToast.reset();
		goodsInfo.findViewById(R.id.fav_bt).performClick();
		Members.toast("收藏成功");
	}

	// The spot's comments; a comment needs a rating and a text, then is listed
	@Test
	public void commentsNeedARatingAndAText() throws Exception {
		// AddCommentActivity reads hotId and title from its intent; hotspot 2 starts with no
		// comments, which the shown null_id confirms.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class).putExtra("hotId", 2L)
				.putExtra("title", "鄣吴竹海");
		final Activity comments = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
		final AbsListView list = (AbsListView) comments.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("no comments yet", () -> comments.findViewById(R.id.null_id).isShown());

		// The checks run rating first, then text, so each click with one piece missing names that
		// piece in its toast.
		comments.findViewById(R.id.addBt).performClick();
		assertEquals("亲，给个评分吧", ShadowToast.getTextOfLatestToast());
		((RatingBar) comments.findViewById(R.id.evaLevel)).setRating(4);
		comments.findViewById(R.id.addBt).performClick();
		assertEquals("亲，给点评价吧", ShadowToast.getTextOfLatestToast());

		((EditText) comments.findViewById(R.id.editContent)).setText("竹林很美");
		comments.findViewById(R.id.addBt).performClick();
		Members.toast("感谢您的评论...");
		// The new comment must come back as the list's only row, and the empty marker must then be
		// GONE, not merely invisible.
		AppTestSupport.idleUntil("the new comment", () -> list.getAdapter().getCount() == 1);
		assertEquals(View.GONE, comments.findViewById(R.id.null_id).getVisibility());
	}

	// The newer detail screen: a farm stay's image opens full screen at
	// itself, its intro and traffic open, it is called; of a stay's two rooms, the tapped one alone
	// is ordered, with a total
	@SuppressWarnings("unchecked")
	@Test
	public void farmStayCallAndRoomOrder() throws Exception {
		final Activity spot = openSpot("njl", "竹林人家");
		final AbsListView rooms = (AbsListView) spot.findViewById(R.id.room_grid);
		// The room grid's adapter can still be null before loading, hence the null check; 竹林人家 has
		// one room and no comments.
		AppTestSupport.idleUntil("the rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
		assertEquals("竹林人家", text(spot, R.id.tv_title));
		assertEquals(View.VISIBLE, spot.findViewById(R.id.no_comment_info).getVisibility());
		((Gallery) spot.findViewById(R.id.gallery_img_id)).performItemClick(null, 0, 0);
		// Only the index is checked, but reading the intent also consumes it so the intro tap's
		// intent is the next one read.
		assertEquals(0, shadowOf(spot).getNextStartedActivity().getIntExtra("index", -1));
		spot.findViewById(R.id.intro_tv).performClick();
		assertEquals("竹林人家简介", shadowOf(spot).getNextStartedActivity().getStringExtra("title"));
		spot.findViewById(R.id.traffic_info).performClick();
		assertEquals("公交可达", shadowOf(spot).getNextStartedActivity().getStringExtra("content"));
		spot.findViewById(R.id.phone_tv).performClick();
		Intent dial = shadowOf(spot).getNextStartedActivity();
		// The number opens the dialer with ACTION_DIAL rather than placing a call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0572-52000015", dial.getDataString());

		Intent intent = new Intent(spot, XianjuHotspotInfoActivity.class).putExtra("hotspotId", 13L);
		Activity villa = Robolectric.buildActivity(XianjuHotspotInfoActivity.class, intent).setup().get();
		final AbsListView villaRooms = (AbsListView) villa.findViewById(R.id.room_grid);
		AppTestSupport.idleUntil("the villa's rooms", () -> villaRooms.getAdapter() != null && villaRooms.getAdapter().getCount() == 2);
		// Tapping the first of the villa's two rooms opens the product screen, which lists two
		// rows.
		villaRooms.performItemClick(null, 0, 0);

		Activity products = next(villa);
		final AbsListView list = (AbsListView) products.findViewById(R.id.hotspot_list);
		AppTestSupport.idleUntil("the rooms", () -> list.getChildCount() == 2);
		// The total starts at 480.0元 and one num_add on the first row raises it to 960.0元, that is
		// 2 × 480.0.
		assertEquals("480.0元", text(products, R.id.total_price));
		list.getChildAt(0).findViewById(R.id.num_add).performClick();
		assertEquals("960.0元", text(products, R.id.total_price));
		products.findViewById(R.id.sub_order).performClick();
		Intent order = shadowOf(products).getNextStartedActivity();
		assertEquals("cn.com.zalvidor.android.LeziyouNew.activity.OrderProductXjListActivity", order.getComponent().getClassName());
		assertEquals("213", order.getStringExtra("merchantId"));
		// The products for the order are read back from AppCache under "products"; one entry is
		// expected even though the product screen showed two rows.
		assertEquals(1, ((List<XjProduct>) AppCache.get("products")).size());
	}

	// A hotel's images, one opening full screen at itself, and rooms (a second 预订
	// shows them once); a room is booked for tonight; the hotel is saved as a favourite
	@Test
	public void hotelRoomBookingAndFavourite() throws Exception {
		// Stored before opening so the booking and favourite below run as a signed-in member
		// without a login question.
		ShareValue.getSharePreferenceInstance(RuntimeEnvironment.getApplication()).setShareValue("member_id", "1");
		final HotelInfoActivity hotel = (HotelInfoActivity) openSpot("ZHUSU", "竹乡客栈");
		AppTestSupport.idleUntil("the hotel", () -> "竹乡客栈".equals(text(hotel, R.id.tv_title)));
		Gallery gallery = (Gallery) hotel.findViewById(R.id.gallery_img_id);
		assertEquals(2, gallery.getAdapter().getCount());
		// Tapping the second image must pass the full URL array in gallery order with index 1, so
		// the viewer opens at the tapped picture.
		gallery.performItemClick(null, 1, 1);
		Intent viewer = shadowOf(hotel).getNextStartedActivity();
		assertArrayEquals(new String[] { "http://www.hotelguide.example/img/yellow.png", "http://www.hotelguide.example/img/purple.png" },
				viewer.getStringArrayExtra("imgs"));
		assertEquals(1, viewer.getIntExtra("index", -1));
		hotel.findViewById(R.id.r_yuding).performClick();
		hotel.findViewById(R.id.r_yuding).performClick();
		final AbsListView rooms = (AbsListView) hotel.findViewById(R.id.list_view);
		// Two rooms loaded twice would show four rows; the wait needs exactly two and at least one
		// laid-out child, since getChildAt is read next.
		AppTestSupport.idleUntil("the rooms", () -> rooms.getAdapter().getCount() == 2 && rooms.getChildCount() > 0);
		assertEquals("标准间", ((TextView) rooms.getChildAt(0).findViewById(R.id.text_titleName_id)).getText().toString());
		rooms.getChildAt(0).findViewById(R.id.yudingBt).performClick();

		Activity pay = next(hotel);
		// Check-in defaults to today as formatted in the JVM's default time zone, and the quantity
		// shows one room at 420元.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(pay, R.id.r_time_in));
		assertEquals("1间/420元", text(pay, R.id.r_num_text));
		((EditText) pay.findViewById(R.id.r_name_text)).setText("竹乡游客");
		((EditText) pay.findViewById(R.id.r_phone)).setText("13800000000");
		pay.findViewById(R.id.conformBt).performClick();
		Members.toast("提交成功");

		ShadowToast.reset();
		// addFav is called on the activity directly rather than through a button; the room adapter
		// must still count two afterwards.
		hotel.addFav();
		Members.toast("收藏成功");
		assertEquals(2, rooms.getAdapter().getCount());

		hotel.findViewById(R.id.r_daoh).performClick();
		// The navigation tap passes the whole Hotspot as a serializable extra, whose name must be
		// the hotel's.
		Intent route = shadowOf(hotel).getNextStartedActivity();
		assertEquals(NavigatActivity.class.getName(), route.getComponent().getClassName());
		assertEquals("竹乡客栈", ((Hotspot) route.getSerializableExtra("hotspot")).getName());
	}
}
