/*
 * Declares the SysCode DAO with Long keys and no operations beyond the base DAO.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.SysCode;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface SysCodeDao extends ZalvidorBaseDao<SysCode,Long>{

}
