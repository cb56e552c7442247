/*
 * Declares the Channel DAO under Long keys, adding one lookup of a parent's channels joined with
 * their documents.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

import java.sql.SQLException;
import java.util.List;

public interface ChannelDao extends ZalvidorBaseDao<Channel, Long>{
	public List<Channel> getChannelListWithDoc(Long pid) throws SQLException;
}
