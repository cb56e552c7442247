/*
 * Binds Comment entities to the shared base DAO implementation with Long keys, so Commentdao
 * callers get the inherited operations.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.Commentdao;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Only forwards the three constructor forms to ZalvidorBaseDaoImpl. Every query comes from the base
 * class.
 */
public class CommentDaoImpl  extends ZalvidorBaseDaoImpl<Comment, Long> implements
		Commentdao{

	
	
	/**
	 * Passes only the entity class, so this constructor fixes no ConnectionSource for the table.
	 */
	public CommentDaoImpl(Class<Comment> dataClass) throws SQLException {
		super(dataClass);
	}

	/**
	 * Uses the caller's ConnectionSource and describes the table by the Comment class.
	 */
	public CommentDaoImpl(ConnectionSource connectionSource, Class<Comment> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Takes a prebuilt DatabaseTableConfig in place of the class, for callers that describe the
	 * table explicitly.
	 */
	public CommentDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Comment> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}


}
