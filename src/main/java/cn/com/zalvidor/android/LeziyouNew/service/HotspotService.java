/*
 * Loads hotspot, hotel, tag and area data from a local ORMLite database through DatabaseHelper,
 * from HTTP services through Protocol, or from both, and posts new hotel room orders. Apart from
 * the empty main, each public method is static and starts its own Thread, HandlerThread or
 * AsyncTask. Results come back either through a ZalvidorHanndle from getHandler, keyed by the
 * method's name, or directly through the listener's onDbComplete or onNetWorkComplete. Several
 * methods first send the rows already stored locally, then query the server, save the returned
 * rows with saveOrUpdateAll, and send a second result, so one call can reach the listener twice.
 * Incremental sync keeps one UpdateConnect row per request key: its stored update date goes to the
 * server as syncDate, and the syncDate the server returns replaces it.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotel;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelInfo;
import cn.com.zalvidor.android.LeziyouNew.domain.HotelRoom;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.com.zalvidor.android.LeziyouNew.domain.RoomOder;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Food;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.com.zalvidor.android.leziyou_res.domain.Merchant;
import cn.com.zalvidor.android.leziyou_res.domain.Relax;
import cn.com.zalvidor.android.leziyou_res.domain.RoomType;
import cn.com.zalvidor.android.leziyou_res.domain.SalesInfo;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.common.SystemConfig;
import cn.net.torsalix.android.api.common.ZalvidorException;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.domain.UpdateConnect;
import cn.net.torsalix.android.api.protocol.Protocol;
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
 * Declares no fields. Each call builds its own handler and Protocol, so separate calls share
 * nothing except the local database they read and write.
 */
public class HotspotService extends BaseService {
	
