/*
 * Declares the HotspotType DAO with Long keys and no operations beyond the base DAO.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface HotspotTypeDao extends ZalvidorBaseDao<HotspotType, Long>{

}
