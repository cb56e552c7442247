/*
 * Binds Doc entities to the shared base DAO implementation with Long keys, so DocDao callers get
 * the inherited operations.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.DocDao;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Only forwards the three constructor forms to ZalvidorBaseDaoImpl. Every query comes from the base
 * class.
 */
public class DocDaoImpl  extends ZalvidorBaseDaoImpl<Doc, Long> implements DocDao{

	/**
	 * Uses the caller's ConnectionSource and describes the table by the Doc class.
	 */
	public DocDaoImpl(ConnectionSource connectionSource, Class<Doc> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Passes only the entity class, so this constructor fixes no ConnectionSource for the table.
	 */
	public DocDaoImpl(Class<Doc> dataClass) throws SQLException {
		super(dataClass);
	}

	/**
	 * Takes a prebuilt DatabaseTableConfig in place of the class, for callers that describe the
	 * table explicitly.
	 */
	public DocDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Doc> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}


}
