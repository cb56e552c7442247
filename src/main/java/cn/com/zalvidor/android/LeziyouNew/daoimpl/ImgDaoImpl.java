package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.ImgDao;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * ORMLite DAO for Img keyed by Long. Every constructor only forwards to ZalvidorBaseDaoImpl, and no
 * queries are added.
 */
public class ImgDaoImpl extends ZalvidorBaseDaoImpl<Img, Long> implements ImgDao{

	public ImgDaoImpl(ConnectionSource connectionSource, Class<Img> clazz)
			throws SQLException {
		super(connectionSource, clazz);
		
	}

	public ImgDaoImpl(Class<Img> clazz) throws SQLException {
		super(clazz);
		
	}

	public ImgDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Img> config) throws SQLException {
		super(connectionSource, config);
		
	}

	

}
