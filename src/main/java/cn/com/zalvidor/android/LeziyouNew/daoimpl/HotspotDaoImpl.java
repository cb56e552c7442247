/*
 * Builds filtered Hotspot list queries with ORMLite's QueryBuilder for list, play-list and search
 * screens. Each query method pushes one Where clause per supplied filter and counts them. Only at
 * the end does it join that many clauses with and(). When nothing was pushed, it returns null
 * without querying. The channel code on the example Hotspot is used as a substring filter on the
 * tags column rather than as an equality filter, and the caller's object keeps its channel code.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.dao.HotspotDao;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class HotspotDaoImpl extends ZalvidorBaseDaoImpl<Hotspot, Long> implements
		HotspotDao {

	public HotspotDaoImpl(Class<Hotspot> clazz) throws SQLException {
		super(clazz);
	}

	public HotspotDaoImpl(ConnectionSource connectionSource,
			Class<Hotspot> clazz) throws SQLException {
		super(connectionSource, clazz);
	}

	@Override
	public List<Hotspot> queryHotspotByTags(Long tagId) throws SQLException {
		return null;
	}

	@Override
	public List<Hotspot> queryList(Hotspot t, int start, int count,
			String sortStr, String locate) throws SQLException {
		// tags takes the example's channel code for the LIKE filter further down. The field is
		// cleared here and set back at the restore step, so a caller's object ends with the value
		// it came in with.
		String tags = null;
		List<Hotspot> list = null;
		if (t != null && t.getChannelCode() != null) {
			tags = t.getChannelCode();
			t.setChannelCode(null);
		}
		QueryBuilder<Hotspot, Long> builder = queryBuilder();
		// Paging applies whenever count is nonzero. For example, start 0 with count 20 gives the
		// first 20 rows.
		if (count != 0) {
			builder.offset(start).limit(count);
		}
		Where<Hotspot, Long> where = builder.where();
		// columns counts every clause pushed onto the Where, and where.and(columns) later joins
		// exactly that many, so any new filter must add one here.
		int columns = 0;
		if (t != null) {
			where.eq("pub", 1);
			columns += 1;
			// A name search through locate drops the isSpot filter, so names match whether or not
			// the row is a spot.
			if (t.getIsSpot() != null && locate == null) {
				where.eq("isSpot", t.getIsSpot());
				columns += 1;
			}
			if (t.getType() != null) {
				where.eq("type", t.getType());
				columns += 1;
			}
			if (t.getValid() != null) {
				where.eq("valid", t.getValid());
				columns += 1;
			}
			if (t.getSpotType() != null) {
				where.eq("spotType", t.getSpotType());
				columns += 1;
			}
			if (t.getCityId() != null) {
				where.eq("cityId", t.getCityId());
				columns += 1;
			}
			if (t.getDistrictId() != null) {
				where.eq("districtId", t.getDistrictId());
				columns += 1;
			}
		}
		if (t != null) {
			t.setChannelCode(tags);
		}
		
			// Both filters are substring matches: tags "abc" becomes LIKE %abc% on the tags
			// column, and locate is matched the same way on name.
			if (tags != null || locate != null) {
				if (tags != null) {
					where.like("tags", "%" + tags + "%");
					columns += 1;
				}

				if (locate != null) {
					where.like("name", "%" + locate + "%");
					columns += 1;
				}

			}

		// sortStr is put into the SQL as a raw ORDER BY fragment, so it must be valid SQL for this
		// table, such as a column name with ASC or DESC.
		if (!AppMethod.isEmpty(sortStr)) {
			builder.orderByRaw(sortStr);
		}

		// Example: an example Hotspot with type "JD", cityId 5 and channel code "abc", with locate
		// null, pushes pub, type, cityId and tags clauses, so columns is 4 and and(4) ANDs them.
		// With no clause the list stays null.
		if (columns != 0) {
			where.and(columns);
			list = builder.query();
		}
		return list;
	}

	/**
	 * Uses the same filter scheme as queryList, but takes neither type nor spotType from the
	 * example. Instead the type is held to one of two values by an OR group appended last.
	 */
	@Override
	public List<Hotspot> queryPlayList(Hotspot t, int start, int count,
			String sortStr, String locate) throws SQLException {
		String tags = null;
		List<Hotspot> list = null;
		if (t != null && t.getChannelCode() != null) {
			tags = t.getChannelCode();
			t.setChannelCode(null);
		}
		QueryBuilder<Hotspot, Long> builder = queryBuilder();
		if (count != 0) {
			builder.offset(start).limit(count);
		}
		Where<Hotspot, Long> where = builder.where();
		int columns = 0;
		int orCount = 0;
		if (t != null) {
			where.eq("pub", 1);
			columns += 1;
			if (t.getIsSpot() != null && locate == null) {
				where.eq("isSpot", t.getIsSpot());
				columns += 1;
			}
			if (t.getValid() != null) {
				where.eq("valid", t.getValid());
				columns += 1;
			}
			if (t.getDistrictId() != null) {
				where.eq("districtId", t.getDistrictId());
				columns += 1;
			}
			if (t.getCityId() != null) {
				where.eq("cityId", t.getCityId());
				columns += 1;
			}
		}

		if (t != null) {
			t.setChannelCode(tags);
		}

		if (tags != null || locate != null) {
			if (tags != null) {
				where.like("tags", "%" + tags + "%");
				columns += 1;
			}

			if (locate != null) {
				where.like("name", "%" + locate + "%");
				columns += 1;
			}
		}
		// The type group is added only when some other clause exists, so a call with nothing to
		// filter still returns null. For example, valid and cityId 3 give pub, valid, cityId and
		// the group, then and(4).
		if (columns != 0) {
			// type is either JD or JQ
			where.eq("type", "JD");
			orCount++;
			where.eq("type", "JQ");
			orCount++;
			where.or(orCount);
			// or(orCount) merges the two most recent clauses, so both type equalities must be
			// pushed right before it. Together they count as one clause, not two.
			columns++;

			if (sortStr != null) {
				builder.orderByRaw(sortStr);
			}
			where.and(columns);
			list = builder.query();
		}
		return list;
	}

	/**
	 * This search variant has no paging. Tags, a price range and a name fragment come in as
	 * parameters instead of from the example, and isSpot is not consulted.
	 */
	@Override
	public List<Hotspot> querySearchList(Hotspot t, String tags, String[] price,
			String locate, String sortStr) throws SQLException {
		QueryBuilder<Hotspot, Long> builder = queryBuilder();
		Where<Hotspot, Long> where = builder.where();
		int columns = 0;
		if (t != null) {
			where.eq("pub", 1);
			columns += 1;
			if (t.getType() != null) {
				where.eq("type", t.getType());
				columns += 1;
			}
			if (t.getValid() != null) {
				where.eq("valid", t.getValid());
				columns += 1;
			}
			if (t.getSpotType() != null) {
				where.eq("spotType", t.getSpotType());
				columns += 1;
			}
			if (t.getDistrictId() != null) {
				where.eq("districtId", t.getDistrictId());
				columns += 1;
			}

			if (t.getCityId() != null) {
				where.eq("cityId", t.getCityId());
				columns += 1;
			}
		}

		// tags and locate are skipped whenever AppMethod.isEmpty reports them empty, not only when
		// null.
		if (!AppMethod.isEmpty(tags)) {
			where.like("tags", "%" + tags + "%");
			columns++;
		}

		// A price clause needs at least two elements, with the first two both non-empty. For
		// example, {"50","200"} yields CAST(price AS INT) BETWEEN 50 AND 200, which includes both
		// ends, with the bounds bound as integer parameters.
		if (price != null && price.length > 1) {
			if (!AppMethod.isEmpty(price[0]) && !AppMethod.isEmpty(price[1])) {
				where.raw("CAST(price AS INT) BETWEEN ? AND ?",
						new SelectArg(SqlType.INTEGER, Integer.parseInt(price[0])),
						new SelectArg(SqlType.INTEGER, Integer.parseInt(price[1])));
				columns++;
			}
		}

		if (!AppMethod.isEmpty(locate)) {
			where.like("name", "%" + locate + "%");
			columns++;
		}
		if (!AppMethod.isEmpty(sortStr)) {
			builder.orderByRaw(sortStr);
		}

		// With no clause pushed, null is returned and no query runs.
		if (columns == 0) {
			return null;
		} else {
			where.and(columns);
			return builder.query();
		}
	}

	@Override
	public List<Hotspot> queryHotpsotByTypes(String typeStr) {
		return null;
	}

	@Override
	public List<Hotspot> queryHotspotsByKeyWord(String keyWord) {
		return null;
	}

}
