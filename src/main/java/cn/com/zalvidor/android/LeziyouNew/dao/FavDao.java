/*
 * Declares the Fav DAO with Long keys and only the base operations.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface FavDao  extends ZalvidorBaseDao<Fav,Long>{

}
