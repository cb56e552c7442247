/*
 * Declares the Img DAO with Long keys and only the base operations.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface ImgDao extends ZalvidorBaseDao<Img, Long>{

}
