/*
 * Declares the Pack DAO with Long keys and only the base operations.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface PackDao extends ZalvidorBaseDao<Pack, Long>{

}
