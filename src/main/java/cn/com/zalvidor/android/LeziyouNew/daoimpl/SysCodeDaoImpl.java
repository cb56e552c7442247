package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.SysCodeDao;
import cn.com.zalvidor.android.LeziyouNew.domain.SysCode;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for SysCode rows keyed by Long. No queries are added here; the constructors pass their
 * arguments straight to ZalvidorBaseDaoImpl.
 */
public class SysCodeDaoImpl extends ZalvidorBaseDaoImpl<SysCode, Long>  implements SysCodeDao{

	public SysCodeDaoImpl(Class<SysCode> dataClass) throws SQLException {
		super(dataClass);
	}

	public SysCodeDaoImpl(ConnectionSource connectionSource,
			Class<SysCode> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public SysCodeDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<SysCode> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
