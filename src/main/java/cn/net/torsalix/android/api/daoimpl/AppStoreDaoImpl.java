package cn.net.torsalix.android.api.daoimpl;

import cn.net.torsalix.android.api.dao.AppStoreDao;
import cn.net.torsalix.android.api.domain.AppStore;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class AppStoreDaoImpl extends ZalvidorBaseDaoImpl<AppStore, Long> implements
		AppStoreDao {

	public AppStoreDaoImpl(ConnectionSource connectionSource, Class<AppStore> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}
}
