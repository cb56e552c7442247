/*
 * Declares the CustomImg DAO with Long keys and no operations beyond the base DAO.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.CustomImg;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface CustomImgDao extends ZalvidorBaseDao<CustomImg,Long>{

}
