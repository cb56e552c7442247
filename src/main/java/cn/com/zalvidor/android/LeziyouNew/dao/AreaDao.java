/*
 * Declares the Area DAO under Long keys, adding one search that filters areas by an Area template
 * and a name keyword.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

import java.sql.SQLException;
import java.util.List;

public interface AreaDao extends ZalvidorBaseDao<Area,Long>{
	public List<Area> getAreaByName(Area area ,String keyword) throws SQLException;
	
}
