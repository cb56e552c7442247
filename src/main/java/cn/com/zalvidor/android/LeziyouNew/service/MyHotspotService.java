/*
 * Keeps the user's own saved route, of line type 3, in the local database, on worker threads.
 * getList reads that route and its points. insertEditLine first replaces all type-3 day-detail
 * rows, through insertData, and then reads the points back. addDayDetail appends hotspots to one
 * day, numbered after that day's existing rows. Every method reports its result to the listener's
 * handler with a numeric code and an optional payload.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.content.Context;
import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.service.BaseService;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MyHotspotService extends BaseService {
	
	/**
	 * 读取本地保存的线路及其点集合
	 * @param context
	 * @param listener
	 */
	public static void getList(final Context context,ZalvidorListener listener){
		// The listener is wrapped before the thread starts. Results come back as 513 when the read
		// finished, with or without data, and as 514 on a database error.
		final ZalvidorHanndle hanndle = getHandler(listener, "getList");
		new HandlerThread("get_myhotspot_list"){
			public void run() {
				// Index 0 holds the line and index 1 the filtered points. Index 0 stays null when
				// no type-3 line is found.
				Object[] obs = new Object[2];
				DatabaseHelper helper = OpenHelperManager.getHelper(context,
						DatabaseHelper.class);
				TravelLine line = new TravelLine();
				// This template, with only lineType set, is used as a match-by-example query, so
				// only type-3 lines come back; the first one is taken.
				line.setLineType(3);

				try {
					List<TravelLine> lineList = helper.getTravelLineDao().queryForMatchingArgs(line);
					if (lineList != null && lineList.size() > 0) {
						line = lineList.get(0);
						obs[0] = line;
					}
					// 获得点集合
					List<MyHotspot> list = helper.getDayLineDao().getMyhotspotList(
							line.getId(), 3);
					if (list != null && list.size() > 0) {
						 List<MyHotspot> tempList = AppMethod.dealDataWholeTravel(list);//解除不匹配的一些数据
						obs[1] = tempList;
						hanndle.sendMessage(513, obs);
					} else {
						// An empty point list still reports 513, but with no payload, so the
						// receiver must read null as "nothing saved" rather than as a failure.
						hanndle.sendMessage(513, null);
					}
				} catch (SQLException e) {
					hanndle.sendMessage(514, null);
					e.printStackTrace();
				}

			};
		}.start();
	}
	/**
	 * 插入到本地数据库
	 * @param line
	 * @param list
	 * @param activity
	 * @param zalvidorListener
	 */
	public static void insertEditLine(final TravelLine line, final List<MyHotspot> list,
			final Activity activity,ZalvidorListener zalvidorListener) {
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "insertEditLine");

		new Thread("INSERT_DATA") {

			public void run() {
				Object[] obs = new Object[2];
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				// Saving comes before the null check on line, so the points are written even when
				// no line is passed; in that case the reply is 256 and no reload is done.
				insertData(helper, list);//插入到数据库
				try {
					if (line == null) {
						hanndle.sendMessage(256, null);
						return;
					}
					// 获得点集合
					List<MyHotspot> list = helper.getDayLineDao().getMyhotspotList(
							line.getId(), 3);
					if (list != null && list.size() > 0) {
						List<MyHotspot> tempList = AppMethod.dealDataWholeTravel(list);//解除不匹配的一些数据
						obs[0] = line;
						obs[1] = tempList;
						hanndle.sendMessage(513, obs);
					} else {
						hanndle.sendMessage(513, null);
					}
				} catch (SQLException e) {
					e.printStackTrace();
					// Unlike getList, a database error here reports 513 with no payload rather
					// than 514.
					hanndle.sendMessage(513, null);
				}
				super.run();
			}

		}.start();
	}

	/**
	 * Turns a flat list into day-detail rows. An entry with no hotspot id but with a day order
	 * starts a new day. Each later entry that has a hotspot id is attached to the most recent day.
	 * Entries that come before any day header are dropped. A null or empty list skips the database
	 * step entirely.
	 */
	private static void insertData(DatabaseHelper helper, List<MyHotspot> list) {
		HotspotDayline lineSpot = null;
		// 最近一个天数行，其后的点都归入该天
		HotspotDayline temp = null;

		HotspotDayDetail dayDetail = null;

		List<HotspotDayDetail> dList = new ArrayList<HotspotDayDetail>();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				MyHotspot myHotspot = list.get(i);
				lineSpot = new HotspotDayline(myHotspot);
				dayDetail = new HotspotDayDetail(myHotspot);
				if (dayDetail.getHotspotId() == null
						&& lineSpot.getDayOrder() != null) {
					temp = lineSpot;
				} else if (temp != null && dayDetail.getHotspotId() != null) {
					dayDetail.setType(3);
					// Clearing auto_id makes each saved row a fresh record, not an update of the
					// row the point was read from.
					dayDetail.setAuto_id(null);
					dayDetail.setHotspotDaylineId(temp.getId());
					// Order is computed before the add, so the first point of a day gets 1, the
					// second gets 2, and so on.
					dayDetail.setOrderId(getOrderId(temp, dList));
					// 选中的点集合
					dList.add(dayDetail);
				}
			}
			try {
				// All existing type-3 detail rows are deleted by auto id before the new ones are
				// saved. The type-3 set is replaced as a whole, not merged; a row whose auto id is
				// null is not deleted.
				List<Integer> delDaydetails = new ArrayList<Integer>();
				HotspotDayDetail match = new HotspotDayDetail();
				match.setType(3);
				List<HotspotDayDetail> hotspotDayDetails = helper.getDayDetailDao().queryForMatchingArgs(match);
				if (hotspotDayDetails != null && hotspotDayDetails.size() > 0) {
					for(HotspotDayDetail dayDetail2 :hotspotDayDetails){
						if(dayDetail2.getAuto_id() != null)
							delDaydetails.add(dayDetail2.getAuto_id());
					}
					
				}
				helper.getDayDetailDao().deleteIds(delDaydetails);
				helper.getDayDetailDao().saveOrUpdateAll(dList);
			} catch (Exception e) {
				// Errors are only printed, so the caller cannot tell whether the replacement
				// happened.
				e.printStackTrace();
			}

		}

	}

	/**
	 * Returns one plus the number of rows already collected for the same day id. With two earlier
	 * points for that day, the next one gets 3. A null list gives 1.
	 */
	private static int getOrderId(HotspotDayline lineSpot,
			List<HotspotDayDetail> dList) {
		int tag = 1;
		if (dList == null) {
			tag = 1;
			return tag;
		}
		int j=dList.size();
		int i=0;
		for (i = 0; i < j; i++) {
			HotspotDayDetail dayDetail = dList.get(i);
			if (dayDetail.getHotspotDaylineId() == lineSpot.getId()) {
				tag++;
			}
		}
		return tag;
	}

	/**
	 * 将景点追加到某一天的本地行程末尾
	 * @param activity
	 * @param dayLineId
	 * @param hotspots
	 * @param zalvidorListener
	 */
	public static void addDayDetail(final Activity activity,final Long dayLineId, final List<Hotspot> hotspots,
			ZalvidorListener zalvidorListener){
		final ZalvidorHanndle hanndle = getHandler(zalvidorListener, "addDayDetail");
		new Thread("addDayDetail"){
			public void run() {
				try {
					DatabaseHelper helper = OpenHelperManager.getHelper(activity,
								DatabaseHelper.class);
					List<HotspotDayDetail> hotspotDayDetails = new ArrayList<HotspotDayDetail>();
					// The first new row gets the next free position for this day. With 4 existing
					// type-3 rows it gets 5, and each following hotspot gets the next number.
					int order = getDayorder(dayLineId,helper);
					for(Hotspot hotspot:hotspots){
						HotspotDayDetail hotspotDayDetail = new HotspotDayDetail();
						hotspotDayDetail.setType(3);
						hotspotDayDetail.setHotspotDaylineId(dayLineId);
						hotspotDayDetail.setHotspotId(hotspot.getId());
						hotspotDayDetail.setHotspotIntro(hotspot.getIntro());
						hotspotDayDetail.setHotspotName(hotspot.getName());
						hotspotDayDetail.setHotspotThumbImg(hotspot.getThumbPic());
						hotspotDayDetail.setLon(hotspot.getLng()+"");
						hotspotDayDetail.setLat(hotspot.getLag()+"");
						hotspotDayDetail.setLonOff(hotspot.getLngoff()+"");
						hotspotDayDetail.setLatOff(hotspot.getLagoff()+"");
						// Price is only set when present, so a missing price leaves the field at
						// its default instead of a text form of null.
						if(hotspot.getPrice() != null)
						hotspotDayDetail.setPrice(hotspot.getPrice()+"");
						hotspotDayDetail.setHotspotType(hotspot.getType());
						hotspotDayDetail.setHotspotAudio(hotspot.getAudio());
						hotspotDayDetail.setHotspotStar(hotspot.getStar());
						hotspotDayDetail.setHotspotLev(hotspot.getLev()+"");
						hotspotDayDetail.setOrderId(order);
						hotspotDayDetail.setValid("1");
						hotspotDayDetails.add(hotspotDayDetail);
						order++;
					}
					helper.getDayDetailDao().saveOrUpdateAll(hotspotDayDetails);
					// Success carries Boolean true, not the saved rows.
					hanndle.sendMessage(513, true);
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, including a null hotspots list, reports 514 with the exception.
					hanndle.sendMessage(514, e);
				}
				super.run();
			}
			
		}.start();
	}

	/**
	 * Counts the type-3 detail rows already stored for this day and adds one, so an empty day
	 * starts at 1.
	 */
	private static int getDayorder(Long dayLineId, DatabaseHelper helper) throws SQLException {
		HotspotDayDetail hotspotDayDetail = new HotspotDayDetail();
		hotspotDayDetail.setHotspotDaylineId(dayLineId);
		hotspotDayDetail.setType(3);
		List<HotspotDayDetail> list = helper.getDayDetailDao().queryForMatchingArgs(hotspotDayDetail);
		if(list == null || list.isEmpty()){
			return 1;
		}else{
			return list.size()+1;
		}
	}
}
