package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.PackDao;
import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Pack dao触发类
 *
 */
public class PackDaoImpl extends ZalvidorBaseDaoImpl<Pack, Long> implements
        PackDao {

    /**
     * Forwards to ZalvidorBaseDaoImpl; Pack rows are keyed by Long. The class adds no queries of its
     * own.
     */
    public PackDaoImpl(Class<Pack> clazz) throws SQLException {
        super(clazz);
    }

    /**
     * Same, with an explicit ConnectionSource.
     */
    public PackDaoImpl(ConnectionSource connectionSource, Class<Pack> clazz)
            throws SQLException {
        super(connectionSource, clazz);
    }

    /**
     * Same, with a table config in place of the class.
     */
    public PackDaoImpl(ConnectionSource connectionSource,
                       DatabaseTableConfig<Pack> config) throws SQLException {
        super(connectionSource, config);
    }

}
