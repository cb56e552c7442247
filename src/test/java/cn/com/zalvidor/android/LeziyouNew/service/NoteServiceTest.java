/*
 * Drives the note services end to end against the backend. The test saves a note, finds it as the
 * member's current note, and adds a located point with a photo. It then lists the note's points
 * and fetches the photo from the media server to compare its bytes with the file sent. Each
 * Calls.net() waits for that service's first network result, so the steps run strictly one after
 * another.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.domain.Note;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelDetailNote;

import java.io.DataInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// create a note, share a photo to it, see the point in the note with its picture
	@SuppressWarnings("unchecked")
	@Test
	public void photoSharedToANewNote() throws Exception {
		Calls save = new Calls();
		NoteService.saveNote("92", "2", "秋游", "玉华山一日", "1", save);
		Note note = (Note) save.net();
		Calls current = new Calls();
		NoteService.memberList("2", current);
		// memberList hands back a single Note, the member's current one, which must be the note
		// just saved.
		assertEquals(note.getId(), ((Note) current.net()).getId());

		// The path is relative to the directory the tests run in.
		File photo = new File("stubs/server/static/img/brown.png");
		Calls share = new Calls();
		NoteService.saveNoteDetail(note.getId() + "", "2", "山顶", "玉华山", "119.562", "30.795", photo, share);
		TravelDetailNote point = (TravelDetailNote) share.net();
		Calls points = new Calls();
		NoteService.detailList(note.getId() + "", points);
		List<TravelDetailNote> list = (List<TravelDetailNote>) points.net();
		assertEquals(1, list.size());
		assertEquals("山顶", list.get(0).getDes());
		assertEquals(point.getMidImg(), list.get(0).getMidImg());
		// The buffer is sized from the local file; readFully either fills it completely or throws
		// at end of stream.
		byte[] got = new byte[(int) photo.length()];
		new DataInputStream(new URL("http://www.media-server.example/" + list.get(0).getMidImg()).openStream()).readFully(got);
		assertArrayEquals(Files.readAllBytes(photo.toPath()), got);
	}
}
