/*
 * Declares the PhoneOperate DAO with Long keys and no operations beyond the base DAO.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.PhoneOperate;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface PhoneOperateDao extends ZalvidorBaseDao<PhoneOperate,Long>{

}
