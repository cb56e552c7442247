package cn.com.zalvidor.android.leziyou_res.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the store of the base AppCache, so LeziyouNew's AppCache reads what is put here.
 */
public class AppCache extends cn.net.torsalix.android.api.common.AppCache {

	/**
	 * Ids of the spots picked in the favourites lists.
	 */
	public static List<Long> selectIds = new ArrayList<Long>();
}
