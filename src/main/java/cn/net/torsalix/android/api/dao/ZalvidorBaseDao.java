package cn.net.torsalix.android.api.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * OrmLite DAO with the two queries the app adds to it.
 */
public interface ZalvidorBaseDao<T, ID> extends Dao<T, ID> {

	/**
	 * Rows equal to every field of match that is not at its default value, ordered by the raw
	 * orderBy text (e.g. "ORDERID" or "recommendIndex DESC").
	 */
	public List<T> queryQuerys(T match, String orderBy) throws SQLException;

	/**
	 * createOrUpdate of every element in one batch; a row without id is inserted.
	 */
	public void saveOrUpdateAll(List<T> list) throws SQLException;
}
