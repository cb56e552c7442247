package cn.net.torsalix.android.api.daoimpl;

import cn.net.torsalix.android.api.dao.UpdateConnectDao;
import cn.net.torsalix.android.api.domain.UpdateConnect;

import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class UpdateConnectDaoImpl extends ZalvidorBaseDaoImpl<UpdateConnect, Long> implements
		UpdateConnectDao {

	public UpdateConnectDaoImpl(ConnectionSource connectionSource, Class<UpdateConnect> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}
}
