package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.App;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

/**
 * DAO for App rows keyed by Long. It declares nothing beyond the ZalvidorBaseDao operations.
 */
public interface AppDao extends ZalvidorBaseDao<App,Long>{
	
}
