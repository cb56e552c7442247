/*
 * Implements the Area search with one OrmLite query. getAreaByName adds equality and LIKE clauses
 * to a single Where, counts them, and joins exactly the counted clauses with AND before running
 * the query.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.dao.AreaDao;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class AreaDaoImpl extends ZalvidorBaseDaoImpl<Area, Long> implements
		AreaDao {

	public AreaDaoImpl(Class<Area> dataClass) throws SQLException {
		super(dataClass);
	}

	public AreaDaoImpl(ConnectionSource connectionSource, Class<Area> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	public AreaDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Area> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}
 
	@Override
	public List<Area> getAreaByName(Area area ,String keyword) throws SQLException {
		QueryBuilder<Area, Long> builder = queryBuilder();
		Where<Area, Long> where =builder.where();
		// Counts the clauses added so that where.and(length) joins exactly that many. For example,
		// an area with no recommend flag plus a keyword adds LEVEL, ISPUB and NAME, which gives
		// and(3).
		int length = 0;
		if(area!=null){
			where.eq("LEVEL", "3");
			length++;
	    	where.eq("ISPUB", area.getIsPub());
	    	length++;
	    	if (area.getIsRecommend() != null) {
				where.eq("ISRECOMMEND", area.getIsRecommend());
				length++;
			}
			// Ordering is applied only when area is given. A keyword-only search returns rows
			// unordered.
			// one orderByRaw: OrmLite 4.48 keeps only the last one given
			builder.orderByRaw("ISPUB DESC,SORT,RECSORT,ISRECOMMEND DESC");
		}
		// The keyword matches anywhere in NAME because it is wrapped in % on both sides. An empty
		// keyword adds no clause.
		if (!AppMethod.isEmpty(keyword)) {
			where.like("NAME", "%" + keyword + "%");
			length++;
		} 
		
		
		List<Area> list = null;
		// With no area and an empty keyword there is no clause, so null is returned and no
		// unfiltered query runs.
		if (length == 0) {
			list = null;
		} else {
			where.and(length);
			list = builder.query();
		}
		return list;
	}

}
