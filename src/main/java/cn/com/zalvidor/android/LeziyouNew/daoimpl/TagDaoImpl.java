/*
 * Gives Tag rows, keyed by Long, a filtered query for play-list tags. It builds an ORMLite WHERE
 * from optional area and app ids plus a fixed tag-type test, and can take a raw ORDER BY.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.TagDao;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.List;

public class TagDaoImpl extends ZalvidorBaseDaoImpl<Tag, Long> implements
		TagDao {

	public TagDaoImpl(Class<Tag> dataClass) throws SQLException {
		super(dataClass);
	}

	public TagDaoImpl(ConnectionSource connectionSource, Class<Tag> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	public TagDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<Tag> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}

	/**
	 * Filters by AREAID and APPID only when they are non-null. The TAGTYPEID test is always added,
	 * so at least one clause is always present.
	 */
	@Override
	public List<Tag> getPlayListTags(String areaId, String appId, String orderBy)throws SQLException {
		QueryBuilder<Tag, Long> qb= this.queryBuilder();
		Where<Tag, Long> qWhere= qb.where();
		// Counts the clauses pushed onto the Where, for and(arg) below.
		int arg= 0;
		if(areaId!=null){
			qWhere.eq("AREAID", areaId);
			arg++;
		}
		if(appId!=null){
			qWhere.eq("APPID", appId);
			arg++;
		}
		
		qWhere.in("TAGTYPEID","1","2");
		arg++;
		if(orderBy!=null){
			// The text is appended as raw SQL without checks, so it must be a valid ORDER BY body.
			qb.orderByRaw(orderBy);
		}

		// Joins the last arg clauses with AND. With both ids set, arg is 3.
		qWhere.and(arg);
		
		return qWhere.query();
	}

	
	
	
}
