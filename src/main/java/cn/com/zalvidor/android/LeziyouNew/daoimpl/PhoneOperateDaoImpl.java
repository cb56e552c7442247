package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.PhoneOperateDao;
import cn.com.zalvidor.android.LeziyouNew.domain.PhoneOperate;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for PhoneOperate rows keyed by Long. It adds no queries of its own; every constructor only
 * hands its arguments to ZalvidorBaseDaoImpl.
 */
public class PhoneOperateDaoImpl extends
		ZalvidorBaseDaoImpl<PhoneOperate, Long> implements PhoneOperateDao {

	public PhoneOperateDaoImpl(Class<PhoneOperate> dataClass)
			throws SQLException {
		super(dataClass);

	}

	public PhoneOperateDaoImpl(ConnectionSource connectionSource,
			Class<PhoneOperate> dataClass) throws SQLException {
		super(connectionSource, dataClass);

	}

	/**
	 * Use this form when the table mapping comes from a DatabaseTableConfig rather than the class.
	 */
	public PhoneOperateDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<PhoneOperate> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);

	}

}
