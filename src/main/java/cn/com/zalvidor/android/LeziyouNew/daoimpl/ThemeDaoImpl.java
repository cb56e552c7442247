package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.ThemeDao;
import cn.com.zalvidor.android.LeziyouNew.domain.Theme;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for Theme rows keyed by Long. No queries are added here; the constructors pass their
 * arguments straight to ZalvidorBaseDaoImpl.
 */
public class ThemeDaoImpl extends ZalvidorBaseDaoImpl<Theme, Long> implements
		ThemeDao {

	public ThemeDaoImpl(Class<Theme> dataClass) throws SQLException {
		super(dataClass);
	}

	public ThemeDaoImpl(ConnectionSource connectionSource,
			Class<Theme> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public ThemeDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Theme> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
	
}
