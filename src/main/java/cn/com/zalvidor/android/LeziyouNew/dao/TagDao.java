package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

import java.sql.SQLException;
import java.util.List;

/**
 * All three filters are passed as strings, including status and type.
 */
public interface TagDao extends ZalvidorBaseDao<Tag, Long> {
	/**
	 * 查询所有的标签
	 * @param status 选中标记 
	 * @param ids 上级标签
	 * @param type 标签级别
	 * @return List<Tag>
	 * @throws SQLException
	 */
   public List<Tag> getPlayListTags(String status,String ids, String type)throws SQLException;
}
