/*
 * Keeps a local database of travel lines, their days and their day details in step with the remote
 * travel_line service, and reads them back for screens. getRecommenedLineList and viewLine first
 * send whatever the database already holds. They then fetch from the server, replace the local
 * rows and send the reread result, so a listener can get 513 twice from one call. Recommended
 * lines are stored with line type 1, shaken or hand-built lines with type 3, and days fetched in
 * viewLine with type 0. Most methods answer with 513 and report SQL errors as 514, while
 * createNewLine answers with 256 and sends 257 for any error.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayDetail;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.domain.UpdateConnect;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method starts its own background HandlerThread and reports only through the ZalvidorHanndle
 * built from the listener, so results never come back as return values.
 */
public class TravelLineService extends BaseService {
	
	/**
	 * @param areaId
	 * 获取推荐线路列表;
	 */
	public static void getRecommenedLineList(final String areaId,final Activity activity,
			ZalvidorListener listener) {

		final ZalvidorHanndle hanndle = getHandler(listener,
				"getRecommenedLineList");
		// run is replaced without calling super.run, so no looper is prepared and the thread ends
		// as soon as this body returns.
		new HandlerThread("get_recommend_line") {
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				List<TravelLine> daoList =null;
				// matchObj is a query-by-example filter for valid recommended lines of this city;
				// it is reused for the reread after the sync, so both reads see the same set.
				TravelLine matchObj = new TravelLine();
				//设置为推荐线路
				matchObj.setLineType(1);
				matchObj.setValid("1");
				matchObj.setCityId(Long.valueOf(areaId));
				try{
					daoList = helper.getTravelLineDao().queryQuerys(matchObj,"id");
					// The cached list goes out before any network call; an empty cache still sends
					// 513, only without an object.
					if(daoList !=null && daoList.size()>0){
						hanndle.sendMessage(513,daoList);
					}else{
						hanndle.sendEmptyMessage(513);
					}
				}catch(java.sql.SQLException sql){
					sql.printStackTrace();
					// After a read failure the sync still runs, with daoList left null, so no old
					// ids are queued for deletion.
					hanndle.sendEmptyMessage(514);
				}
				HttpProtocol protocol = openHttpProtocol();
				protocol.setUrl("http://api.travel.example/api/v1/");
				try {
					UpdateConnect updateConnect = new UpdateConnect();
					// The key ends with the area, so each city keeps its own sync date.
					updateConnect
							.setConnectUrl("http://api.travel.example/api/v1/travel_line!lineList.action" + areaId);

					//获取线路列表上次同步时间
					List<UpdateConnect> updateList = helper.getUpdateConnectDao()
							.queryForMatchingArgs(updateConnect);
					// A stored row replaces the blank key object, so its updateDate becomes the
					// sycDate parameter and that same row is rewritten by createOrUpdate later.
					if (updateList != null && updateList.size() > 0) {
						updateConnect = updateList.get(0);
						Log.w("sycDate", updateConnect.getUpdateDate() + "");
					}
					
					JSONObject jo = protocol.setService("travel_line")
							.setMethod("lineList")
							.addParam("sycDate", updateConnect.getUpdateDate())
							.addParam("areaId", areaId)
							.get();
					// A null response makes this call throw, and the last catch turns that into
					// 257.
					JSONArray array = jo.getJSONObject("data").getJSONArray("travelLineList");
					if (array != null && array.size() > 0) {
						List<Integer> ids = null;
						// ids is filled only when the server sent lines; then every cached
						// recommended line of this city is dropped and replaced by the server list
						// instead of being merged row by row.
						if(daoList !=null && daoList.size()>0){
							ids = new ArrayList<Integer>();
							//所有需要删除的本地对象id
							for(TravelLine hitem:daoList){
								ids.add(hitem.getAuto_id());
							}
						}
						List<TravelLine> lineList = new ArrayList<TravelLine>();
						for (Object obj : array) {
						 JSONObject data = (JSONObject) obj;
						 TravelLine travelLine = (TravelLine) JSON.toJavaObject(data,
								 TravelLine.class);
						 // Set so the saved rows match matchObj when the list is read back at the
						 // end.
						 travelLine.setLineType(1);		
						 //处理标签 s
						 if(!AppMethod.isEmpty(travelLine.getTags())){
							 String tagString = travelLine.getTags();
							 // Tag ids become names joined by commas: for tags "3,,7" where tag 3
							 // is named A and tag 7 has no row, the empty piece is skipped, 7 is
							 // dropped and type becomes "A"; a non-numeric piece is dropped
							 // through the NumberFormatException catch.
							 String[] labelIds = tagString.split(",");
							 if(labelIds!=null && labelIds.length>0){
								 StringBuffer type = new StringBuffer();
								 int addTag =0;
								 for(int i=0;i<labelIds.length;i++){
									 String id = labelIds[i];
									 if(!AppMethod.isEmpty(id)){
										 try{
											 Tag tag = helper.getTagDao().queryForId(Long.valueOf(id));
											 if(tag!=null){
												 // addTag counts names written so far and only
												 // decides whether a comma goes first, so skipped ids
												 // never leave a leading or doubled comma.
												 if(addTag == 0){
													 type.append(tag.getName());
													 ++addTag;
												 }else{
													 type.append(",");
													 type.append(tag.getName());
													 ++addTag;
												 }
											 }
										 }catch(NumberFormatException num){
											 num.printStackTrace();
										 }catch(java.sql.SQLException sql){
											 sql.printStackTrace();
										 }
									 }
								 }
								 // When no id resolves to a tag, type is set to an empty string.
								 travelLine.setType(type.toString());
							 }
						 }
						 //处理标签 e
						 lineList.add(travelLine);
						}
						String sycDate = jo.getString("syncDate");
						// The sync date is saved only when the server sent lines and a date, so an
						// empty answer keeps the old date for the next call.
						if(!AppMethod.isEmpty(sycDate)){
							updateConnect.setUpdateDate(sycDate);
							helper.getUpdateConnectDao().createOrUpdate(
									updateConnect);
						}
						//删除已经过期数据
						if(ids !=null && ids.size()>0){
							helper.getTravelLineDao().deleteIds(ids);
						}
						helper.getTravelLineDao().saveOrUpdateAll(lineList);
						// The second 513 carries the list read back through the same filter rather
						// than lineList itself, so it shows what the database now holds.
						daoList = helper.getTravelLineDao().queryQuerys(matchObj,"id");
						hanndle.sendMessage(513,
								daoList);
					} else {
						// 没有找到推荐线路: nothing new since the last sync, the cached lines stay
						hanndle.sendMessage(513, daoList);
					}

				} catch (java.sql.SQLException sql) {
					sql.printStackTrace();
					hanndle.sendEmptyMessage(514);
				} catch (Exception e) {
					e.printStackTrace();
					// Network and parsing failures land here after the cached 513 has already been
					// sent.
					hanndle.sendEmptyMessage(257);
				}
			}
		}.start();
	}
	/**
	 * 获取线路的详细信息
	 * @param activity
	 * @param lineId
	 * @param listener
	 */
	public static void viewLine(final Activity activity,final Long lineId,final Integer lineAutoId,final int inType,
			ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener,
				"viewLine");
		new HandlerThread("get_line_detail") {
			public void run() {
				// value[0] holds the refreshed line and value[1] the MyHotspot rows; the first
				// message goes out with value[0] still null.
				Object[] value = new Object[2];
				//获取本地关于线路的详细信息，并且进行修改
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				List<MyHotspot> daoList =null;
				try {
					//从数据库中读取线对象
					daoList = helper.getDayLineDao().getMyhotspotList(lineId, inType);
					// An empty cache sends nothing here, so the listener may get only the message
					// sent after the network call.
					if(daoList !=null && daoList.size()>0){
						value[1] = daoList;
						hanndle.sendMessage(513,
								value);
					}
				}catch(java.sql.SQLException sql){
					sql.printStackTrace();
					hanndle.sendEmptyMessage(514);
				}
				TravelLine travelLine = null;
				List<HotspotDayline> listDayline = null;
				List<HotspotDayDetail> listDetails = null;
				HttpProtocol protocol = openHttpProtocol();
				protocol.setUrl("http://api.travel.example/api/v1/");
				try{
					JSONObject jo = protocol.setService("travel_line")
							.setMethod("viewLine1")
							.addParam("lineId", lineId + "")
							.get();
					
					JSONObject lineObj = jo.getJSONObject("data").getJSONObject(
							"travelLine");
					// Without a travelLine object nothing is parsed, but the loop below still
					// queues the old rows for deletion.
					if (lineObj !=null) {
						travelLine =JSONObject.toJavaObject(lineObj, TravelLine.class);
						JSONArray dayLines = lineObj.getJSONArray("dayMapList");
						if (dayLines !=null && dayLines.size()>0) {
							listDetails = new ArrayList<HotspotDayDetail>();
							listDayline = new ArrayList<HotspotDayline>();
							// Each day is tied to the line by the server id, and its details are
							// also gathered flat into listDetails, which is the list that gets
							// saved.
							for (Object obj:dayLines) {
								HotspotDayline dayLine =JSONObject.toJavaObject((JSONObject)obj, HotspotDayline.class);
								dayLine.setType(0);
								dayLine.setTravelLineId(travelLine.getId());
								JSONArray hotspotDayDetails=((JSONObject)obj).getJSONArray("ahotspotDayDetails");
								if (hotspotDayDetails !=null && hotspotDayDetails.size()>0) {
									List<HotspotDayDetail> listDaydetail = new ArrayList<HotspotDayDetail>();
									for (Object object:hotspotDayDetails) {
										HotspotDayDetail hotspotDayDetail =JSONObject.toJavaObject((JSONObject)object, HotspotDayDetail.class);
										hotspotDayDetail.setType(0);
										listDaydetail.add(hotspotDayDetail);
									}
									dayLine.setHotspotDayDetails(listDaydetail);
									listDetails.addAll(listDaydetail);
								}
								listDayline.add(dayLine);
							}
							travelLine.setHotspotDaylineList(listDayline);
						}
					}
					List<Integer> delDaylineList=new ArrayList<Integer>();
					List<Integer> delDaydetails=new ArrayList<Integer>();
					// Each cached row is wrapped as both a day and a detail; it counts as a day
					// when it has a title and day order and as a detail when it has a hotspot id,
					// so one row can add its auto id to both lists.
					for (int i = 0; daoList != null && i < daoList.size(); i++) {
						MyHotspot myHotspot = daoList.get(i);
						HotspotDayline dayLine = new HotspotDayline(myHotspot);
						HotspotDayDetail dayDetail = new HotspotDayDetail(myHotspot);
						
						if (dayLine.getTitle() != null && dayLine.getDayOrder() != null) {
							delDaylineList.add(dayLine.getAuto_id());
						}
						if (dayDetail.getHotspotId() != null) {
							delDaydetails.add(dayDetail.getAuto_id());
						}
					}
					// Details are deleted and saved before days, and all old rows are removed
					// before the new ones are written.
					helper.getDayDetailDao().deleteIds(delDaydetails);
					helper.getDayLineDao().deleteIds(delDaylineList);
					helper.getDayDetailDao().saveOrUpdateAll(listDetails);
					helper.getDayLineDao().saveOrUpdateAll(listDayline);
					if(travelLine!=null){
						// For a known local row, the refreshed line takes its auto id and type 1
						// and keeps the stored type text, which getRecommenedLineList fills with
						// tag names, so createOrUpdate is handed the existing row's auto id.
						if(lineAutoId!=null){
						    travelLine.setLineType(1);
							travelLine.setAuto_id(lineAutoId);
							travelLine.setType(helper.getTravelLineDao().queryForId(lineAutoId).getType());
						}
						helper.getTravelLineDao().createOrUpdate(travelLine);
						value[0] = travelLine;
					}
					// The final 513 rereads the rows, so value[1] reflects the database after the
					// replace.
					daoList = helper.getDayLineDao().getMyhotspotList(lineId, inType);
					value[1] = daoList;
					hanndle.sendMessage(513,
							value);
				}catch(java.sql.SQLException sql){
					sql.printStackTrace();
					hanndle.sendEmptyMessage(514);
				}catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(257);
				}
			}
		}.start();
	
	}
	/**
	 * Fetches one line from rmLine1 with shake set, stores it with its days and details as type 3,
	 * and sends 256 with the stored line or with null; any exception, SQL ones included, becomes
	 * 257.
	 */
	public static void createNewLine(final Activity activity,
			final String[] ids,ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener,
				"createNewLine");
		new HandlerThread("create_new_line") {
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				// A fresh HttpProtocol is built here and the base URL is set in the chain instead
				// of using openHttpProtocol.
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol
							.setUrl("http://api.travel.example/api/v1/")
							.setService("travel_line")
							.setMethod("rmLine1")
							.addParam("shake", "1")
							.get();
					if (jo == null) {
						// 没有获取到线路
						hanndle.sendMessage(256,
								null);
						return;
					} else {
						JSONObject object = jo.getJSONObject("data").getJSONObject("travelLine");
						TravelLine travelLine = JSONObject.toJavaObject(object, TravelLine.class);
						travelLine.setLineType(3);
						JSONArray dayLines = object.getJSONArray("dayMapList");
						if(dayLines!=null && dayLines.size()>0){
							List<HotspotDayline> listHday = new ArrayList<HotspotDayline>();
							for(Object obj:dayLines){
								HotspotDayline hotspotdayline = JSONObject.toJavaObject((JSONObject)obj,
										HotspotDayline.class);
								// Type 3 and the line id are set on every day, with or without
								// details.
								hotspotdayline.setType(3);
								hotspotdayline.setTravelLineId(travelLine.getId());
								
								JSONArray hotspotDayDetails = ((JSONObject)obj).getJSONArray("ahotspotDayDetails");
								if(hotspotDayDetails !=null && hotspotDayDetails.size()>0){
									List<HotspotDayDetail> lists = new ArrayList<HotspotDayDetail>();
									for(Object object2:hotspotDayDetails){
										HotspotDayDetail item = JSONObject.toJavaObject((JSONObject)object2,
												HotspotDayDetail.class);
										item.setType(3);
										lists.add(item);
									}
									hotspotdayline.setHotspotDayDetails(lists);
									// Each day's details are saved inside the loop, before the
									// days themselves, and the line is saved last.
									helper.getDayDetailDao().saveOrUpdateAll(lists);
								}
								listHday.add(hotspotdayline);
							}
							travelLine.setHotspotDaylineList(listHday);
							helper.getDayLineDao().saveOrUpdateAll(listHday);
						}
						helper.getTravelLineDao().createOrUpdate(travelLine);
						hanndle.sendMessage(256,
								travelLine);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, null);
				
				}
			}

		}.start();
	}
	/**
	 * 获取指定天的景点列表
	 * @param context
	 * @param curDay
	 * @param lineType
	 * @param lineId
	 * @param listener
	 */
	public static void getDayDetail(final Context context,
			final int curDay ,final int lineType ,final Long lineId,
			ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener,
				"getDayDetail");
		new HandlerThread("getDayDetail") {
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(context,
						DatabaseHelper.class);
				try {
					// Reads one day of the line and keeps only entries with a hotspot id through
					// dealList; 513 carries null when the day has no rows.
					List<MyHotspot> daoList =helper.getDayLineDao().getMyhotspotList(lineId, lineType,curDay);
					List<MyHotspot> temps=dealList(daoList);
					hanndle.sendMessage(513,
							temps);
				} catch (SQLException e) {
					// Unlike the other methods, 514 here carries the exception itself.
					hanndle.sendMessage(514,
							e);
					e.printStackTrace();
				}
				
			}
		}.start();

	}
	/**
	 * Returns null rather than an empty list for null or empty input; otherwise a new list of the
	 * rows whose hotspot id is set, in the same order, so three rows where the middle one lacks a
	 * hotspot id give a list of two.
	 */
	private static List<MyHotspot> dealList(List<MyHotspot> tempList) {
		List<MyHotspot> resList =null;
		if(tempList ==null ||tempList.isEmpty()){
			return resList;
		}
		resList = new ArrayList<MyHotspot>();
		for (int i = 0; i < tempList.size(); i++) {
			MyHotspot myHotspot = tempList.get(i);
			if (myHotspot.getHotspotId() != null) {
				resList.add(myHotspot);
			}
		}
		return resList;
	}
	/**
	 * Builds a one-day line from the given hotspots: the line and its two daylines get fixed ids,
	 * and every hotspot becomes a detail of the first dayline in list order.
	 */
	public static void createLineByHots(final Activity activity, final List<Hotspot> selectIds,
			ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener,
				"createLineByHots");
		new HandlerThread("CREATE_NEW_LINE") {
			public void run() {
				DatabaseHelper helper;
				try {
					helper = OpenHelperManager.getHelper(activity,
							DatabaseHelper.class);
					AppMethod.deleteOwnline(helper);
					TravelLine line=new TravelLine();
					line.setId(888L);
					line.setLineType(3);
					line.setDays(1);
					line.setLineName("我的行程");
					helper.getTravelLineDao().create(line);
					
					List<HotspotDayline> daylines = new ArrayList<HotspotDayline>();
					HotspotDayline dayline = new HotspotDayline();
					dayline.setDayOrder(1);
					dayline.setTitle("上午");
					dayline.setTravelLineId(line.getId());
					dayline.setType(3);
					dayline.setHotOrder(1L);
					dayline.setValid("1");
					dayline.setId(1000L);
					daylines.add(dayline);

					HotspotDayline dayline2 = new HotspotDayline();
					dayline2.setDayOrder(1);
					dayline2.setTitle("下午");
					dayline2.setTravelLineId(line.getId());
					dayline2.setType(3);
					dayline2.setId(1001L);
					dayline2.setHotOrder(2L);
					dayline2.setValid("1");
					daylines.add(dayline2);
					helper.getDayLineDao().saveOrUpdateAll(daylines);

					List<HotspotDayDetail> insertList = new ArrayList<HotspotDayDetail>();
					for (int i = 0; i < selectIds.size(); i++) {
						Hotspot hotspot = selectIds.get(i);
						HotspotDayDetail dayDetail = new HotspotDayDetail();
						dayDetail.setType(3);
						// All details hang on the first dayline, so the second one stays without
						// details.
						dayDetail.setHotspotDaylineId(dayline.getId());
						dayDetail.setHotspotId(hotspot.getId());
						dayDetail.setHotspotIntro(hotspot.getIntro());
						dayDetail.setHotspotName(hotspot.getName());
						dayDetail.setHotspotThumbImg(hotspot.getThumbPic());
						dayDetail.setLon(hotspot.getLng() + "");
						dayDetail.setLat(hotspot.getLag() + "");
						dayDetail.setLonOff(hotspot.getLngoff() + "");
						dayDetail.setLatOff(hotspot.getLagoff() + "");
						// Price is copied only when set, because string concatenation would
						// otherwise store the text "null".
						if (hotspot.getPrice() != null) {
							dayDetail.setPrice(hotspot.getPrice() + "");
						}
						dayDetail.setHotspotType(hotspot.getType());
						dayDetail.setHotspotStar(hotspot.getStar());
						dayDetail.setHotspotAudio(hotspot.getAudio());
						dayDetail.setHotspotLev(hotspot.getLev() + "");
						// orderId counts from 1, so the third selected hotspot gets 3.
						dayDetail.setOrderId(i + 1);
						dayDetail.setValid("1");
						insertList.add(dayDetail);
					}

					helper.getDayDetailDao().saveOrUpdateAll(insertList);
					hanndle.sendMessage(513,
							line);
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(514,
							null);
				}
				// super.run is reached only after the work is done; it prepares a looper that the
				// onLooperPrepared override quits, so the thread still ends.
				super.run();
			}
			@Override
			protected void onLooperPrepared() {
				// Nothing is posted to this looper, so it is quit before it starts looping.
				quit();
			}
		}.start();
		
	}
	/**
	 * Queries travel lines by example with the given line as filter, from the database only, and
	 * sends 513 with the list or 514 with null.
	 */
	public static void searchLineListByLine(final Activity activity,
			final TravelLine travelLine, ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener,
				"searchLineListByLine");
		new HandlerThread("searchLineListByLine") {
			public void run() {
			  DatabaseHelper helper;
					try {
						helper = OpenHelperManager.getHelper(activity,
								DatabaseHelper.class);
						List<TravelLine> list=helper.getTravelLineDao().getLineListByLine(travelLine);
						hanndle.sendMessage(513, list);
					} catch (SQLException e) {
						e.printStackTrace();
						hanndle.sendMessage(514, null);
					}
			}
		}.start();
		
	}

}
