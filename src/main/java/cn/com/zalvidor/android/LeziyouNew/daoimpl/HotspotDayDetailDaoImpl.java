/*
 * Finds one representative hotspot for a travel line by joining day details to their day lines
 * with raw SQL. Each row is mapped by position into a HotspotDayDetail that carries only the
 * hotspot id and thumbnail image. Only the first row produced is kept. No rows, or a SQLException,
 * gives null.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.HotspotDayDetailDao;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class HotspotDayDetailDaoImpl extends
		ZalvidorBaseDaoImpl<HotspotDayDetail, Integer> implements
		HotspotDayDetailDao {

	public HotspotDayDetailDaoImpl(Class<HotspotDayDetail> clazz)
			throws SQLException {
		super(clazz);
	}

	public HotspotDayDetailDaoImpl(ConnectionSource connectionSource,
			Class<HotspotDayDetail> clazz) throws SQLException {
		super(connectionSource, clazz);
	}

	public HotspotDayDetailDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<HotspotDayDetail> config) throws SQLException {
		super(connectionSource, config);
	}

	@Override
	public HotspotDayDetail getFirstDayDetailByLineId(Long lineId) {
		StringBuffer sb = new StringBuffer();
		// The travelLineId test sits in the condition of an INNER JOIN, where it filters just as a
		// WHERE would. There is no ORDER BY, so which row comes first is left to the database.
		sb.append("SELECT T1.hotspotId id, T1.hotspotThumbImg img FROM TB_HOTSPOTDAYDETAIL T1 INNER JOIN TB_HOTSPOTDAYLINE T2 ON T1.hotspotDaylineId = T2.id AND ");
		sb.append("T2.travelLineId='").append(lineId).append("'");
		try {
			GenericRawResults<HotspotDayDetail> rawResults = queryRaw(
					sb.toString(),
					new RawRowMapper<HotspotDayDetail>() {
						@Override
						public HotspotDayDetail mapRow(String[] columnNames,
								String[] resultColumns) throws SQLException {
							HotspotDayDetail dayDetail = new HotspotDayDetail();
							dayDetail.setHotspotId(Long
									.valueOf(resultColumns[0]));
							dayDetail
									.setHotspotThumbImg(resultColumns[1]);
							return dayDetail;
						}
					});

			// Returning inside the loop hands back the first row. The finally block closes the
			// results on that path and on an empty result alike.
			try {
				for (HotspotDayDetail t : rawResults) {
					return t;
				}
			} finally {
				rawResults.close();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

}
