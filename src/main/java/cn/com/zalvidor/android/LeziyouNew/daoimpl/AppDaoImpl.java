/*
 * Binds App entities to the shared base DAO implementation with Long keys, so AppDao callers get
 * the inherited operations.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.AppDao;
import cn.com.zalvidor.android.LeziyouNew.domain.App;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Only forwards the three constructor forms to ZalvidorBaseDaoImpl. Every query comes from the base
 * class.
 */
public class AppDaoImpl extends ZalvidorBaseDaoImpl<App, Long> implements
		AppDao {

	/**
	 * Passes only the entity class, so this constructor fixes no ConnectionSource for the table.
	 */
	public AppDaoImpl(Class<App> dataClass) throws SQLException {
		super(dataClass);
	}

	/**
	 * Uses the caller's ConnectionSource and describes the table by the App class.
	 */
	public AppDaoImpl(ConnectionSource connectionSource, Class<App> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Takes a prebuilt DatabaseTableConfig instead of the class, for callers that describe the
	 * table explicitly.
	 */
	public AppDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<App> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
