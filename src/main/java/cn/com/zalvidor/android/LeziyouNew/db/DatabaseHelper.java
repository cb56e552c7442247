/*
 * Opens the app's SQLite file through OrmLite, builds its tables and hands out one DAO per entity
 * class. The constructor fixes the file name and schema version. On first open the Android helper
 * calls onCreate to build the tables; when the stored version is lower than DATABASE_VERSION it
 * calls onUpgrade, which drops and rebuilds them. The getters build their DAO implementations
 * against the inherited connectionSource only on first call and keep them in fields that getDaos
 * later reads. createDb can be called at any time to add four tables if they are missing, without
 * touching existing ones.
 */
package cn.com.zalvidor.android.LeziyouNew.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.dao.AppDao;
import cn.com.zalvidor.android.LeziyouNew.dao.AreaDao;
import cn.com.zalvidor.android.LeziyouNew.dao.ChannelDao;
import cn.com.zalvidor.android.LeziyouNew.dao.CustomImgDao;
import cn.com.zalvidor.android.LeziyouNew.dao.DocDao;
import cn.com.zalvidor.android.LeziyouNew.dao.FavDao;
import cn.com.zalvidor.android.LeziyouNew.dao.HotspotDao;
import cn.com.zalvidor.android.LeziyouNew.dao.HotspotDayDetailDao;
import cn.com.zalvidor.android.LeziyouNew.dao.HotspotDayLineDao;
import cn.com.zalvidor.android.LeziyouNew.dao.HotspotTypeDao;
import cn.com.zalvidor.android.LeziyouNew.dao.ImgDao;
import cn.com.zalvidor.android.LeziyouNew.dao.PackDao;
import cn.com.zalvidor.android.LeziyouNew.dao.PhoneOperateDao;
import cn.com.zalvidor.android.LeziyouNew.dao.SysCodeDao;
import cn.com.zalvidor.android.LeziyouNew.dao.TagDao;
import cn.com.zalvidor.android.LeziyouNew.dao.TagHotspotDao;
import cn.com.zalvidor.android.LeziyouNew.dao.ThemeDao;
import cn.com.zalvidor.android.LeziyouNew.dao.TravelLineDao;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.AppDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.AreaDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.ChannelDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.CustomImgDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.DocDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.FavDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.HotspotDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.HotspotDayDetailDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.HotspotDayLineDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.HotspotTypeDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.ImgDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.PackDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.PhoneOperateDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.SysCodeDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.TagDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.TagHotspotDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.ThemeDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.daoimpl.TravelLineDaoImpl;
import cn.com.zalvidor.android.LeziyouNew.domain.App;
import cn.com.zalvidor.android.LeziyouNew.domain.CustomImg;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotspot_R_Tag;
import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.com.zalvidor.android.LeziyouNew.domain.PhoneOperate;
import cn.com.zalvidor.android.LeziyouNew.domain.SysCode;
import cn.com.zalvidor.android.LeziyouNew.domain.Theme;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.dao.AppStoreDao;
import cn.net.torsalix.android.api.dao.UpdateConnectDao;
import cn.net.torsalix.android.api.daoimpl.AppStoreDaoImpl;
import cn.net.torsalix.android.api.daoimpl.UpdateConnectDaoImpl;
import cn.net.torsalix.android.api.domain.AppStore;
import cn.net.torsalix.android.api.domain.UpdateConnect;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	// name of the database file
	private static final String DATABASE_NAME = "android.dat";
	// any time you make changes to your database objects, you may have to
	// increase the database version
	private static final int DATABASE_VERSION = 28;
	/**
	 * Computed once, when the class is loaded, from PathManager; the constructor opens
	 * DATABASE_NAME and does not pass this path to the superclass.
	 */
	public static final String dbPath = PathManager.getDbPath();
	/**
	 * One field per DAO type, each null until its getter first builds it; tagDao is never assigned
	 * in this class, so it stays null.
	 */
	private TagDao tagDao;
	private DocDao docDao;
	private AppDao appDao;
	private HotspotTypeDao hotspotTypeDao;
	private HotspotDao hotspotDao;
	private AppStoreDao appStoreDao;
	private UpdateConnectDao updateConnectDao;
	private ChannelDao channelDao;
	private TravelLineDao travelLineDao;
	private HotspotDayLineDao dayLineDao;
	private HotspotDayDetailDao dayDetailDao;
	private SysCodeDao sysCodeDao;
	private AreaDao areaDao;
	private ThemeDao themeDao;
	private TagHotspotDao tagHotspotDao;
	private FavDao  favDao;
	private ImgDao  imgDao;
	private PackDao  packDao;
	

	/**
	 * Every getter below works the same way: the first call wraps the inherited connectionSource
	 * and the entity class in the matching Impl, stores it, and later calls return that same
	 * object. The Impl constructor may throw SQLException, so no instance is stored and the next
	 * call tries again.
	 */
	public PackDao getPackDao() throws SQLException {
		if (packDao == null) {
			packDao = new PackDaoImpl(connectionSource, Pack.class);
		}
		return packDao;
	}
	public FavDao getFavDao() throws SQLException {
		if(favDao == null){
			favDao = new FavDaoImpl(connectionSource, Fav.class);
		}
		return favDao;
	}
	public ImgDao getImgDao() throws SQLException {
		if(imgDao == null){
			imgDao = new ImgDaoImpl(connectionSource, Img.class);
		}
		return imgDao;
	}
	/**
	 * The link table between hotspots and tags uses the Hotspot_R_Tag entity, not a class named
	 * after the DAO.
	 */
	public TagHotspotDao getTagHotspotDao() throws SQLException {
		if(tagHotspotDao == null){
			tagHotspotDao = new TagHotspotDaoImpl(connectionSource, Hotspot_R_Tag.class);
		}
		return tagHotspotDao;
	}

	public HotspotTypeDao getHotspotTypeDao() throws SQLException {
		if (hotspotTypeDao == null) {
			hotspotTypeDao = new HotspotTypeDaoImpl(connectionSource,
					HotspotType.class);
		}
		return hotspotTypeDao;
	}

	public AppDao getAppDao() throws SQLException {
		if (appDao == null) {
			appDao = new AppDaoImpl(connectionSource, App.class);
		}
		return appDao;
	}

	public SysCodeDao getSysCodeDao() throws SQLException {
		if (sysCodeDao == null) {
			sysCodeDao = new SysCodeDaoImpl(connectionSource, SysCode.class);
		}
		return sysCodeDao;
	}

	/**
	 * The field is named dayLineDao, but it holds the HotspotDayLineDao built over HotspotDayline.
	 */
	public HotspotDayLineDao getDayLineDao() throws SQLException {
		if (dayLineDao == null) {
			dayLineDao = new HotspotDayLineDaoImpl(connectionSource,
					HotspotDayline.class);
		}
		return dayLineDao;
	}

	public HotspotDayDetailDao getDayDetailDao() throws SQLException {
		if (dayDetailDao == null) {
			dayDetailDao = new HotspotDayDetailDaoImpl(connectionSource,
					HotspotDayDetail.class);
		}
		return dayDetailDao;
	}

	/**
	 * CustomImg has no table in onCreate or onUpgrade, so queries through this DAO need that table
	 * to exist already.
	 */
	private CustomImgDao  customImgDao ;
	
	public CustomImgDao getCustomImgDao() throws SQLException {
		if (customImgDao == null) {
			customImgDao = new CustomImgDaoImpl(connectionSource,
					CustomImg.class);
		}
		return customImgDao;
	}
	
	/**
	 * Like CustomImg, PhoneOperate is not among the tables created or rebuilt here.
	 */
	private PhoneOperateDao phoneOperateDao  ;
	public PhoneOperateDao getPhoneOperateDao() throws SQLException {
		if(phoneOperateDao == null){
			phoneOperateDao = new PhoneOperateDaoImpl(connectionSource,
					PhoneOperate.class);
		}
		return phoneOperateDao ;
	}

	public AreaDao getAreaDao() throws SQLException {
		if (areaDao == null) {
			areaDao = new AreaDaoImpl(connectionSource, Area.class);
		}
		return areaDao;
	}

	public ThemeDao getThemeDao() throws SQLException {
		if (themeDao == null) {
			themeDao = new ThemeDaoImpl(connectionSource, Theme.class);
		}
		return themeDao;
	}

	public TravelLineDao getTravelLineDao() throws SQLException {
		if (travelLineDao == null) {
			travelLineDao = new TravelLineDaoImpl(connectionSource,
					TravelLine.class);
		}
		return travelLineDao;
	}

	public ChannelDao getChannelDao() throws SQLException {
		if (channelDao == null) {
			channelDao = new ChannelDaoImpl(connectionSource, Channel.class);
		}
		return channelDao;
	}

	public DocDao getDocDao() throws SQLException {
		if (docDao == null) {
			docDao = new DocDaoImpl(connectionSource, Doc.class);
		}
		return docDao;
	}

	public UpdateConnectDao getUpdateConnectDao() throws SQLException {
		if (updateConnectDao == null) {
			updateConnectDao = new UpdateConnectDaoImpl(connectionSource,
					UpdateConnect.class);
		}
		return updateConnectDao;
	}

	public AppStoreDao getAppStoreDao() throws SQLException {
		if (appStoreDao == null) {
			appStoreDao = new AppStoreDaoImpl(connectionSource, AppStore.class);
		}
		return appStoreDao;
	}

	public HotspotDao getHotspotDao() throws SQLException {
		if (hotspotDao == null) {
			hotspotDao = new HotspotDaoImpl(connectionSource, Hotspot.class);
		}
		return hotspotDao;
	}

	/**
	 * Unlike the other getters, this one returns the new TagDaoImpl directly and does not assign
	 * tagDao, so each call builds another instance.
	 */
	public TagDao getTagDao() throws SQLException {
		if (tagDao == null) {
			return new TagDaoImpl(connectionSource, Tag.class);
		}
		return tagDao;
	}

	/**
	 * The null argument selects SQLite's default cursor factory; the version number decides
	 * whether Android calls onCreate, onUpgrade or neither when the database is opened.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Gathers 14 of the DAO fields in a fixed order. A field still null is added as null, so
	 * callers must check each entry. The tag-hotspot, fav, img, pack, custom-image and
	 * phone-operate DAOs are not in the list.
	 */
	private List<Dao<?, ?>> getDaos() {
		List<Dao<?, ?>> daoList = new ArrayList<Dao<?, ?>>();
		// tagDao is always null here because getTagDao never stores its instance.
		daoList.add(tagDao);
		daoList.add(docDao);
		daoList.add(appDao);
		daoList.add(hotspotTypeDao);
		daoList.add(hotspotDao);
		daoList.add(appStoreDao);
		daoList.add(updateConnectDao);
		daoList.add(channelDao);
		daoList.add(travelLineDao);
		daoList.add(dayDetailDao);
		daoList.add(dayLineDao);
		daoList.add(sysCodeDao);
		daoList.add(areaDao);
		daoList.add(themeDao);
		return daoList;
	}

	// Action to take if the database needs to be initialized with all tables
	@Override
	public void onCreate(SQLiteDatabase arg0, ConnectionSource connectionSource) {
		// Creates 18 tables, one per entity listed. If any createTable throws, the catch only
		// prints the stack trace: tables created before the failure remain, the later ones are
		// skipped, and the end log line is not written.
		try {
			Log.d("DB", "-----开始建表 begin");
			// Uses createTable, not createTableIfNotExists, so this expects a new, empty file,
			// which is when Android calls onCreate.
			TableUtils.createTable(connectionSource, Tag.class);
			TableUtils.createTable(connectionSource, Doc.class);
			TableUtils.createTable(connectionSource, App.class);
			TableUtils.createTable(connectionSource, HotspotType.class);
			TableUtils.createTable(connectionSource, Hotspot.class);
			TableUtils.createTable(connectionSource, AppStore.class);
			TableUtils.createTable(connectionSource, UpdateConnect.class);
			TableUtils.createTable(connectionSource, Channel.class);
			TableUtils.createTable(connectionSource, TravelLine.class);
			TableUtils.createTable(connectionSource, HotspotDayline.class);
			TableUtils.createTable(connectionSource, HotspotDayDetail.class);
			TableUtils.createTable(connectionSource, SysCode.class);
			TableUtils.createTable(connectionSource, Area.class);
			TableUtils.createTable(connectionSource, Hotspot_R_Tag.class);
			TableUtils.createTable(connectionSource, Theme.class);
			TableUtils.createTable(connectionSource, Fav.class);
			TableUtils.createTable(connectionSource, Img.class);
			// CustomImg and PhoneOperate are not created here, though they have getters above.
			TableUtils.createTable(connectionSource, Pack.class);

			Log.d("DB", "-----建表结束DB end");

		} catch (SQLException e) {
			// The exception is not rethrown, so Android records the database as created at
			// DATABASE_VERSION even when some tables are missing.
			e.printStackTrace();
		}
	}

	// Action to take if you change the version number for your database (i.e.
	// the DATABASE_VERSION is higher than the old database)
	@Override
	public void onUpgrade(SQLiteDatabase arg0, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// Rebuilds the same 18 tables as onCreate, whatever the old and new versions are, so every
		// row in them is lost on any version increase. For example, going from 27 to 28 empties
		// Tag, Fav and Pack alike.
		try {

			// In case of change, we delete old tables and create new ones
			TableUtils.dropTable(connectionSource, Tag.class, true);
			// The true passed to dropTable tells OrmLite to ignore errors, so a table missing from
			// the old file does not stop the upgrade; the following createTable then builds it
			// fresh.
			TableUtils.createTable(connectionSource, Tag.class);

			TableUtils.dropTable(connectionSource, Doc.class, true);
			TableUtils.createTable(connectionSource, Doc.class);

			TableUtils.dropTable(connectionSource, Theme.class, true);
			TableUtils.createTable(connectionSource, Theme.class);

			TableUtils.dropTable(connectionSource, Area.class, true);
			TableUtils.createTable(connectionSource, Area.class);

			TableUtils.dropTable(connectionSource, App.class, true);
			TableUtils.createTable(connectionSource, App.class);

			TableUtils.dropTable(connectionSource, HotspotType.class, true);
			TableUtils.createTable(connectionSource, HotspotType.class);

			TableUtils.dropTable(connectionSource, Hotspot.class, true);
			TableUtils.createTable(connectionSource, Hotspot.class);

			TableUtils.dropTable(connectionSource, AppStore.class, true);
			TableUtils.createTable(connectionSource, AppStore.class);

			TableUtils.dropTable(connectionSource, UpdateConnect.class, true);
			TableUtils.createTable(connectionSource, UpdateConnect.class);

			TableUtils.dropTable(connectionSource, Channel.class, true);
			TableUtils.createTable(connectionSource, Channel.class);

			TableUtils.dropTable(connectionSource, TravelLine.class, true);
			TableUtils.createTable(connectionSource, TravelLine.class);

			TableUtils.dropTable(connectionSource, HotspotDayline.class, true);
			TableUtils.createTable(connectionSource, HotspotDayline.class);

			TableUtils.dropTable(connectionSource, HotspotDayDetail.class, true);
			TableUtils.createTable(connectionSource, HotspotDayDetail.class);

			TableUtils.dropTable(connectionSource, SysCode.class, true);
			TableUtils.createTable(connectionSource, SysCode.class);
			
			// Hotspot_R_Tag, Fav, Img and Pack are rebuilt last; a failure in an earlier pair
			// skips them and leaves them at the old schema.
			TableUtils.dropTable(connectionSource, Hotspot_R_Tag.class, true);
			TableUtils.createTable(connectionSource, Hotspot_R_Tag.class);
			TableUtils.dropTable(connectionSource, Fav.class, true);
			TableUtils.createTable(connectionSource, Fav.class);
			TableUtils.dropTable(connectionSource, Img.class, true);
			TableUtils.createTable(connectionSource, Img.class);
			TableUtils.dropTable(connectionSource, Pack.class, true);
			TableUtils.createTable(connectionSource, Pack.class);
			
		} catch (SQLException e) {
			// As in onCreate, the error is only printed and the new version is still recorded, so
			// a failed upgrade is not retried on the next open.
			e.printStackTrace();
		}

		// Sits outside the try, so this message is logged whether the rebuild succeeded or stopped
		// partway.
		Log.d("DB", "更新DB");
	}

	/**
	 * Ensures four tables exist without dropping anything; on a file where they already exist each
	 * call is a no-op. The first failure skips the remaining tables and is only printed.
	 */
	public void createDb() {
		try {
			// getConnectionSource() returns the same source that the DAO getters use through the
			// inherited connectionSource field.
			TableUtils.createTableIfNotExists(getConnectionSource(),
					SysCode.class);
			TableUtils.createTableIfNotExists(getConnectionSource(),
					HotspotDayline.class);
			TableUtils.createTableIfNotExists(getConnectionSource(),
					TravelLine.class);
			TableUtils.createTableIfNotExists(getConnectionSource(),
					HotspotDayDetail.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
