/*
 * Checks, against the backend started once for the class, that one base-data sync stores the app
 * row, the area it points to and its channels, and that a second sync still leaves exactly one app
 * row. Calls.net() runs the main looper until the first network callback arrives, so each sync has
 * finished before the database is read.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import backend.Backend;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.App;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDataServiceTest {

	@BeforeClass
	public static void server() {
		Backend.start();
	}

	// InstanceActivity's start: the sync fills the tables it reads; a later sync updates the one App row
	@Test
	public void syncFillsTheTablesTheStartReads() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		Calls first = new Calls();
		BaseDataService.getBaseData(activity, first);
		// The sync's network result must be 1 on both runs.
		assertEquals(1, first.net());
		// The helper is read only after net() returns, so the tables already hold what this sync
		// wrote.
		DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
		App app = helper.getAppDao().queryForAll().get(0);
		Area city = helper.getAreaDao().queryForId(app.getAreaId());
		assertEquals("湖州", city.getName());
		assertEquals("3", city.getLevel());
		// Used as a query template: queryForMatchingArgs ignores fields left null or default, so
		// only the pid is compared.
		Channel member = new Channel();
		member.setPid(1503590L);
		assertFalse(helper.getChannelDao().queryForMatchingArgs(member).isEmpty());

		Calls second = new Calls();
		BaseDataService.getBaseData(activity, second);
		assertEquals(1, second.net());
		// Still one App row after the second sync, so the sync updates that row rather than adding
		// another.
		assertEquals(1, helper.getAppDao().queryForAll().size());
	}
}
