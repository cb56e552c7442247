/*
 * Declares the Comment DAO with Long keys and no operations beyond the base DAO.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface Commentdao  extends ZalvidorBaseDao<Comment,Long>{

}
