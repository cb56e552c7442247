/*
 * Drives the travel-note screen end to end against the backend that AppTestSupport starts. A
 * logged-out open brings up a login prompt, which is declined. A newly registered member then
 * creates a note, posts a photo entry with its place, edits the entry and deletes it, and opens a
 * recommended note's detail screen. The tabs are radio buttons on one NoteActivity, so each step
 * relies on the state the previous step left. The static text helper reads a TextView inside an
 * adapter row.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.com.zalvidor.android.LeziyouNew.domain.Note;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.AppCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Travel notes: create one, post an entry with a photo, edit and delete it, read others' notes. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	// Without login it asks; a new member creates a note (not without a name), posts a photo
	// with text to it, edits and deletes the entry, and opens a recommended note
	@Test
	public void travelNote() throws Exception {
		AppTestSupport.startBackend();
		AppTestSupport.storeCity(RuntimeEnvironment.getApplication());
		// The intent action is LinesTest.ACTION with "Note" appended. With no member logged in,
		// the screen shows the login question checked below instead of the note form.
		Activity asked = AppTestSupport.open(new Intent(LinesTest.ACTION + "Note"));
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你当前未登录，是否现在登录？", shadowOf(login).getMessage().toString());
		// The negative button declines the login, and the same activity is then handed to
		// Members.finished.
		login.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Members.finished(asked);

		Members.register(asked, Members.newPhone(), "secret1");
		NoteActivity notes = (NoteActivity) AppTestSupport.open(new Intent(LinesTest.ACTION + "Note"));
		// The create button exists only while the new-note form is shown. Its presence marks the
		// form as loaded, and its absence after creation marks the entries view.
		AppTestSupport.idleUntil("the new note form", () -> notes.findViewById(R.id.btn_create_note) != null);
		Members.type(notes, R.id.mynote_contentText, "安吉竹海一日");
		// The first click has content but no title, so the toast asks for the note's name. The
		// note is created only after a title is typed and the button is clicked again.
		Members.click(notes, R.id.btn_create_note);
		assertEquals("请输入游记名称", ShadowToast.getTextOfLatestToast());
		Members.type(notes, R.id.mynote_titlecontent, "春游");
		Members.click(notes, R.id.btn_create_note);
		Members.toast("游记创建成功");
		AppTestSupport.idleUntil("the note's entries", () -> notes.findViewById(R.id.btn_create_note) == null);

		Members.click(notes, R.id.radio_first);
		// the position fix comes after the tab has opened; the entry is posted with its place
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.776235);
		fix.setLongitude(119.548748);
		// The fix is simulated on the activity's own LocationManager after the first tab is open.
		// The locate_name text is filled once the fix is handled, and the posted entry later has
		// to carry that same text.
		shadowOf((LocationManager) notes.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		final TextView place = (TextView) notes.findViewById(R.id.locate_name);
		AppTestSupport.idleUntil("the place", () -> place.getText().length() > 0);
		Members.click(notes, R.id.take_photo);
		// Item 0 of the photo-source dialog is chosen before SocialTest.camera is called on the
		// screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		SocialTest.camera(notes);
		Members.type(notes, R.id.eidit_note, "竹林小径");
		Members.click(notes, R.id.share_note);
		Members.toast("游记分享成功");

		Members.click(notes, R.id.radio_second);
		final ListView entries = (ListView) notes.findViewById(R.id.list_id);
		// The second tab lists the member's entries, and exactly one is expected: the entry just
		// posted.
		AppTestSupport.idleUntil("the entry", () -> entries.getAdapter().getCount() == 1);
		assertEquals("竹林小径", text(entries.getAdapter().getView(0, null, entries), R.id.detail_id));
		// The row's position text has to equal what locate_name showed, so the place travels with
		// the entry.
		assertEquals(place.getText().toString(), text(entries.getAdapter().getView(0, null, entries), R.id.position_id));
		AppCache.remove("location_key");

		// Each check calls getView(0, null, ...) again instead of keeping an earlier row. With a
		// null convertView the row is built fresh from the adapter's current data.
		entries.getAdapter().getView(0, null, entries).findViewById(R.id.editTv).performClick();
		// The edit dialog's view is cast to EditText, so the entry text is replaced there before
		// the positive button confirms it.
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(edit).getView()).setText("竹林深处");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Members.toast("编辑完成");
		AppTestSupport.idleUntil("the edited entry", () -> "竹林深处".equals(text(entries.getAdapter().getView(0, null, entries), R.id.detail_id)));
		entries.getAdapter().getView(0, null, entries).findViewById(R.id.deleteTv).performClick();
		Members.toast("删除成功");
		// After the delete, the count has to drop from 1 to 0.
		AppTestSupport.idleUntil("no entry left", () -> entries.getAdapter().getCount() == 0);

		Members.click(notes, R.id.radio_third);
		// The third tab uses the same list_id, so the ListView is looked up again after the
		// switch.
		final ListView recommended = (ListView) notes.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("the recommended notes", () -> recommended.getAdapter().getCount() > 0);
		// The scan has no upper bound. The recommended list must contain the note whose id is 1,
		// or getItem is asked for a position past the last row.
		int summer = 0;
		while (((Note) recommended.getAdapter().getItem(summer)).getId() != 1L) {
			summer++;
		}
		// The row's title view shows the note's getDes value.
		assertEquals(((Note) recommended.getAdapter().getItem(summer)).getDes(), text(recommended.getAdapter().getView(summer, null, recommended), R.id.title));
		// With a null view, the found position is passed as both the position and the id.
		recommended.performItemClick(null, summer, summer);
		Intent detail = AppTestSupport.nextStarted("the note");
		assertEquals(NoteDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The detail activity is built from the captured intent, so it receives the extras exactly
		// as the click put them. Note 1 is expected to list two entries.
		final Activity note = Robolectric.buildActivity(NoteDetailActivity.class, detail).setup().get();
		final ListView its = (ListView) note.findViewById(R.id.list_id);
		AppTestSupport.idleUntil("its two entries", () -> its.getAdapter().getCount() == 2);
	}

	/**
	 * The id must name a TextView inside the given row; anything else fails at the cast or on a
	 * null lookup.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
