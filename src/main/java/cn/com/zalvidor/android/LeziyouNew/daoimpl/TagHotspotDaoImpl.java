/*
 * Gives Hotspot_R_Tag rows, keyed by Long, the query and update methods of ZalvidorBaseDaoImpl
 * through three constructors that pass their arguments on unchanged.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.TagHotspotDao;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotspot_R_Tag;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * DAO for Hotspot_R_Tag rows keyed by Long. All behaviour comes from ZalvidorBaseDaoImpl; the
 * constructors only pass their arguments through.
 */
public class TagHotspotDaoImpl extends
		ZalvidorBaseDaoImpl<Hotspot_R_Tag, Long> implements TagHotspotDao {

	/**
	 * Takes only the entity class and no connection source.
	 */
	public TagHotspotDaoImpl(Class<Hotspot_R_Tag> dataClass)
			throws SQLException {
		super(dataClass);
	}

	public TagHotspotDaoImpl(ConnectionSource connectionSource,
			Class<Hotspot_R_Tag> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Takes a prepared DatabaseTableConfig in place of the entity class, so the table layout comes
	 * from that config.
	 */
	public TagHotspotDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Hotspot_R_Tag> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

}
