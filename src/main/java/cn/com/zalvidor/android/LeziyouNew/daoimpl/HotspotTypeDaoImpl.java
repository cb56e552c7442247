/*
 * Gives HotspotType rows, keyed by Long, a DAO built on ZalvidorBaseDaoImpl. Its three
 * constructors differ only in what they hand to the base: the entity class alone, a
 * ConnectionSource with the class, or a ConnectionSource with a DatabaseTableConfig.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.HotspotTypeDao;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * HotspotType dao触发类
 *
 */
public class HotspotTypeDaoImpl extends ZalvidorBaseDaoImpl<HotspotType, Long> implements
        HotspotTypeDao {

    /**
     * Forwards to ZalvidorBaseDaoImpl; HotspotType rows are keyed by Long. This adds no queries
     * beyond the base class.
     */
    public HotspotTypeDaoImpl(Class<HotspotType> clazz) throws SQLException {
        super(clazz);
    }

    public HotspotTypeDaoImpl(ConnectionSource connectionSource,
                              Class<HotspotType> clazz) throws SQLException {
        super(connectionSource, clazz);
    }

    /**
     * ORMLite's DatabaseTableConfig describes the table and its fields, in place of reading
     * annotations from the class.
     */
    public HotspotTypeDaoImpl(ConnectionSource connectionSource,
                              DatabaseTableConfig<HotspotType> config) throws SQLException {
        super(connectionSource, config);
    }

}
