/*
 * Binds Fav entities to the shared base DAO implementation with Long keys, so FavDao callers get
 * the inherited operations.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.FavDao;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Only forwards the three constructor forms to ZalvidorBaseDaoImpl. Every query comes from the base
 * class.
 */
public class FavDaoImpl extends ZalvidorBaseDaoImpl<Fav, Long> implements FavDao {

	/**
	 * Passes only the entity class, so this constructor fixes no ConnectionSource for the table.
	 */
	public FavDaoImpl(Class<Fav> dataClass) throws SQLException {
		super(dataClass);
	}

	/**
	 * Uses the caller's ConnectionSource and describes the table by the Fav class.
	 */
	public FavDaoImpl(ConnectionSource connectionSource, Class<Fav> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Takes a prebuilt DatabaseTableConfig in place of the class, for callers that describe the
	 * table explicitly.
	 */
	public FavDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Fav> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
