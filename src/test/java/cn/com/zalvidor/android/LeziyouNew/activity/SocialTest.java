package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.domain.Status;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.view.PullToRefreshListView;
import cn.com.zalvidor.android.zhangwu.R;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.core.SessionManager;
import com.baidu.cloudsdk.social.oauth.SocialOAuthActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The status wall, the official weibo, a photo taken and shared to weibo. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Before
	public void setUp() {
		AppTestSupport.startBackend();
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		// a new device: not signed in to Sina (the sign-in stand-in keeps its sessions in memory)
		SessionManager.getInstance(RuntimeEnvironment.getApplication()).remove(MediaType.SINAWEIBO.toString());
	}

	/** The screen a channel's action opens, as the manifest maps it. */
	static <T extends Activity> ActivityController<T> channel(Class<T> screen, String code) {
		Intent intent = new Intent("cn.com.zalvidor.android.zhangwu." + code);
		assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(screen, intent);
	}

	/** The camera: writes a photo where it was told to and answers OK. */
	static File camera(Activity activity) throws Exception {
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(new File("stubs/server/static/img/brown.png").toPath(), photo.toPath());
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		return photo;
	}

	// The city's statuses; an empty text, a post without login (asks for login), a post with a photo, then one of text only; each pull reloads
	@Test
	public void statusWall() throws Exception {
		InteractionActivity wall = channel(InteractionActivity.class, "Interaction").setup().get();
		ListView list = ((PullToRefreshListView) wall.findViewById(R.id.list_id)).getRefreshableView();
		AppTestSupport.idleUntil("the statuses", () -> list.getAdapter().getCount() > 0);
		// a status's picture lands in its own view, not in the poster's head beside it
		int withPicture = 0;
		while (((Status) list.getAdapter().getItem(withPicture)).getOriginal_pic().isEmpty()) {
			withPicture++;
		}
		list.setSelection(withPicture);
		AppTestSupport.idleUntil("a status picture", () -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				ImageView picture = (ImageView) list.getChildAt(i).findViewById(R.id.weibo_img);
				if (picture != null && picture.isShown() && picture.getDrawable() != null) {
					return true;
				}
			}
			return false;
		});
		list.setSelection(0);

		wall.findViewById(R.id.btn_send).performClick();
		assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
		EditText text = (EditText) wall.findViewById(R.id.edit_text);
		text.setText("竹海很凉快");
		wall.findViewById(R.id.btn_send).performClick();
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(login.isShowing());
		login.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		ShareValue.getSharePreferenceInstance(wall).setShareValue("member_id", "1");
		wall.findViewById(R.id.btn_carema).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		camera(wall);
		wall.findViewById(R.id.btn_send).performClick();
		Members.toast("发送成功");
		assertEquals("", text.getText().toString());

		// each pull reloads and puts its header away; a text-only post after the photo one goes without the photo
		PullToRefreshListView wallList = (PullToRefreshListView) wall.findViewById(R.id.list_id);
		HotspotListsTest.pull(wallList);
		AppTestSupport.idleUntil("the photo post", () -> "竹海很凉快".equals(((Status) list.getAdapter().getItem(0)).getText()));
		assertFalse(wallList.findViewById(R.id.pull_to_refresh_text).isShown());
		text.setText("鄣吴的竹扇");
		ShadowToast.reset();
		wall.findViewById(R.id.btn_send).performClick();
		Members.toast("发送成功");
		HotspotListsTest.pull(wallList);
		AppTestSupport.idleUntil("the text-only post", () -> "鄣吴的竹扇".equals(((Status) list.getAdapter().getItem(0)).getText()));
		assertEquals("", ((Status) list.getAdapter().getItem(0)).getOriginal_pic());
	}

	// The official weibo's figures and statuses; follow it (signing in to Sina first), then again
	@Test
	public void officialWeibo() {
		WeiboOfficialActivity weibo = channel(WeiboOfficialActivity.class, "WeiboOfficial").setup().get();
		final ListView list = ((PullToRefreshListView) weibo.findViewById(R.id.list_id)).getRefreshableView();
		AppTestSupport.idleUntil("the statuses", () -> list.getAdapter().getCount() > 0);
		AppTestSupport.idleUntil("the figures", () -> ((TextView) weibo.findViewById(R.id.fans_count)).getText().toString().endsWith("粉丝"));

		// the first commit hides the 关注 button; its handler is what a tap would run
		View follow = weibo.findViewById(R.id.btn_notice);
		follow.performClick();
		Intent signIn = shadowOf(weibo).getNextStartedActivity();
		assertEquals(SocialOAuthActivity.class.getName(), signIn.getComponent().getClassName());
		Robolectric.buildActivity(SocialOAuthActivity.class, signIn).setup();
		follow.performClick();
		Members.toast("关注成功");
		follow.performClick();
		Members.toast("你已关注");
	}

	// Take a photo, share it to Sina; the first share signs in, the next goes straight out;
	// a spot's share sends the picture its gallery cached
	@Test
	public void photoSharedToWeibo() throws Exception {
		PhotoActivity photoScreen = channel(PhotoActivity.class, "Photo").setup().get();
		File photo = camera(photoScreen);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent share = shadowOf(photoScreen).getNextStartedActivity();
		assertEquals(AddWeiboActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(photo.getAbsolutePath(), share.getStringExtra("path"));

		AddWeiboActivity weibo = Robolectric.buildActivity(AddWeiboActivity.class, share).setup().get();
		((EditText) weibo.findViewById(R.id.edit_weibo)).setText("安吉竹海");
		weibo.findViewById(R.id.send_id).performClick();
		Intent signIn = shadowOf(weibo).getNextStartedActivity();
		assertEquals(SocialOAuthActivity.class.getName(), signIn.getComponent().getClassName());
		Robolectric.buildActivity(SocialOAuthActivity.class, signIn).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		shadowOf(weibo).clearNextStartedActivities();
		weibo.findViewById(R.id.send_id).performClick();
		assertNull(shadowOf(weibo).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		Activity spot = SpotDetailsTest.openSpot("JingDian", "昌硕文化馆");
		spot.findViewById(R.id.share_bt).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		final File picture = new File(shadowOf(spot).getNextStartedActivity().getStringExtra("path"));
		AppTestSupport.idleUntil("the spot's picture", () -> picture.length() > 0);
	}
}
