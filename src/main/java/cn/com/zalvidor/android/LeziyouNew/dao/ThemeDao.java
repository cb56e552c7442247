/*
 * Declares the Theme DAO with Long keys and only the base operations.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.LeziyouNew.domain.Theme;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface ThemeDao extends ZalvidorBaseDao<Theme,Long>{

}
