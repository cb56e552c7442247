/*
 * Keeps app key/value settings in an AppStore table and mirrors them in a static map, so reads
 * never touch the database. getInstance builds one shared instance, and its constructor loads
 * every row into the map. setStore and removeKeyWord write to the table first and then update the
 * map.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.net.torsalix.android.api.dao.AppStoreDao;
import cn.net.torsalix.android.api.domain.AppStore;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {
	private static AppConfig appConfig;
	private AppStoreDao appStoreDao = null;
	private static Map stores;
	public static final String POWER_SAVING_MODE = "POWER_SAVING_MODE";// 省电模式
	public static final String MODE_ADVANCE = "mode_advance";// 高级设置
	public static final String AUTO_SUGGEST_UPDATE = "AUTO_SUGGEST_UPDATE";// 自动更新并且提示

	public static final String AUTO_LOCATION_CITY = "AUTO_LOCATION_CITY";
	public static final String AUTO_MAP_AUDIO = "AUTO_MAP_AUDIO";

	/**
	 * The DAO is fetched before init because init queries through it.
	 */
	private AppConfig(DatabaseHelper dataHelper) {
		try {
			appStoreDao = dataHelper.getAppStoreDao();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		init();
	}

	/**
	 * The helper is used on the first call, and again once the helper in use has been closed (all
	 * its users released it). Other calls return the existing instance whatever helper they pass.
	 */
	public static synchronized AppConfig getInstance(DatabaseHelper dataHelper) {
		// The connection check makes a new instance from the passed helper once the old connection
		// source is closed, so the map is reloaded from a live database.
		if (appConfig == null || (appConfig.appStoreDao != null
				&& !appConfig.appStoreDao.getConnectionSource().isOpen())) {
			appConfig = new AppConfig(dataHelper);
		}
		return appConfig;
	}

	private void init() {
		// The map is replaced rather than merged, so a rebuilt instance drops stale entries; the
		// static map belongs to whichever instance is current.
		stores = new HashMap();
		List<AppStore> list = null;
		try {
			list = appStoreDao.queryForAll();
			if (list != null) {
				for (AppStore app : list) {
					// If several rows share a key, the last one returned wins in the map.
					stores.put(app.getKey(), app.getValue());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public String getStoreValue(String key) {
		// Reads only the map, so it returns null for any key never loaded or set.
		return (String) stores.get(key);

	}
	
	public void setStore(String key, String value) {
		AppStore appStore = new AppStore(key, value);
		try {
			List<AppStore> appList = appStoreDao.queryForMatchingArgs(new AppStore(key));
			if (appList != null && appList.size() > 0) {
				// Reusing the id of the last matching row makes update rewrite that row instead of
				// adding another one.
				appStore.setId(appList.get(appList.size() - 1).getId());
				appStoreDao.update(appStore);
			} else {
				appStoreDao.create(appStore);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The map is updated even when the database write failed, so reads show the new value
		// until the next reload.
		stores.put(key, value);
	}
	
	public void removeKeyWord(String key,DatabaseHelper dataHelper) {
		try {
			List<AppStore> appList = dataHelper.getAppStoreDao().queryForMatchingArgs(new AppStore(key));
			if (appList != null && appList.size() > 0) {
				// Only the first matching row is deleted, and the map entry is removed either way.
				dataHelper.getAppStoreDao().delete(appList.get(0));
			} 
		} catch (SQLException e) {
			e.printStackTrace();
		}
		stores.remove(key);
	}
}
