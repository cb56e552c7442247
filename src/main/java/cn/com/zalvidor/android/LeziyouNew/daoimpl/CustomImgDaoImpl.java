/*
 * Binds CustomImg entities to the shared base DAO implementation with Long keys, so CustomImgDao
 * callers get the inherited operations.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.CustomImgDao;
import cn.com.zalvidor.android.LeziyouNew.domain.CustomImg;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Only forwards the three constructor forms to ZalvidorBaseDaoImpl. Every query comes from the base
 * class.
 */
public class CustomImgDaoImpl extends ZalvidorBaseDaoImpl<CustomImg, Long> implements
		CustomImgDao {

	/**
	 * Passes only the entity class, so this constructor fixes no ConnectionSource for the table.
	 */
	public CustomImgDaoImpl(Class<CustomImg> dataClass) throws SQLException {
		super(dataClass);
	}

	/**
	 * Uses the caller's ConnectionSource and describes the table by the CustomImg class.
	 */
	public CustomImgDaoImpl(ConnectionSource connectionSource, Class<CustomImg> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Takes a prebuilt DatabaseTableConfig in place of the class, for callers that describe the
	 * table explicitly.
	 */
	public CustomImgDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<CustomImg> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	

}
