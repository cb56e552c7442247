/*
 * Declares the Hotspot DAO under Long keys. It adds paged list and play-list queries driven by a
 * Hotspot filter plus an order field and direction, a search by one first tag and several second
 * tags, and lookups by type string, keyword or tag id.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

import java.sql.SQLException;
import java.util.List;

public interface HotspotDao extends ZalvidorBaseDao<Hotspot, Long>{

	/**
	 * 查询热点
	 * @param where
	 * @return
	 * @throws SQLException
	 */
	public List<Hotspot> queryList(Hotspot where,int pageIndex,int pageSize,String orderByField,String orderType) throws SQLException;
	
	/**
	 * This method and queryHotspotsByKeyWord declare no SQLException, unlike the other added
	 * queries.
	 */
	public List<Hotspot> queryHotpsotByTypes(String types);
	
	public List<Hotspot> queryPlayList(Hotspot where,int pageIndex,int pageSize,String orderByField,String orderType) throws SQLException;

	public List<Hotspot> querySearchList(Hotspot where,String firstTag,String[] secondTag,
			String orderByField, String orderType) throws SQLException;
	/**
	 * 通过关键词查询所有热点
	 * @param keyWord
	 * @return
	 */
	public List<Hotspot> queryHotspotsByKeyWord(String keyWord);
	/**
	 * 通过标签查询所有热点
	 * @param tagId
	 * @return
	 * @throws SQLException 
	 */
	public List<Hotspot> queryHotspotByTags(Long tagId) throws SQLException;
}
