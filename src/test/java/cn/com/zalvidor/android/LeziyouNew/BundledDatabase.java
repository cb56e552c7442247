/*
 * Runs the app's services inside a Robolectric test, so they have a context and the app's database
 * helper. The filled database is then shrunk and copied over the bundled file.
 */
package cn.com.zalvidor.android.LeziyouNew;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.service.BaseDataService;
import cn.com.zalvidor.android.LeziyouNew.service.Calls;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rebuilds the bundled database src/main/res/raw/android.dat (README): the app's own sync and
 * play-list calls for the seed city against the backend replacement, into a new database.
 * mvn -o -q test-compile exec:java@start -Dstart.main=cn.com.zalvidor.android.LeziyouNew.BundledDatabase
 */
public class BundledDatabase {

	public static void main(String[] args) {
		Start.run(Build.class);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Build {

		@Test
		public void build() throws Exception {
			AppTestSupport.startBackend();
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			Calls sync = new Calls();
			BaseDataService.getBaseData(activity, sync);
			// net() is called on each Calls object before the next service call starts, so the
			// play-list step for area 92 follows the base sync.
			sync.net();
			Calls spots = new Calls();
			HotspotService.getPlayList(activity, "92", spots);
			spots.net();
			SQLiteDatabase db = OpenHelperManager.getHelper(activity, DatabaseHelper.class).getWritableDatabase();
			// SQLite applies a new page size only when the file is rebuilt, which the following
			// VACUUM does while it also drops free pages.
			db.execSQL("PRAGMA page_size = 1024");
			db.execSQL("VACUUM");
			File file = new File(db.getPath());
			// The path is read before the helper is released, and the copy is made after, once
			// this single getHelper is matched by a release.
			OpenHelperManager.releaseHelper();
			Files.copy(file.toPath(), Paths.get("src/main/res/raw/android.dat"), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