	/**
	 * Makes a one-off GET for one city's hotspots on a plain Thread and maps each element of the
	 * response's "hotspots" array to a Hotspot, in array order. The local database is neither read
	 * nor written.
	 */
	public static void getHotspotListByCityId(String TAREACODE,ZalvidorListener listener){
		ZalvidorHanndle handler = getHandler(listener, "getHotspotListByCityId");
		// The list stays null when the response is null or holds no hotspots, and 256 is then sent
		// with null. Exceptions go to the handler as 257.
		Thread thread = new Thread(){
			public void run() {
				Protocol protocol = openHttpProtocol();
				// TAREACODE is passed unchanged as the hotspot.city.id parameter, with no parsing
				// or checks here.
				protocol.setService("hotspot").setMethod("getHotspotList")
						.setUrl("http://api.example/api/v1/")
						.addParam("hotspot.city.id", TAREACODE);
				try {
					JSONObject jsonObject = protocol.get();
					List<Hotspot> list = null;
					if(jsonObject != null){
						JSONArray jsonArray = jsonObject.getJSONArray("hotspots");
						if(jsonArray != null && jsonArray.size() > 0){
							list = new ArrayList<Hotspot>();
							for (int i = 0; i < jsonArray.size(); i++) {
								// Each array element becomes a Hotspot through fastjson's
								// toJavaObject. Fields that the JSON does not carry are left at
								// the object's defaults.
								list.add(JSONObject.toJavaObject(jsonArray.getJSONObject(i), Hotspot.class));						
							}
						}
					}
					handler.sendMessage(256, list);
				} catch (Exception e) {
					handler.sendMessage(257, e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	}
	
	/**
	 * 根据热点的ID获得热点
	 * @param context
	 * @param id
	 * @param listener
	 */
	public static void  getHotspotById(final Context context, final Long id, final ZalvidorListener listener) {
		ZalvidorHanndle handler = getHandler(listener, "getHotspotById");
		Thread thread = new Thread() {
			public void run() {
		        // The listener is answered twice. First comes the cached row from the local
		        // database with its stored images, sent with 513, or null when the row is absent.
		        // Then comes the row fetched from the server, sent with 256. A database error is
		        // reported as 514, and the network fetch still runs afterwards.
		        DatabaseHelper databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
				// The images are not on the Hotspot row. A second query on the Img table, matched
				// by an Img example object built from the same id, supplies them before the row is
				// sent.
				try {
					Hotspot hotspot = databaseHelper.getHotspotDao().queryForId(id);
					if (hotspot!=null) {
						hotspot.setImgs(databaseHelper.getImgDao().queryForMatchingArgs(new Img(id)));
						handler.sendMessage(513,hotspot);					
					} else {
						handler.sendMessage(513,null);						
					}
				} catch (SQLException e) {
					e.printStackTrace();
					handler.sendMessage(514, e); 
				}				

				// This network step runs whatever the cache step produced, so the listener always
				// gets 513 or 514 before it gets 256 or 257.
				Protocol protocol = openHttpProtocol();
				protocol.setUrl("http://api.example/api/v1/");
				Hotspot hotspot = null;
				try {
					JSONObject jsonObject = protocol.setService("hotspot")
							.setMethod("newView")
							.addParam("hotId", id.toString()).get();
					if (jsonObject == null) {
						handler.sendMessage(256, hotspot);
					} else {
						// From here on, the image, food, goods, relax, package and room-type
						// arrays and the full merchant are read from this "data" object, not from
						// inside the hotspot object.
						jsonObject = jsonObject.getJSONObject("data");
						JSONObject jhotspot = jsonObject.getJSONObject("hotspot");// 热点
						if (jhotspot != null) {
							hotspot = JSONObject.toJavaObject(jhotspot,
									Hotspot.class);
							// The merchant nested inside the hotspot supplies only certifyStatus
							// and businessHour, which are copied onto the hotspot. The complete
							// Merchant object is taken from data.merchant further down.
							JSONObject jmerchant = jhotspot
									.getJSONObject("merchant");// 获得商户
							String businessHour;
							if (jmerchant != null) {
								Integer certify = jmerchant.getInteger("certifyStatus");
								businessHour = jmerchant.getString("businessHour");
								hotspot.setCertifyStatus(certify);
								hotspot.setBusinessHour(businessHour);
							}

							JSONArray jimgList = jsonObject
									.getJSONArray("imgList");// 获得图片
							// Only images whose valid field is "1" are kept. The filtered list
							// replaces the hotspot's images and is saved to the local Img table,
							// which is what the cache read at the top of this method returns on
							// the next call. If every image is filtered out, an empty list is set
							// and saved.
							if (jimgList != null && jimgList.size() > 0) {
								Img img;
								List<Img> imgList = new ArrayList<Img>();
								
								for (Object object : jimgList) {
									object = (JSONObject) object;
									img = JSONObject.toJavaObject(
											(JSON) object, Img.class);
									// Comparing from the literal side means an image whose valid
									// field is null is simply dropped rather than throwing.
									if ( "1".equals( img.getValid())) {
										imgList.add(img);										
									} 
								}
								hotspot.setImgs(imgList);
								// This save happens inside the network try block, so an
								// SQLException here reaches the catch below and the listener gets
								// 257 instead of the hotspot.
								databaseHelper.getImgDao().saveOrUpdateAll(imgList);
							}

							JSONArray jfoods = jsonObject
									.getJSONArray("foodList");// 菜单
							// Each remaining array is optional. A missing or empty array leaves
							// the matching hotspot field as toJavaObject filled it from the
							// hotspot JSON.
							if (jfoods != null && jfoods.size() > 0) {
								List<Food> foods = new ArrayList<Food>();

								for (Object ob : jfoods) {
									ob = (JSONObject) ob;
									Food food = JSONObject.toJavaObject(
											(JSON) ob, Food.class);

									foods.add(food);

								}
								hotspot.setFoods(foods);
							}
							JSONArray jgoodss = jsonObject
									.getJSONArray("goodsList");// 特色
							if (jgoodss != null && jgoodss.size() > 0) {
								List<Goods> foods = new ArrayList<Goods>();

								for (Object ob : jgoodss) {
									ob = (JSONObject) ob;
									Goods goods = JSONObject.toJavaObject(
											(JSON) ob, Goods.class);

									foods.add(goods);

								}
								hotspot.setGoodsList(foods);
							}
							JSONArray jrelaxs = jsonObject
									.getJSONArray("relaxList");// 娱乐
							if (jrelaxs != null && jrelaxs.size() > 0) {
								List<Relax> foods = new ArrayList<Relax>();

								for (Object ob : jrelaxs) {
									ob = (JSONObject) ob;
									Relax relax = JSONObject.toJavaObject(
											(JSON) ob, Relax.class);

									foods.add(relax);

								}
								hotspot.setRelaxs(foods);
							}
							JSONArray jsales = jsonObject
									.getJSONArray("privilegePackageList");//促销优惠
							if (jsales != null && jsales.size() > 0) {
								List<SalesInfo> foods = new ArrayList<SalesInfo>();

								for (Object ob : jsales) {
									ob = (JSONObject) ob;
									SalesInfo salesInfo = JSONObject.toJavaObject(
											(JSON) ob, SalesInfo.class);

									foods.add(salesInfo);

								}
								hotspot.setSalesInfos(foods);
							}
							JSONArray jrooms = jsonObject
									.getJSONArray("stayTypeList");//房型
							if (jrooms != null && jrooms.size() > 0) {
								List<RoomType> foods = new ArrayList<RoomType>();

								for (Object ob : jrooms) {
									ob = (JSONObject) ob;
									RoomType roomType = JSONObject.toJavaObject(
											(JSON) ob, RoomType.class);

									foods.add(roomType);

								}
								hotspot.setRoomTypes(foods);
							}

							JSONObject jmerch = jsonObject
									.getJSONObject("merchant");// 商户信息
							// Unlike the images, none of these lists and not the merchant are
							// written to the local database. They exist only on the object sent
							// with 256.
							if (jmerch!=null){
								Merchant merchant = JSONObject.toJavaObject(jmerch,
										Merchant.class);										
								hotspot.setMerchant(merchant);
							}
							handler.sendMessage(256, hotspot);						
							
						} else {
							// A response whose data has no hotspot object still produces 256, with
							// a null payload.
							handler.sendMessage(256, hotspot) ;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(257, e); 	
				}

			}

		};
		thread.start();
	} 

	 /**
	 * 
	 * @param areid  : sheng 
	 * @param pid  : tags
	 * @param helper
	 * @param listener
	 */
	public static void getTagList(final String areid,final String pid,final DatabaseHelper helper,final ZalvidorListener listener){
		new AsyncTask<String, Integer, List<Tag>>(){
	
			@Override
			protected List<Tag> doInBackground(String... params) {
				return null;
			}
	
			@Override
			protected void onPostExecute(List<Tag> result) {
				super.onPostExecute(result);
				listener.onDbComplete("getTaglist", result);
			}
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
		}.execute(new String[]{areid,pid});
		
	}
	public static void main(String[] args) {	
	}
	
	/**
	 * 获得三级城市的四级区域
	 * @param helper
	 * @param listener
	 * @param params : parnetId
	 */
	public static void getDistrictSelects(final DatabaseHelper helper, final ZalvidorListener listener,String ...params){
		new AsyncTask<String, Integer, List<Area>>(){
	
			@Override
			protected List<Area> doInBackground(String... params) {
				List<Area> result = null;
				try {
					// Returns every Area whose PID column equals the parent id. An SQL error
					// leaves the result null, and the listener then receives null.
					result = helper.getAreaDao().queryForEq("PID", Long.valueOf(params[0]));
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return result;
	
			}
	
			@Override
			protected void onPostExecute(List<Area> result) {
				super.onPostExecute(result);
				// onPostExecute runs on the main thread, so onDbComplete is called there and not
				// on the worker thread.
				listener.onDbComplete("getDistrictSelects", result);
			}
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
		}.execute(params);
	}
	
	/**
	 * 获得TagList
	 * @param helper
	 * @param listener
	 * @param params  : tagTypeId, areaId, appId
	 */
	public static void getTagsSelects(final DatabaseHelper helper, final ZalvidorListener listener,String ...params){
		new AsyncTask<String, Integer, List<Tag>>(){
	
			@Override
			protected List<Tag> doInBackground(String ...p) {
				Long aid;
				try {
					aid = Long.valueOf(p[1]);
				
					Tag tag = new Tag();
					tag.setIsValid("1");
					tag.setTagTypeId(Long.valueOf(p[0]));
					tag.setAreaId(Long.valueOf(p[1]));
					tag.setAppId(Long.valueOf(p[2]));
					// walk up the area hierarchy until tags are found
					while(true){
						tag.setAreaId(aid);
						List<Tag> result = null;
						result = helper.getTagDao().queryForMatchingArgs(tag);
						// An empty list is handled the same as null, so the walk continues upward
						// instead of returning no tags.
						if(result != null && result.size()>0){
							return result;
						}else{
							Area area = helper.getAreaDao().queryForId(aid);
							if(area!=null){
								aid = area.getPid();
								tag.setAreaId(aid);
							}
							else{
								// The walk ends with null when the current area id has no Area
								// row, which is how the top of the hierarchy is reached.
								return null;
							}
						}
					}
				}  catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
			}
	
			@Override
			protected void onPostExecute(List<Tag> result) {
				super.onPostExecute(result);
				listener.onDbComplete("getTagsSelects", result);
			}
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
		}.execute(params);
	}

	/**
	 * <b>没有赋值 imgs</b><br>
	 * 根据类型获得热点
	 * @param spotsType
	 * @param areId
	 * @param activity
	 * @param listener
	 */
	public static void getHotspotsByTypeAndArea(final Integer spotsType,final String areId,final Activity activity,final ZalvidorListener listener){
		// Sends the cached hotspots of this type and city first, then asks the server for changes
		// since the stored sync date, merges them into the local table, and sends the refreshed
		// local query.
		final ZalvidorHanndle hanndle = getHandler(listener, "getHotspotsByTypeAndArea");
		HandlerThread thread = new HandlerThread("getHotspotsByTypeAndArea"){
			public void run() {
				Protocol protocol = new HttpProtocol();
				protocol.setUrl("http://api.example/api/v1/");
				DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				String areaIdP;
				// An empty area id is replaced by a fixed default area id string.
				if(AppMethod.isEmpty(areId)){
					areaIdP = "585";
				}else{
					areaIdP = areId;
				}
				try {
					//先显示上次数据
					Hotspot hotspot = new Hotspot();
					hotspot.setSpotType(spotsType);
					// A non-numeric area id makes Long.valueOf throw. The catch below reports that
					// as 257.
					hotspot.setCityId(Long.valueOf(areaIdP));
					hotspot.setValid("1");
					hotspot.setPub(1);
					
					List<Hotspot> daoList = helper.getHotspotDao().queryQuerys(hotspot, "recommendIndex DESC" );
					// The cached list is sent only when it has rows. A first call with an empty
					// table gets just the 256 result.
					if(daoList !=null && daoList.size()>0){
						hanndle.sendMessage(513, daoList);
					}
					//更新本地数据
					UpdateConnect connect = new UpdateConnect();
					String url = "http://api.example/api/v1/hotspot!getHotspotsByTypeAndArea.action";
					connect.setConnectUrl(url + spotsType + areaIdP);
					List<UpdateConnect> connects = helper.getUpdateConnectDao().queryForMatchingArgs(connect);
					// The stored row, when found, replaces the new object so its update date is
					// used and the later createOrUpdate writes to that same row. Without a match
					// the date is empty and no syncDate parameter is sent.
					if(connects != null && connects.size() > 0){
						connect = connects.get(0);
					}
					if(!AppMethod.isEmpty(connect.getUpdateDate())){
						protocol.addParam("syncDate",connect.getUpdateDate());						
					}	
					JSONObject jsonObject = protocol.setMethod("getHotspotsByTypeAndArea").setService("hotspot")
							.addParam("hotspotType",""+spotsType).addParam("areaId", areaIdP).get();
					if(jsonObject == null){
						// A null response is reported as 257 with no exception attached, and the
						// cached list already sent remains the only data.
						hanndle.sendEmptyMessage(257);
					}else{
						JSONArray jarr = jsonObject.getJSONObject("data").getJSONArray("result");
						Hotspot hp;
					
						
						if(jarr!= null && jarr.size()>0){
							List<Hotspot> list = new ArrayList<Hotspot>();
							for (Object object : jarr) {
								// A returned row with no spotType gets the requested type. Without
								// this it would not match the type filter of the local re-query
								// below and would not appear in the 256 list.
								hp = JSONObject.toJavaObject((JSONObject) object, Hotspot.class);
								object = (JSONObject)object;
								JSONObject merch = ((JSONObject) object).getJSONObject("merchant");
								if (merch!=null) {
									Integer certify = merch.getInteger("certifyStatus");
									hp.setCertifyStatus(certify);
								}
								if(hp.getSpotType() == null){
									hp.setSpotType(spotsType);
								}
								
								list.add(hp);
							}
							
							// The sync date moves forward only when the server returned at least
							// one row and a non-empty syncDate. An empty result leaves the stored
							// date unchanged.
							helper.getHotspotDao().saveOrUpdateAll(list);
							String syncDate = jsonObject.getString("syncDate");
							if(!AppMethod.isEmpty(syncDate)){
								connect.setUpdateDate(syncDate);
								helper.getUpdateConnectDao().createOrUpdate(connect);
							}
						}
						// The table is read again instead of sending the parsed rows, so the 256
						// list also holds unchanged rows stored earlier, filtered and ordered like
						// the cached list.
						List<Hotspot> hototspot = helper.getHotspotDao().queryQuerys(hotspot, "recommendIndex DESC" );
						hanndle.sendMessage(256, hototspot);
					}				
				} catch (Exception e) {
					hanndle.sendMessage(257,e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	} 

	/**
	 * 获得酒店列表
	 * @param currentPage
	 * @param areId
	 * @param activity
	 * @param listener
	 */
	public static void getHotelByTypeAndArea(final Integer currentPage,final String areId,final Activity activity,final ZalvidorListener listener){
		// Network only, with no local cache. It requests one page of hotels for an area and sends
		// the parsed list with 256, or null when the "list" array is missing or empty.
		final ZalvidorHanndle hanndle = getHandler(listener, "getHotelByTypeAndArea");
		HandlerThread thread = new HandlerThread("getHotelByTypeAndArea"){
			public void run() {
				Protocol protocol = new HttpProtocol();
				List<Hotel> list = null;
				protocol.setUrl("http://api.example/api/v1/");
				try {
					
					JSONObject jsonObject = protocol.setMethod("hotelsListWithImgByArea").setService("hm_hotel")
							.addParam("currentPage",""+currentPage).addParam("areaId", areId).get();
					if(jsonObject == null){
						hanndle.sendEmptyMessage(257);
					}else{
						// If the response has no "data" object, this call throws, and the catch
						// sends 257 with the exception.
						JSONArray jarr = jsonObject.getJSONObject("data").getJSONArray("list");
						Hotel hp;
					
						
						if(jarr!= null && jarr.size()>0){
							list = new ArrayList<Hotel>();
							for (Object object : jarr) {
								object = (JSONObject)object;
								hp = JSONObject.toJavaObject((JSONObject) object, Hotel.class);
								
								list.add(hp);
							}
							
							
							jsonObject.getString("syncDate");
							
						}
						hanndle.sendMessage(256, list);
					}				
				} catch (Exception e) {
					hanndle.sendMessage(257,e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	} 

	/**
	 *根据ID获得酒店的图片
	 * @param listener
	 * 接口:hotelImgs
	 */
	public static void getHotelInfoByHotelID(final String hotelID,final Activity activity,final ZalvidorListener listener){
		// Asks the hotel service, whose base URL comes from SystemConfig, for one hotel's images
		// and maps the "hotelImg" array to HotelInfo objects. The list is null when the array is
		// absent or empty.
		final ZalvidorHanndle hanndle = getHandler(listener, "getHotelInfoByHotelID");
		HandlerThread thread = new HandlerThread("getHotelInfoByHotelID"){
			public void run() {
				Protocol protocol = new HttpProtocol();
				List<HotelInfo> list = null;
				protocol.setUrl(SystemConfig.getHotelUrl());
				try {
					
					JSONObject jsonObject = protocol.setMethod("hotelImgs").setService("hm_hotel")
							.addParam("hotelId",hotelID).get();
					if(jsonObject == null){
						hanndle.sendEmptyMessage(257);
					}else{
						JSONArray jarr = jsonObject.getJSONObject("data").getJSONArray("hotelImg");
						HotelInfo hp;
					
						
						if(jarr!= null && jarr.size()>0){
							list = new ArrayList<HotelInfo>();
							for (Object object : jarr) {
								object = (JSONObject)object;
								hp = JSONObject.toJavaObject((JSONObject) object, HotelInfo.class);
								
								list.add(hp);
							}
							
							
							jsonObject.getString("syncDate");
							
						}
						hanndle.sendMessage(256, list);
					}				
				} catch (Exception e) {
					hanndle.sendMessage(257,e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	} 

	/**
	 *根据ID获得酒店房屋情况
	 * @param listener
	 */
	public static void getHotelRoomByHotelID(final String hotelID,final Activity activity,final ZalvidorListener listener){
		// Same flow as getHotelInfoByHotelID, but it calls hotelDetailRooms and maps the
		// "roomTypelist" array to HotelRoom objects.
		final ZalvidorHanndle hanndle = getHandler(listener, "getHotelRoomByHotelID");
		HandlerThread thread = new HandlerThread("getHotelRoomByHotelID"){
			public void run() {
				Protocol protocol = new HttpProtocol();
				List<HotelRoom> list = null;
				protocol.setUrl(SystemConfig.getHotelUrl());
				try {
					
					JSONObject jsonObject = protocol.setMethod("hotelDetailRooms").setService("hm_hotel")
							.addParam("hotelId",hotelID).get();
					if(jsonObject == null){
						hanndle.sendEmptyMessage(257);
					}else{
						JSONArray jarr = jsonObject.getJSONObject("data").getJSONArray("roomTypelist");
						HotelRoom hp;
						if(jarr!= null && jarr.size()>0){
							list = new ArrayList<HotelRoom>();
							for (Object object : jarr) {
								object = (JSONObject)object;
								hp = JSONObject.toJavaObject((JSONObject) object, HotelRoom.class);
								
								list.add(hp);
							}
							
							
							jsonObject.getString("syncDate");
							
						}
						hanndle.sendMessage(256, list);
					}				
				} catch (Exception e) {
					hanndle.sendMessage(257,e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	} 

	/**
	 *新增房屋订单详情
	 * @param listener
	 */
	public static void addOrderByRoom(final RoomOder room,final Activity activity,final ZalvidorListener listener){
		// The whole RoomOder is serialized with fastjson into one roomOrderStr parameter. Any
		// non-null response is reported as 256 with the string "success", without reading its
		// contents.
		final ZalvidorHanndle hanndle = getHandler(listener, "addOrderByRoom");
		HandlerThread thread = new HandlerThread("addOrderByRoom"){
			public void run() {
				Protocol protocol = new HttpProtocol();
				protocol.setUrl(SystemConfig.getHotelUrl());
				try {
					
					JSONObject jsonObject = protocol.setMethod("addOrder").setService("hm_hotel")
							.addParam("roomOrderStr",JSONObject.toJSON(room).toString()).get();
					if(jsonObject == null){
						hanndle.sendEmptyMessage(257);
					}else{
						hanndle.sendMessage(256,"success");
					}				
				} catch (ZalvidorException e) {
					hanndle.sendMessage(257,e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	} 

	/**
	 * <b>没有赋值 imgs</b><br>
	 * 获得娱乐列表
	 * @param activity
	 * @param areaid
	 * @param listener
	 */
	public static void getPlayList(final Activity activity,final String  areaid,final ZalvidorListener listener){
		// Follows the same cache-then-sync pattern as getHotspotsByTypeAndArea, but for all types
		// in one area. It uses queryPlayList and a different fixed default area id.
		final ZalvidorHanndle hanndle = getHandler(listener, "getPlayList");
		HandlerThread thread = new HandlerThread("getPlayList"){
			public void run() {
				Protocol protocol = new HttpProtocol();
				protocol.setUrl("http://api.example/api/v1/");
				DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				String areaIdP;
				if(AppMethod.isEmpty(areaid)){
					areaIdP = "92";
				}else{
					areaIdP = areaid;
				}
				try {
					Hotspot hotspot = new Hotspot();
					// A non-empty "is_one" preference makes the area id filter on district, unless
					// the area is a city (city_level "3", as the lists read it); otherwise on city.
					String shareValue = ShareValue.getSharePreferenceInstance(activity).getShareValue("is_one");
					// When the "is_one" preference is set and the stored city_level is not "3",
					// the area id filters on district; in every other case it filters on city.
					// Both preferences are read on every call.
					if(!AppMethod.isEmpty(shareValue) && !"3".equals(ShareValue.getSharePreferenceInstance(activity).getShareValue("city_level"))){
						hotspot.setDistrictId(Long.valueOf(areaIdP));
					}else{
						hotspot.setCityId(Long.valueOf(areaIdP));
					}
					hotspot.setValid("1");
					hotspot.setPub(1);
					// In this order string, "orderId is null asc" places rows that have an orderId
					// before rows without one. Within each type, for example, orderIds 2 and 5
					// come first and then the null ones.
					List<Hotspot> daoList = helper.getHotspotDao().queryPlayList(hotspot, 0, 0, "type desc,orderId is null asc,orderId asc", null);
					if(daoList !=null && daoList.size()>0){
						hanndle.sendMessage(513, daoList);
					}
					//更新本地数据
					UpdateConnect connect = new UpdateConnect();
					String url = "http://api.example/api/v1/hotspot!getHotspotsByTypeAndArea.action";
					// The key here is the fixed action string plus the area id only. That matches
					// the key freshDbData builds when its search has no type, so the two share a
					// sync date.
					connect.setConnectUrl(url+areaIdP );
					List<UpdateConnect> connects = helper.getUpdateConnectDao().queryForMatchingArgs(connect);
					if(connects != null && connects.size() > 0){
						connect = connects.get(0);
					}
					if(!AppMethod.isEmpty(connect.getUpdateDate())){
						protocol.addParam("syncDate",connect.getUpdateDate());						
					}	
					JSONObject jsonObject = protocol.setMethod("getHotspotsByTypeAndArea").setService("hotspot")
							.addParam("areaId", areaIdP).get();
					if(jsonObject == null){
						hanndle.sendEmptyMessage(257);
					}else{
						JSONArray jarr = jsonObject.getJSONObject("data").getJSONArray("result");
						Hotspot hp;
						if(jarr!= null && jarr.size()>0){
							List<Hotspot> list = new ArrayList<Hotspot>();
							// Unlike the typed variant, rows are saved as returned: certifyStatus
							// is not copied from the merchant and a missing spotType is not filled
							// in.
							for (Object object : jarr) {
								object = (JSONObject)object;
								hp = JSONObject.toJavaObject((JSONObject) object, Hotspot.class);
								list.add(hp);
							}
							helper.getHotspotDao().saveOrUpdateAll(list);
							String syncDate = jsonObject.getString("syncDate");
							if(!AppMethod.isEmpty(syncDate)){
								connect.setUpdateDate(syncDate);
								helper.getUpdateConnectDao().createOrUpdate(connect);
							}
						}
						List<Hotspot> hotspots = helper.getHotspotDao().queryPlayList(hotspot,0,0,"type desc,orderId is null asc,orderId asc",null);
						hanndle.sendMessage(256, hotspots);
					}				
				} catch (Exception e) {
					hanndle.sendMessage(257,e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	} 
	
	/**
	 * 根据经纬度搜算周围的热点
	 * 接口：searchHotspotsByLatnAndTypes
	 * @param city  城市
	 * @param sltypes	搜素条件的类型(多个id以逗号隔开，如:10,11)
	 * @param distance	搜素范围
	 */
	public static void searchHotspotsByLatnAndTypes(String city,Location location,String sltypes,String distance,final ZalvidorListener listener) {
		String lat = String.valueOf(location.getLatitude());// 纬度
		String lng = String.valueOf(location.getLongitude());// 经度
		new AsyncTask<String, Integer, List<Hotspot>>(){

			@Override
			protected List<Hotspot> doInBackground(String... params) {
				Protocol protocol = new HttpProtocol();
				protocol.setUrl("http://api.example/api/v1/");
				List<Hotspot> list = null;
				try {
					protocol.setService("hotspot").setMethod("searchHotspotsByLatnAndTypes")
							.addParam("areaId", params[0])
							.addParam("lat",params[1])
							.addParam("lon", params[2])
							.addParam("hotTypes",params[3])
							.addParam("distance",params[4])
							;
					
					JSONObject jsonObject = protocol.get();
					if(jsonObject != null && jsonObject.getJSONObject("data")!= null){
						JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("result");
						if(jsonArray != null && jsonArray.size() > 0){
							list = new ArrayList<Hotspot>();
							for (int i = 0; i < jsonArray.size(); i++) {
								jsonArray.getJSONObject(i);
								list.add(JSON.toJavaObject(jsonArray.getJSONObject(i), Hotspot.class));						
							}
						}
					}
					return list;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return list;

			}

			@Override
			protected void onPostExecute(List<Hotspot> result) {
				listener.onNetWorkComplete("searchHotspotsByLatnAndTypes", result);
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
		}.execute(new String[]{city,lat,lng,sltypes,distance});
	}

	
	/**
	 * 从网络刷新数据库的数据
	 * @param activity
	 * @param searchHotspot
	 * @param searchKey
	 * @param orderString
	 * @param listener
	 */
	public static void freshDbData(final Activity activity, final Hotspot searchHotspot,final String searchKey, final String orderString,final ZalvidorListener listener){
		// Refreshes the local table from the server, then runs the caller's search on the local
		// table. The listener only ever receives 513 or 514: sync-key lookup, network and save
		// failures are printed and skipped, so the local query still runs on whatever data is
		// stored.
		final ZalvidorHanndle hanndle = getHandler(listener, "freshDbData");
		HandlerThread thread = new HandlerThread("freshDbData"){
			public void run() {
				Protocol protocol = new HttpProtocol();
				protocol.setUrl("http://api.example/api/v1/");
				DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				String areaIdP;
				if(AppMethod.isEmpty(""+searchHotspot.getCityId())){
					areaIdP = "585";
				}else{
					areaIdP = ""+searchHotspot.getCityId();
				}
				//更新本地数据
				UpdateConnect connect = new UpdateConnect();
				String url = "http://api.example/api/v1/hotspot!getHotspotsByTypeAndArea.action";
				// With a type, the key matches the one getHotspotsByTypeAndArea uses; without one,
				// it matches getPlayList's key. A refresh here therefore advances the sync date
				// those methods read next.
				Integer spotsType = searchHotspot.getSpotType();
				if(spotsType != null){
					connect.setConnectUrl(url + spotsType + areaIdP);
				}else{
					connect.setConnectUrl(url + areaIdP);
				}
				List<UpdateConnect> connects = null;
				try {
					connects = helper.getUpdateConnectDao().queryForMatchingArgs(connect);
				} catch (SQLException e2) {
					e2.printStackTrace();
				}
				if(connects != null && connects.size() > 0){
					connect = connects.get(0);
				}
				if(!AppMethod.isEmpty(connect.getUpdateDate())){
					protocol.addParam("syncDate",connect.getUpdateDate());						
				}		
				// hotspotType is sent only when the search has a type, so an untyped refresh asks
				// for every type in the area.
				if(searchHotspot.getSpotType() != null){
					protocol.addParam("hotspotType", ""+searchHotspot.getSpotType());
				}
				JSONObject jsonObject = null;
				try {
					jsonObject = protocol.setMethod("getHotspotsByTypeAndArea").setService("hotspot")
							.addParam("areaId", areaIdP).get();
				} catch (ZalvidorException e1) {
					e1.printStackTrace();
				}
				// Both the response and its "data" object must be present; otherwise the local
				// table is left as it was and only the local query follows.
				if(jsonObject != null && jsonObject.getJSONObject("data") != null){
					JSONArray jarr = jsonObject.getJSONObject("data").getJSONArray("result");

					if(jarr!= null && jarr.size()>0){
						List<Hotspot> list = new ArrayList<Hotspot>();
						for (Object object : jarr) {
							Hotspot hp = JSONObject.toJavaObject((JSONObject) object, Hotspot.class);
							object = (JSONObject)object;
							JSONObject merch = ((JSONObject) object).getJSONObject("merchant");
							if (merch!=null) {
								Integer certify = merch.getInteger("certifyStatus");
								hp.setCertifyStatus(certify);
							}
							// A returned row without a type gets the search's type. If the search
							// has no type either, the field stays null.
							if(hp.getSpotType() == null){
								hp.setSpotType(searchHotspot.getSpotType());
							}	
							list.add(hp);
						}
						try {
							helper.getHotspotDao().saveOrUpdateAll(list);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						String syncDate = jsonObject.getString("syncDate");
						if(!AppMethod.isEmpty(syncDate)){
							connect.setUpdateDate(syncDate);
							try {
								helper.getUpdateConnectDao().createOrUpdate(connect);
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					}
				}
				DatabaseHelper databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				try {
					// The search object, searchKey and orderString are passed straight to
					// queryList, so the filter is whatever the caller set on searchHotspot.
					List<Hotspot> list = databaseHelper.getHotspotDao().queryList(searchHotspot, 0, 0, orderString, searchKey);
					hanndle.sendMessage(513, list);
				} catch (SQLException e) {
					hanndle.sendMessage(514, e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	}
	
	/**
	 * 从本地数据库查询娱乐列表
	 * @param activity
	 * @param searchHotspot
	 * @param searchKey
	 * @param orderString
	 * @param listener
	 */
	public static void freshDbPlayData(final Activity activity, final Hotspot searchHotspot,final String searchKey, final String orderString,final ZalvidorListener listener){
		// Despite its name, this makes no network call. It runs queryPlayList on the local table
		// with the caller's filter, key and order, and sends 513 with the list or 514 with the
		// exception.
		final ZalvidorHanndle hanndle = getHandler(listener, "freshDbPlayData");
		HandlerThread thread = new HandlerThread("freshDbPlayData"){
			public void run() {
				DatabaseHelper databaseHelper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				try {
					List<Hotspot> list = databaseHelper.getHotspotDao().queryPlayList(searchHotspot, 0, 0, orderString, searchKey);
					hanndle.sendMessage(513, list);
				} catch (SQLException e) {
					hanndle.sendMessage(514, e);
					e.printStackTrace();
				}
			};
		};
		thread.start();
	}
	
	/*
	 * 获得HotType 
	 */
	public static void getHotspotType(final DatabaseHelper dbHelper,final ZalvidorListener listener){
		// Returns every stored HotspotType row, or null after an SQL error. The "" passed to
		// execute is never read.
		new AsyncTask<String, Void, List<HotspotType>>(){
	
			@Override
			protected List<HotspotType> doInBackground(String... params) {
				List<HotspotType> result = null;
				try {
					result = dbHelper.getHotspotTypeDao().queryForAll();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
				return result;
			}
	
			@Override
			protected void onPostExecute(List<HotspotType> result) {
				listener.onDbComplete("getHotspotType", result);
				super.onPostExecute(result);
			}
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
		}.execute("");
		
		
	}
	/**
	 * 每个地方的搜索列表
	 * @param activity
	 * @param listener
	 * @param hotspot
	 * @param tags
	 * @param price
	 */
	public static void getSearchList(final Activity activity,final Hotspot hotspot,final String tags,final String price[],final String searchKey , final String order,final ZalvidorListener listener){
		// Local only. It runs querySearchList with the tags, price array, key and order, and sends
		// 513 with the rows. On an SQL error it sends 514 with null rather than the exception.
		final ZalvidorHanndle hanndle = getHandler(listener, "getSearchList");
		HandlerThread thread = new HandlerThread("getSearchList"){
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				try {
					List<Hotspot> result = helper.getHotspotDao().querySearchList(hotspot, tags, price, searchKey, order);
					hanndle.sendMessage(513, result);
				} catch (SQLException e) {
					e.printStackTrace();
					hanndle.sendMessage(514, null);
				}
			};
		};
		thread.start();
	}
	
	public static void getSublist(final String pid,final Activity activity,final ZalvidorListener listener){
		// Sends the stored valid, published children of the parent hotspot with 513, even when
		// that list is empty, and then syncs the children from the server.
		final ZalvidorHanndle hanndle = getHandler(listener, "getSublist");
		HandlerThread thread = new HandlerThread("getSubList"){
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(activity, DatabaseHelper.class);
				Hotspot h = new Hotspot();
				h.setParentId(Long.valueOf(pid));
				h.setValid("1");
				h.setPub(1);
				try {
					List<Hotspot> result = helper.getHotspotDao().queryForMatchingArgs(h);
					hanndle.sendMessage(513, result);
					// This key includes the pid, so each parent keeps its own sync date.
					String url ="http://api.example/api/v1/hotspot!jdByPid.action?pid="+pid;
					//获取同步时间
					UpdateConnect connect = new UpdateConnect();
					connect.setConnectUrl(url);
					List<UpdateConnect> connects = helper.getUpdateConnectDao().queryForMatchingArgs(connect);
					// The syncDate parameter is always sent, as an empty string when no sync row
					// exists yet.
					String dcate ="";
					if(connects != null && connects.size() > 0){
						connect = connects.get(0);
						dcate = connect.getUpdateDate();
					}
					JSONObject jsonObject = new HttpProtocol().setUrl("http://api.example/api/v1/").setService("hotspot")
							.setMethod("jdByPid").addParam("pid", pid).addParam("syncDate", dcate).get();
					if(jsonObject == null){
						// A null response gives 256 with null, while the cached 513 list already
						// sent stays in effect.
						hanndle.sendMessage(256, null);
					}else{
						JSONArray jarr = jsonObject.getJSONObject("data").getJSONArray("ahotList");
						if(jarr!= null && jarr.size()>0){
							List<Hotspot> hotspotList = new ArrayList<Hotspot>();
							for (Object object : jarr) {
								object = (JSONObject)object;
								hotspotList.add(JSONObject.toJavaObject((JSON) object, Hotspot.class));
							}
							helper.getHotspotDao().saveOrUpdateAll(hotspotList);
							//更新数据时间
							String date = jsonObject.getString("syncDate");
							if(!AppMethod.isEmpty(date)){
								connect.setUpdateDate(date);
								helper.getUpdateConnectDao().createOrUpdate(connect);
							}
							// Unlike the other sync methods, this sends the rows parsed from the
							// response, not a fresh read of the table, so only the returned rows
							// appear in the 256 result.
							hanndle.sendMessage(256, hotspotList);
						}else{
							hanndle.sendMessage(256, null);
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
					hanndle.sendMessage(514, null);
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, null);
				}	
			};
		};
		thread.start();
	}
	
	/*
	 * 获得MTagList 
	 * @param params  : areaId, appId
	 */
	public static void getPlayTagsSelects(final DatabaseHelper helper, final ZalvidorListener listener,String ...params){
		new AsyncTask<String, Integer, List<Tag>>(){
	
			@Override
			protected List<Tag> doInBackground(String ...p) {
				Long aid;
				try {
					aid = Long.valueOf(p[0]);
				
					Tag tag = new Tag();
					tag.setIsValid("1");
					tag.setAreaId(Long.valueOf(p[0]));
					tag.setAppId(Long.valueOf(p[1]));
					// walk up the area hierarchy until tags are found
					while(true){
						tag.setAreaId(aid);
						List<Tag> result = null;
						// Both ids are passed to getPlayListTags as strings with a null third
						// argument. The same walk to the parent area through pid applies when
						// nothing matches.
						result = helper.getTagDao().getPlayListTags(String.valueOf(tag.getAreaId()), String.valueOf(tag.getAppId()),null);
						if(result != null && result.size()>0){
							return result;
						}else{
							Area area = helper.getAreaDao().queryForId(aid);
							if(area!=null){
								aid = area.getPid();
								tag.setAreaId(aid);
							}
							else{
								// Returns null once the current area id has no Area row, which
								// ends the upward walk.
								return null;
							}
						}
					}
				}  catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
			}
	
			@Override
			protected void onPostExecute(List<Tag> result) {
				super.onPostExecute(result);
				listener.onDbComplete("getPlayTagsSelects", result);
			}
	
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
		}.execute(params);
	}


}
