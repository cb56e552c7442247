/*
 * Reads a travel line's day plan with raw SQL. Day-line rows of TB_HOTSPOTDAYLINE for one line and
 * inType are left-joined to their TB_HOTSPOTDAYDETAIL rows of the same inType. Each result row is
 * mapped by column position into a flat MyHotspot. The two getMyhotspotList overloads share this
 * query and mapper, one adding a dayOrder filter, and a third method sums detail prices for the
 * line. Errors are printed and leave an empty list or a zero total, never null.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.dao.HotspotDayLineDao;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HotspotDayLineDaoImpl extends
		ZalvidorBaseDaoImpl<HotspotDayline, Integer> implements
		HotspotDayLineDao {

	public HotspotDayLineDaoImpl(Class<HotspotDayline> clazz)
			throws SQLException {
		super(clazz);
	}

	public HotspotDayLineDaoImpl(ConnectionSource connectionSource,
			Class<HotspotDayline> clazz) throws SQLException {
		super(connectionSource, clazz);
	}

	public HotspotDayLineDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<HotspotDayline> config) throws SQLException {
		super(connectionSource, config);
	}

	/**
	 * Returns every day line of the given line and inType with its details, one row per detail,
	 * ordered by dayOrder, then hotOrder, then detail orderId. A day line with no detail still
	 * appears once, with its detail fields unset.
	 */
	@Override
	public List<MyHotspot> getMyhotspotList(Long lineId, int inType) {
		List<MyHotspot> list = new ArrayList<MyHotspot>();
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT T1.dayOrder dayOrder,");
		sb.append("T1.hotOrder hotOrder,");
		sb.append("T1.travelLineId lineID,");
		sb.append("T1.title title,");
		sb.append("T1.id linespotId,");
		sb.append("T1.auto_id linespot_rid,");
		sb.append("T2.hotspotName name,");
		sb.append("T2.id detailId,");
		sb.append("T2.hotspotIntro intro,");
		sb.append("T2.orderId orderId,");
		sb.append("T2.endTime endTime,");
		sb.append("T2.startTime startTime,");
		sb.append("T2.lon lon,");
		sb.append("T2.lonOff lonOff,");
		sb.append("T2.latOff latOff,");
		sb.append("T2.hotspotType hType,");
		sb.append("T2.hotspotStar hstar,");
		sb.append("T2.price price,");
		sb.append("T2.lat lat,");
		sb.append("T2.hotspotAudio audio,");
		sb.append("T2.hotspotLev hotspotLev,");
		sb.append("T2.hotspotId hotspotId,");
		sb.append("T2.auto_id did,");
		sb.append("T2.hotspotThumbImg img FROM ");
		// The subquery narrows day lines before the join. Values go into the SQL text inside
		// quotes, so inType 2 and lineId 7 give inType='2' AND travelLineId='7'.
		sb.append("(SELECT * FROM TB_HOTSPOTDAYLINE WHERE inType='")
				.append(inType).append("'");
		sb.append(" AND travelLineId='").append(lineId).append("' )")
				.append(" T1 LEFT JOIN ");
		sb.append("TB_HOTSPOTDAYDETAIL T2 ");
		sb.append("ON T1.id=T2.hotspotDaylineId ");
		// The detail inType test sits in the ON clause. In a WHERE it would drop the day lines
		// that have no matching detail, which the LEFT JOIN otherwise keeps.
		sb.append(" AND T2.inType='").append(inType).append("'");
		sb.append(" ORDER BY T1.dayOrder , T1.hotOrder ,T2.orderId");
		try {
			GenericRawResults<MyHotspot> rawResults = queryRaw(sb.toString(),
					new RawRowMapper<MyHotspot>() {

						@Override
						public MyHotspot mapRow(String[] columnNames,
								String[] resultColumns) throws SQLException {
							// resultColumns follow the SELECT list by position, indexes 0 to 23,
							// and the SQL aliases play no part. Adding or reordering a selected
							// column means shifting every index after it.
							MyHotspot myHotspot = new MyHotspot();
							myHotspot.setDayOrder(resultColumns[0]);
							// Null checks guard each numeric parse, because T1 values may be empty
							// and rows without a detail carry null in every T2 column.
							if (resultColumns[1] != null) {
								myHotspot.setHotOrder(Long
										.valueOf(resultColumns[1]));
							}

							if (resultColumns[2] != null) {
								myHotspot.setLineId(Long
										.valueOf(resultColumns[2]));
							}

							myHotspot.setTitle(resultColumns[3]);
							// T1.id becomes hotspotDaylineId and T1.auto_id becomes dayline_rid.
							// T2.id and T2.auto_id further on become id and auto_id.
							if (resultColumns[4] != null) {
								myHotspot.setHotspotDaylineId(Long
										.valueOf(resultColumns[4]));
							}

							if (resultColumns[5] != null) {
								myHotspot.setDayline_rid(Integer
										.valueOf(resultColumns[5]));
							}
							myHotspot.setHotspotName(resultColumns[6]);
							if (resultColumns[7] != null) {
								myHotspot.setId(Long.valueOf(resultColumns[7]));
							}
							myHotspot.setHotspotIntro(resultColumns[8]);

							if (resultColumns[9] != null) {
								myHotspot.setOrderId(Integer
										.valueOf(resultColumns[9]));
							}

							myHotspot.setEndTime(resultColumns[10]);

							myHotspot.setStartTime(resultColumns[11]);

							myHotspot.setLon(resultColumns[12]);

							myHotspot.setLonOff(resultColumns[13]);
							myHotspot.setLatOff(resultColumns[14]);
							myHotspot.setHotspotType(resultColumns[15]);
							myHotspot.setHotspotStar(resultColumns[16]);
							myHotspot.setPrice(resultColumns[17]);
							myHotspot.setLat(resultColumns[18]);

							myHotspot.setHotspotAudio(resultColumns[19]);
							myHotspot.setHotspotLev(resultColumns[20]);
							if (resultColumns[21] != null) {
								myHotspot.setHotspotId(Long
										.valueOf(resultColumns[21]));
							}
							if (resultColumns[22] != null) {
								myHotspot.setAuto_id(Integer
										.valueOf(resultColumns[22]));
							}
							myHotspot.setHotspotThumbImg(resultColumns[23]);
							return myHotspot;
						}
					});

			// All rows are copied into the list before the results are closed.
			for (MyHotspot t : rawResults) {
				list.add(t);
			}
			rawResults.close();
			return list;
		} catch (SQLException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Runs the same query restricted to one dayOrder, so ordering needs only hotOrder and orderId.
	 * For example, dayOrder 2 adds dayOrder='2' to the subquery.
	 */
	@Override
	public List<MyHotspot> getMyhotspotList(Long lineId, int inType, int dayOrder) {
		List<MyHotspot> list = new ArrayList<MyHotspot>();
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT T1.dayOrder dayOrder,");
		sb.append("T1.hotOrder hotOrder,");
		sb.append("T1.travelLineId lineID,");
		sb.append("T1.title title,");
		sb.append("T1.id linespotId,");
		sb.append("T1.auto_id linespot_rid,");
		sb.append("T2.hotspotName name,");
		sb.append("T2.id detailId,");
		sb.append("T2.hotspotIntro intro,");
		sb.append("T2.orderId orderId,");
		sb.append("T2.endTime endTime,");
		sb.append("T2.startTime startTime,");
		sb.append("T2.lon lon,");
		sb.append("T2.lonOff lonOff,");
		sb.append("T2.latOff latOff,");
		// This alias differs from the other overload's hType, which changes nothing because
		// columns are read by position.
		sb.append("T2.hotspotType type,");
		sb.append("T2.hotspotStar hstar,");
		sb.append("T2.price price,");
		sb.append("T2.lat lat,");
		sb.append("T2.hotspotAudio audio,");
		sb.append("T2.hotspotLev hotspotLev,");
		sb.append("T2.hotspotId hotspotId,");
		sb.append("T2.auto_id did,");
		sb.append("T2.hotspotThumbImg img FROM ");
		sb.append("(SELECT * FROM TB_HOTSPOTDAYLINE WHERE inType='")
				.append(inType).append("'");
		sb.append(" AND dayOrder='").append(dayOrder).append("'");
		sb.append(" AND travelLineId='").append(lineId).append("')")
				.append(" T1 LEFT JOIN ");
		sb.append("TB_HOTSPOTDAYDETAIL T2 ");
		sb.append("ON T1.id=T2.hotspotDaylineId ");
		sb.append(" AND T2.inType='").append(inType).append("'");
		sb.append(" ORDER BY T1.hotOrder ,T2.orderId");
		try {
			GenericRawResults<MyHotspot> rawResults = queryRaw(sb.toString(),
					new RawRowMapper<MyHotspot>() {

						@Override
						public MyHotspot mapRow(String[] columnNames,
								String[] resultColumns) throws SQLException {
							// The mapping matches the other overload index for index, so both must
							// change together if the SELECT list changes.
							MyHotspot myHotspot = new MyHotspot();
							myHotspot.setDayOrder(resultColumns[0]);
							if (resultColumns[1] != null) {
								myHotspot.setHotOrder(Long
										.valueOf(resultColumns[1]));
							}

							if (resultColumns[2] != null) {
								myHotspot.setLineId(Long
										.valueOf(resultColumns[2]));
							}

							myHotspot.setTitle(resultColumns[3]);
							if (resultColumns[4] != null) {
								myHotspot.setHotspotDaylineId(Long
										.valueOf(resultColumns[4]));
							}

							if (resultColumns[5] != null) {
								myHotspot.setDayline_rid(Integer
										.valueOf(resultColumns[5]));
							}
							myHotspot.setHotspotName(resultColumns[6]);
							if (resultColumns[7] != null) {
								myHotspot.setId(Long.valueOf(resultColumns[7]));
							}
							myHotspot.setHotspotIntro(resultColumns[8]);

							if (resultColumns[9] != null) {
								myHotspot.setOrderId(Integer
										.valueOf(resultColumns[9]));
							}

							myHotspot.setEndTime(resultColumns[10]);

							myHotspot.setStartTime(resultColumns[11]);

							myHotspot.setLon(resultColumns[12]);

							myHotspot.setLonOff(resultColumns[13]);
							myHotspot.setLatOff(resultColumns[14]);
							myHotspot.setHotspotType(resultColumns[15]);
							myHotspot.setHotspotStar(resultColumns[16]);
							myHotspot.setPrice(resultColumns[17]);
							myHotspot.setLat(resultColumns[18]);

							myHotspot.setHotspotAudio(resultColumns[19]);
							myHotspot.setHotspotLev(resultColumns[20]);
							if (resultColumns[21] != null) {
								myHotspot.setHotspotId(Long
										.valueOf(resultColumns[21]));
							}
							if (resultColumns[22] != null) {
								myHotspot.setAuto_id(Integer
										.valueOf(resultColumns[22]));
							}
							myHotspot.setHotspotThumbImg(resultColumns[23]);
							return myHotspot;
						}
					});

			for (MyHotspot t : rawResults) {
				list.add(t);
			}
			rawResults.close();
			return list;
		} catch (SQLException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * Sums the detail prices of one line and inType. The INNER JOIN leaves out day lines with no
	 * detail, and each price string is mapped to a Float before it is added.
	 */
	@Override
	public Float getTotalPriceByLineId(Long lineId, int inType) {
		Float total = 0f;
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT T2.price price ");
		sb.append("FROM TB_HOTSPOTDAYLINE T1 INNER JOIN ");
		sb.append("TB_HOTSPOTDAYDETAIL T2 ");
		sb.append("ON T1.id=T2.hotspotDaylineId WHERE T1.travelLineId='")
				.append(lineId).append("' AND T1.inType='").append(inType)
				.append("'");
		sb.append(" AND T2.inType='").append(inType).append("'");

		try {
			GenericRawResults<Float> rawResults = queryRaw(sb.toString(),
					new RawRowMapper<Float>() {
						@Override
						public Float mapRow(String[] columnNames,
								String[] resultColumns) throws SQLException {
							Float em = 0f;
							// A null price, the literal 免费 or a blank string counts as 0. For
							// example, prices "30", null, "免费" and "12.5" add up to 42.5.
							if (resultColumns[0] != null
									&& !resultColumns[0].equals("免费")
									&& !resultColumns[0].trim().equals("")) {
								em = Float.valueOf(resultColumns[0]);
							}
							return em;
						}
					});

			for (Float t : rawResults) {
				total += t;
			}

			rawResults.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// With no rows, or after a SQLException, the total stays 0.
		return total;
	}

}
