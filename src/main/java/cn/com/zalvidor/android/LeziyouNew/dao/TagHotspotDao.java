/*
 * Declares the DAO for Hotspot_R_Tag rows with Long keys and no added operations.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.Hotspot_R_Tag;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface TagHotspotDao extends ZalvidorBaseDao<Hotspot_R_Tag, Long> {

	
}
