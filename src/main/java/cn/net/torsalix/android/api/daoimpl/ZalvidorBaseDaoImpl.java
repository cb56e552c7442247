/*
 * Extends ORMLite's BaseDaoImpl with two helpers: a query-by-example that turns each set field of
 * a sample object into an equality condition, and a batched create-or-update of a list. Both work
 * only through the DAO's table info and connection and keep no state of their own.
 */
package cn.net.torsalix.android.api.daoimpl;

import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class ZalvidorBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> implements
		ZalvidorBaseDao<T, ID> {

	public ZalvidorBaseDaoImpl(Class<T> dataClass) throws SQLException {
		super(dataClass);
	}

	public ZalvidorBaseDaoImpl(ConnectionSource connectionSource,
			Class<T> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public ZalvidorBaseDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<T> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	@Override
	public List<T> queryQuerys(T match, String orderBy) throws SQLException {
		QueryBuilder<T, ID> builder = queryBuilder();
		Where<T, ID> where = null;
		int count = 0;
		// null and primitive defaults are left out; a boxed value that was set, 0 too, is matched
		for (FieldType fieldType : tableInfo.getFieldTypes()) {
			Object value = fieldType.getType().isPrimitive() ? fieldType.getFieldValueIfNotDefault(match)
					: fieldType.extractJavaFieldValue(match);
			if (value != null) {
				if (where == null) {
					where = builder.where();
				}
				where.eq(fieldType.getColumnName(), new SelectArg(value));
				count++;
			}
		}
		// Each eq adds a separate clause, and and(count) joins the last count of them, so a sample
		// with key and value set gives key = ? AND value = ?. One clause needs no join, and with
		// none, where stays null and every row is returned.
		if (count > 1) {
			where.and(count);
		}
		// orderBy goes into the SQL as raw text.
		builder.orderByRaw(orderBy);
		return builder.query();
	}

	@Override
	public void saveOrUpdateAll(final List<T> list) throws SQLException {
		if (list == null || list.isEmpty()) {
			return;
		}
		try {
			// The whole loop runs as one batch task; a SQLException from inside passes on
			// unchanged, and any other exception is wrapped in one.
			callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (T t : list) {
						createOrUpdate(t);
					}
					return null;
				}
			});
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}
}
