/*
 * Reads TravelLine rows, keyed by Integer, in two ways. getLineList runs hand-written SQL and maps
 * each result row by column position. getLineListByLine builds an ORMLite query from whichever
 * fields of a sample TravelLine are set.
 */
package cn.com.zalvidor.android.LeziyouNew.daoimpl;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.dao.TravelLineDao;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.net.torsalix.android.api.daoimpl.ZalvidorBaseDaoImpl;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TravelLineDaoImpl extends ZalvidorBaseDaoImpl<TravelLine, Integer> implements TravelLineDao{

	public TravelLineDaoImpl(Class<TravelLine> dataClass) throws SQLException {
		super(dataClass);
	}

	public TravelLineDaoImpl(ConnectionSource connectionSource, Class<TravelLine> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	
	
	
	public TravelLineDaoImpl(ConnectionSource connectionSource,
			DatabaseTableConfig<TravelLine> tableConfig) throws SQLException {
		super(connectionSource, tableConfig);
	}




	/**
	 * Returns published lines longer than minDay, with only eight columns filled in.
	 */
	@Override
	public List<TravelLine> getLineList(int minDay) throws SQLException {
		StringBuffer buf= new StringBuffer();
		buf.append("SELECT id,lineDes,intro,lineName,districtId,days,type,linePrice ");
		// For minDay 2 this gives days>'2' AND isPublish='1'; the number is quoted as text.
		buf.append("FROM TB_TRAVELLINE WHERE days>'").append(minDay).append("'").append(" AND isPublish='1'");
	
		// The mapper reads columns by index, so it must follow the SELECT order above.
		GenericRawResults<TravelLine> results= this.queryRaw(buf.toString(), new RawRowMapper<TravelLine>(){

			@Override
			public TravelLine mapRow(String[] columnNames, String[] resultColumns)
					throws SQLException {
				TravelLine line= new TravelLine();
				line.setId(Long.valueOf(resultColumns[0]));
				line.setLineDes(resultColumns[1]);
				line.setIntro(resultColumns[2]);
				line.setLineName(resultColumns[3]);
				line.setDistrictId(resultColumns[4]);
				// A null days column leaves days unset instead of failing in Integer.valueOf.
				if(resultColumns[5]!=null){
					line.setDays(Integer.valueOf(resultColumns[5]));
				}
				line.setType(resultColumns[6]);
				line.setLinePrice(resultColumns[7]);
				return line;
			}
			
		});
		
		// Copies every row into a list, then closes the raw results to release the underlying
		// query.
		Iterator<TravelLine> it= results.iterator();
		List<TravelLine> lines= new ArrayList<TravelLine>();
		while(it.hasNext()){
			lines.add(it.next());
		}
		results.close();
		return lines;
	}

	/**
	 * 条件查询
	 * @throws SQLException 
	 */
	@Override
	public List<TravelLine> getLineListByLine(TravelLine line) throws SQLException {
		QueryBuilder<TravelLine, Integer> qb= this.queryBuilder();
		Where<TravelLine, Integer> qWhere= qb.where();
		int arg= 0;
		// A null sample gives null, not an empty list.
		if(line==null){
			return null;
		}
		if(line.getCityId()!=null){
			qWhere.eq("cityId", line.getCityId());
			arg++;
		}
		if(!AppMethod.isEmpty(line.getValid())){
			qWhere.eq("valid", line.getValid());
			arg++;
		}
		if(line.getLineType()!=null){
			qWhere.eq("lineType", line.getLineType());
			arg++;
		}
		if(line.getDays()!=null){
			// Below 6 the day count must match exactly; from 6 up it is a minimum. For example, 3
			// matches days=3, while 7 matches days>=7.
			if(line.getDays().intValue()<6){
				qWhere.eq("days", line.getDays()); 
				arg++;
			}else{
				qWhere.ge("days", line.getDays());
				arg++;
			}
		}
		// Matches any tags value that contains the given text.
		if(!AppMethod.isEmpty(line.getTags())){
			qWhere.like("tags", "%"+line.getTags()+"%");
			arg++;
		}
		// With no condition set, every line matches.
		if(arg==0){
			return queryForAll();
		}
		// Combines every added condition with AND.
		qWhere.and(arg);
		return qb.query();
	}
	

}
