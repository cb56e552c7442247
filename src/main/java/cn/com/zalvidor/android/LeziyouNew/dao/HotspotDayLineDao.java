package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

import java.util.List;

/**
 * Keyed by Integer, while the day and line ids passed to its queries are Long.
 */
public interface HotspotDayLineDao extends ZalvidorBaseDao<HotspotDayline,Integer>{
	
	/**
	 * 根据天数ID 获取一天的热点数量和根据类型获取分类数量
	 * @param dayId  天数ID
	 * @param type    1：时间轴上显示的热点数量  2：已添加到旅游路线的热点数量
	 * @return
	 */
	List<MyHotspot> getMyhotspotList(Long dayId, int type);

	/**
	 * 根据旅游路线ID 获取这条路线下面所有的热点数量和根据类型获取分类数量信息
	 * @param lineId
	 * @param type
	 * @return
	 */
	List<MyHotspot> getMyhotspotList(Long lineId, int type, int dayOrder);

	/**
	 * 获取信息
	 * @param lineId
	 * @param i
	 * @return
	 */
	Float getTotalPriceByLineId(Long lineId, int i);


}
