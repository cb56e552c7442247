/*
 * Declares the HotspotDayDetail DAO under Integer keys, plus a lookup of a line's first day
 * detail.
 */
package cn.com.zalvidor.android.LeziyouNew.dao;

import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.net.torsalix.android.api.dao.ZalvidorBaseDao;

public interface HotspotDayDetailDao extends ZalvidorBaseDao<HotspotDayDetail, Integer>{

	HotspotDayDetail getFirstDayDetailByLineId(Long lineId);

}
