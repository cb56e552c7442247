/*
 * Robolectric tests of the local SQLite database: each test gets a fresh DatabaseHelper on the
 * test application, saves rows made by the small factory methods through the helper's DAOs, and
 * checks which ids the app's queries return and in what order. The ids helper reduces a result
 * list to its ids so each expectation reads as a list of numbers. The last test copies the bundled
 * raw database over the database path and compares its schema and version with what DatabaseHelper
 * builds itself.
 */
package cn.com.zalvidor.android.LeziyouNew.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zalvidor.android.LeziyouNew.dao.AreaDao;
import cn.com.zalvidor.android.LeziyouNew.dao.HotspotDao;
import cn.com.zalvidor.android.LeziyouNew.dao.TravelLineDao;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.zhangwu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local database as DatabaseHelper builds it, through the app's DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	private Application app;
	private DatabaseHelper helper;

	@Before
	public void open() {
		app = RuntimeEnvironment.getApplication();
		// One helper per test; the @After close shuts whichever helper this field holds at the
		// end, including the one reopened by the bundled-database test.
		helper = new DatabaseHelper(app);
	}

	@After
	public void close() {
		helper.close();
	}

	// the steps of ChannelService.getChannelList's getChannels walk
	@Test
	public void channelsOfACityFallBackToTheParentArea() throws SQLException {
		// 杭州 (id 2) has 浙江 (id 1) as parent, and every channel belongs to area 1, so the city on
		// its own matches none.
		helper.getAreaDao().saveOrUpdateAll(Arrays.asList(area(1, null, "浙江", "2", 1, 0), area(2, 1L, "杭州", "3", 1, 0)));
		helper.getChannelDao().saveOrUpdateAll(Arrays.asList(channel(11, -1, 1, 3, 1, null),
				channel(12, -1, 1, 1, 1, null), channel(13, -1, 1, 2, 0, null), channel(14, 11, 1, 0, 1, null)));
		Channel match = new Channel();
		match.setPid(-1L);
		match.setAreaId(2L);
		match.setIsPub(1);
		match.setIsValid(1);
		assertTrue(helper.getChannelDao().queryQuerys(match, "ORDERID").isEmpty());
		// The fallback repeats the query with the city's parent area id, 1.
		match.setAreaId(helper.getAreaDao().queryForId(2L).getPid());
		assertEquals(Arrays.asList(12L, 11L), ids(helper.getChannelDao().queryQuerys(match, "ORDERID")));
	}

	@Test
	public void channelListWithDocKeepsPublishedChannelsOfPublishedDocs() throws SQLException {
		helper.getDocDao().saveOrUpdateAll(Arrays.asList(doc(100, "<p>西湖</p>", 1), doc(101, "旧", 0)));
		helper.getChannelDao().saveOrUpdateAll(Arrays.asList(channel(21, 20, 2, 2, 1, 100L), channel(22, 20, 2, 1, 1, 101L),
				channel(23, 20, 2, 1, 1, 999L), channel(24, 20, 2, 0, 0, 100L), channel(25, 20, 2, 1, 1, 100L)));
		// All five channels have pid 20; 22's doc is unpublished, 23's doc 999 was never saved and
		// 24 is unpublished, leaving 25 (orderId 1) before 21 (orderId 2).
		List<Channel> list = helper.getChannelDao().getChannelListWithDoc(20L);
		assertEquals(Arrays.asList(25L, 21L), ids(list));
		// The joined doc's content comes back on the channel as docIntro, together with its doc
		// id.
		assertEquals("<p>西湖</p>", list.get(0).getDocIntro());
		assertEquals(Long.valueOf(100), list.get(0).getDocId());
	}

	@Test
	public void cityPickerAreasAndPlayListTags() throws SQLException {
		AreaDao areaDao = helper.getAreaDao();
		areaDao.saveOrUpdateAll(Arrays.asList(area(1, null, "浙江", "2", 1, 0), area(2, 1L, "杭州", "3", 1, 2),
				area(3, 1L, "湖州", "3", 1, 1), area(4, 1L, "杭州湾", "3", 0, 0), area(5, 2L, "西湖区", "4", 1, 0)));
		Area published = new Area();
		published.setIsPub(1);
		// With only isPub set, the expected result is 湖州 then 杭州, the published level-3 areas in
		// sort order 1 then 2; 浙江, 西湖区 and the unpublished 杭州湾 are left out.
		assertEquals(Arrays.asList(3L, 2L), ids(areaDao.getAreaByName(published, null)));
		// 杭 is found inside both 杭州 and 杭州湾, and only the published 杭州 comes back.
		assertEquals(Arrays.asList(2L), ids(areaDao.getAreaByName(published, "杭")));
		// A null template with an empty name is expected to return null, not an empty list.
		assertNull(areaDao.getAreaByName(null, ""));

		helper.getTagDao().saveOrUpdateAll(Arrays.asList(tag(1, 2, 132, 1), tag(2, 2, 132, 2), tag(3, 2, 132, 3),
				tag(4, 3, 132, 1), tag(5, 2, 7, 2)));
		// Tags are (id, areaId, appId, tagTypeId): tag 4 has another area and tag 5 another appId,
		// and tag 3 is left out as well though it matches both, so only tags 1 and 2 are expected,
		// ordered by ID.
		assertEquals(Arrays.asList(1L, 2L), ids(helper.getTagDao().getPlayListTags("2", "132", "ID")));
	}

	@Test
	public void hotspotListsAndSearch() throws SQLException {
		HotspotDao dao = helper.getHotspotDao();
		Hotspot hidden = hotspot(5, "JD", "西溪", "0", "3");
		hidden.setPub(0);
		dao.saveOrUpdateAll(Arrays.asList(hotspot(1, "JD", "西湖", "0", "3,5"), hotspot(2, "JQ", "灵隐寺", "45", "5"),
				hotspot(3, "MS", "楼外楼", "120", "8"), hotspot(4, "JD", "断桥", "300", "3"), hidden));
		Hotspot city = new Hotspot();
		city.setCityId(2L);
		// The play list expects rows 1, 2 and 4, leaving out 楼外楼, the only MS row, and the
		// unpublished 西溪.
		assertEquals(Arrays.asList(1L, 2L, 4L), ids(dao.queryPlayList(city, 0, 0, "id", null)));
		city.setType("JD");
		// Type JD plus the name filter 湖 keeps only 西湖; 断桥 is JD but has no 湖 in its name.
		assertEquals(Arrays.asList(1L), ids(dao.queryList(city, 0, 0, "id", "湖")));
		city.setType(null);
		// The 40–200 price range keeps 45 and 120 and drops 0 and 300, which holds only if prices
		// compare as numbers: as text, "45" sorts after "200".
		assertEquals(Arrays.asList(2L, 3L), ids(dao.querySearchList(city, null, new String[] { "40", "200" }, null, "id")));
		// Tag 5 matches 西湖 (tags "3,5") and 灵隐寺, the name 灵 narrows that to 灵隐寺, and the empty
		// price bounds are expected to filter nothing.
		assertEquals(Arrays.asList(2L), ids(dao.querySearchList(city, "5", new String[] { "", "" }, "灵", "id")));
	}

	@Test
	public void saveOrUpdateAllUpdatesTheRowAlreadyThere() throws SQLException {
		AreaDao areaDao = helper.getAreaDao();
		areaDao.saveOrUpdateAll(Arrays.asList(area(2, 1L, "杭州", "3", 0, 0)));
		// Area 2 is saved again with a new name and area 3 is new, so the table holds two rows and
		// id 2 carries the later name.
		areaDao.saveOrUpdateAll(Arrays.asList(area(2, 1L, "杭州市", "3", 1, 0), area(3, 1L, "湖州", "3", 1, 0)));
		assertEquals(2, areaDao.countOf());
		assertEquals("杭州市", areaDao.queryForId(2L).getName());

		// rows keyed by a local auto_id: a read-back row is updated, a cleared auto_id adds a row
		TravelLineDao lineDao = helper.getTravelLineDao();
		TravelLine line = new TravelLine();
		line.setLineName("一日游");
		lineDao.saveOrUpdateAll(Arrays.asList(line));
		// Reading the row back gives the line its generated auto_id, which lets the next save
		// update that row instead of inserting.
		line = lineDao.queryForAll().get(0);
		line.setLineName("两日游");
		lineDao.saveOrUpdateAll(Arrays.asList(line));
		assertEquals("两日游", lineDao.queryForId(line.getAuto_id()).getLineName());
		// With auto_id cleared the same object is inserted as a second row.
		line.setAuto_id(null);
		lineDao.saveOrUpdateAll(Arrays.asList(line));
		assertEquals(2, lineDao.countOf());
	}

	// InstanceActivity copies R.raw.android when the database file is missing
	@Test
	public void bundledDatabaseHoldsWhatOnCreateBuilds() throws Exception {
		String built = schema(helper.getReadableDatabase());
		// The helper is closed before the file under it is overwritten, then reopened on the
		// copied file.
		helper.close();
		InputStream in = app.getResources().openRawResource(R.raw.android);
		Files.copy(in, app.getDatabasePath("android.dat").toPath(), StandardCopyOption.REPLACE_EXISTING);
		in.close();
		helper = new DatabaseHelper(app);
		// The copied file must report version 28 and the same schema text that the freshly built
		// database gave.
		assertEquals(28, helper.getReadableDatabase().getVersion());
		assertEquals(built, schema(helper.getReadableDatabase()));
	}

	private static String schema(SQLiteDatabase db) {
		// Listing every sqlite_master entry by name makes the text independent of creation order;
		// entries with a null sql append as "null".
		Cursor c = db.rawQuery("SELECT name, sql FROM sqlite_master ORDER BY name", null);
		StringBuilder sb = new StringBuilder();
		while (c.moveToNext()) {
			sb.append(c.getString(0)).append(": ").append(c.getString(1)).append('\n');
		}
		c.close();
		return sb.toString();
	}

	private static List<Long> ids(List<?> rows) {
		List<Long> ids = new ArrayList<Long>();
		// Any row that is not an Area, Channel or Tag is cast to Hotspot, so another type throws
		// ClassCastException.
		for (Object row : rows) {
			if (row instanceof Area) {
				ids.add(((Area) row).getId());
			} else if (row instanceof Channel) {
				ids.add(((Channel) row).getId());
			} else if (row instanceof Tag) {
				ids.add(((Tag) row).getId());
			} else {
				ids.add(((Hotspot) row).getId());
			}
		}
		return ids;
	}

	private static Area area(long id, Long pid, String name, String level, int isPub, int sort) {
		Area a = new Area();
		a.setId(id);
		a.setPid(pid);
		a.setName(name);
		a.setLevel(level);
		a.setIsPub(isPub);
		a.setSort(sort);
		return a;
	}

	private static Channel channel(long id, long pid, long areaId, int orderId, int isPub, Long docId) {
		Channel c = new Channel();
		c.setId(id);
		c.setPid(pid);
		c.setAreaId(areaId);
		c.setOrderId(orderId);
		c.setIsPub(isPub);
		// Every channel is made valid and named c plus its id, so only parent, area, order,
		// publication and doc vary between rows.
		c.setIsValid(1);
		c.setDocId(docId);
		c.setChannelName("c" + id);
		return c;
	}

	private static Doc doc(long id, String content, int isPub) {
		Doc d = new Doc();
		d.setId(id);
		d.setContent(content);
		d.setIsPub(isPub);
		return d;
	}

	private static Tag tag(long id, long areaId, long appId, long tagTypeId) {
		Tag t = new Tag(id);
		t.setAreaId(areaId);
		t.setAppId(appId);
		t.setTagTypeId(tagTypeId);
		return t;
	}

	private static Hotspot hotspot(long id, String type, String name, String price, String tags) {
		Hotspot h = new Hotspot();
		h.setId(id);
		h.setType(type);
		h.setName(name);
		h.setPrice(price);
		h.setTags(tags);
		// Every hotspot starts published in city 2; the hidden row has pub set to 0 afterwards by
		// its caller.
		h.setPub(1);
		h.setCityId(2L);
		return h;
	}
}
