/*
 * Declares the TravelLine DAO under Integer keys, adding a query driven by a TravelLine filter and
 * one that selects lines by an int type.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

import java.sql.SQLException;
import java.util.List;

public interface TravelLineDao extends ZalvidorBaseDao<TravelLine,Integer>{
		public List<TravelLine> getLineListByLine(TravelLine line) throws SQLException;
		
		public List<TravelLine> getLineList(int type) throws SQLException;
}
