/*
 * Queries the transport service for bus lines, bus stations, train timetables and train stop
 * lists, one public method per remote method. Each call gets a handle from getHandler and starts
 * its own thread that makes a single HttpProtocol GET. It converts the response's data into domain
 * objects with fastjson and posts the result under 256, or the thrown exception under 257. The
 * methods differ mainly in how a null body or an empty result is reported: the bus line queries
 * send an empty 257 for a null body, while the other queries send 256 with null.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.domain.BusLine;
import cn.com.zalvidor.android.LeziyouNew.domain.BusStation;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainStation;
import cn.com.zalvidor.android.LeziyouNew.domain.TrainTime;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TransportService  extends BaseService{

	/**
	 * 通过城市和公交路线查询相同的公交的路数
	 * @param busName
	 * @param city
	 * @param listener
	 */
	public static void getLinesByName(final String busName,final String city,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getLinesByName");
		final HandlerThread thread = new HandlerThread("getLinesByName") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jsonObject = protocol.setUrl("http://www.travelapi.example/api/v1/")
							.setService("transport")
							.setMethod("linesByName")
							.addParam("city", city)
							.addParam("busName", busName)
							.get();
					// A null body is reported as an empty 257, unlike the station and train
					// queries, which send 256 with null.
					if(jsonObject == null){
						hanndle.sendEmptyMessage(257);
					}else{
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// list stays null when data is missing or empty, so that case is sent as
						// 256 with null, not an empty list.
						List<BusLine> list = null;
						if(jsonArray != null && jsonArray.size() > 0){
							list = new ArrayList<BusLine>();
							for (Object object : jsonArray) {
								JSONObject jsonObject2 = (JSONObject)object;
								// The line is converted first; its stations array is then
								// converted on its own and set on the line only when non-empty.
								// For example, a data array of two lines, one with three stations
								// and one with none, yields two BusLine objects, the first given a
								// three-element station list.
								BusLine busLine = JSONObject.toJavaObject(jsonObject2, BusLine.class);
								
								JSONArray stationJArray = jsonObject2.getJSONArray("stations");
								if(stationJArray !=null && stationJArray.size() > 0){
									List<BusStation> stationList = new ArrayList<BusStation>();
									for (Object object2 : stationJArray) {
										JSONObject jsonObject3 = (JSONObject)object2;
										BusStation station = JSONObject.toJavaObject(jsonObject3, BusStation.class);
										stationList.add(station);
									}
									busLine.setStations(stationList);
								}
								list.add(busLine);
							}
						}
						
						hanndle.sendMessage(256, list);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including a ClassCastException from a non-object element, is
					// posted under 257 with the exception itself.
					hanndle.sendMessage(257, e);
				}
			};
		};thread.start();
	}
	
	/**
	 * 通过城市和站点名称选出路数
	 * @param city
	 * @param stationName
	 * @param listener
	 */
	public static void getLinesByStationName(final String city,final String stationName,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getLinesByStationName");
		final HandlerThread thread = new HandlerThread("getLinesByStationName") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					// Same flow and parsing as getLinesByName, except that lines are matched by
					// stationName instead of busName.
					JSONObject jsonObject = protocol.setUrl("http://www.travelapi.example/api/v1/")
							.setService("transport")
							.setMethod("linesByStationName")
							.addParam("city", city)
							.addParam("stationName", stationName)
							.get();
					if(jsonObject == null){
						hanndle.sendEmptyMessage(257);
					}else{
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						// As in getLinesByName, no matching lines yields 256 with a null list.
						List<BusLine> list = null;
						if(jsonArray != null && jsonArray.size() > 0){
							list = new ArrayList<BusLine>();
							for (Object object : jsonArray) {
								JSONObject jsonObject2 = (JSONObject)object;
								BusLine busLine = JSONObject.toJavaObject(jsonObject2, BusLine.class);
								
								JSONArray stationJArray = jsonObject2.getJSONArray("stations");
								if(stationJArray !=null && stationJArray.size() > 0){
									List<BusStation> stationList = new ArrayList<BusStation>();
									for (Object object2 : stationJArray) {
										JSONObject jsonObject3 = (JSONObject)object2;
										BusStation station = JSONObject.toJavaObject(jsonObject3, BusStation.class);
										stationList.add(station);
									}
									busLine.setStations(stationList);
								}
								list.add(busLine);
							}
						}
						
						hanndle.sendMessage(256, list);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, e);
				}
			};
		};thread.start();
	}
	
	
	/**
	 * 获取站点名称
	 */
	public static void getStationsByName(final String city,final String name,ZalvidorListener listener){
		final ZalvidorHanndle handler = getHandler(listener, "getStationsByName");
		final HandlerThread thread = new HandlerThread("getStationsByName") {
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try{
					JSONObject object = protocol.setUrl("http://www.travelapi.example/api/v1/")
							  .setService("transport")
							  .setMethod("stationsByName")
							  .addParam("city", city)
							  .addParam("stationName", name)
							  .get();
					// The raw response, or the text "null" when there is none, is written to the
					// warning log before parsing.
					Log.w("stations", String.valueOf(object));
					if(object == null){
						// A null body sends 256 with null, while a missing or empty data array
						// sends 256 with an empty list.
						handler.sendMessage(256,null);
					}else{
						JSONArray jsonArray = object.getJSONArray("data");
						List<String> list = new ArrayList<String>();
						if(jsonArray !=null && jsonArray.size() > 0){
							for (int i=0;i<jsonArray.size();i++) {
								// Elements are read by index as strings; getString turns a
								// non-string element into its string form rather than failing.
								String item = jsonArray.getString(i);
								list.add(item);
								
							}
							
						}
						handler.sendMessage(256,list);
					}
				}catch (Exception e) {
					handler.sendMessage(257, e);
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	
	/*
	 * 根据车次查询列车信息
	 */
	public static void getTrainTimeByTrainNo(final String trainNo,ZalvidorListener listener){
		final ZalvidorHanndle handler = getHandler(listener, "getTrainTimeByTrainNo");
		final HandlerThread thread = new HandlerThread("getTrainTimeByTrainNo") {
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try{
					JSONObject object = protocol.setUrl("http://www.travelapi.example/api/v1/")
							  .setService("transport")
							  .setMethod("trainTimeByTrainNo")
							  .addParam("trainNo", trainNo)
							  .get();
					// A null body and a missing or empty data array both send 256 with null, so
					// the listener cannot tell them apart.
					if(object == null){
						handler.sendMessage(256,null);
					}else{
						JSONArray jarr = object.getJSONArray("data");
						if(jarr!=null && jarr.size()>0){
							List<TrainTime> list = new ArrayList<TrainTime>();
							for (Object trains : jarr) {
								JSONObject jo = (JSONObject)trains;
								TrainTime tt = JSONObject.toJavaObject(jo, TrainTime.class);
								list.add(tt);
							}
							handler.sendMessage(256, list);
						}else{
							handler.sendMessage(256,null);
						}
					}
				}catch (Exception e) {
					handler.sendMessage(257, e);
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	/*
	 * 根据站点名称查询列车信息
	 */
	public static void getTrainTimeNameByStationName(final String stationName,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getTrainTimeNameByStationName");
		final HandlerThread thread = new HandlerThread("getTrainTimeNameByStationName") {
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try{
					// Only the station name is sent; the reply is parsed into the same TrainTime
					// list as the train-number query, with the same null handling.
					JSONObject object = protocol.setUrl("http://www.travelapi.example/api/v1/")
							  .setService("transport")
							  .setMethod("trainTimeNameByStationName")
							  .addParam("stationName", stationName)
							  .get();
					if(object == null){
						hanndle.sendMessage(256,null);
					}else{
						JSONArray jarr = object.getJSONArray("data");
						if(jarr!=null && jarr.size()>0){
							List<TrainTime> list = new ArrayList<TrainTime>();
							for (Object tt : jarr) {
								JSONObject jo = (JSONObject)tt;
								TrainTime trainTime = JSONObject.toJavaObject(jo, TrainTime.class);
								list.add(trainTime);
							}
							hanndle.sendMessage(256, list);
						}else{
							hanndle.sendMessage(256, null);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, e);
				}
			}
		};
		thread.start();
	}
	
	
	/*
	 * 根据起始地与目的地查询列车信息
	 */
	public static void getTrainTimeByStartAndEndStationName(final String startStationName,final String endStationName,ZalvidorListener listener){
		final ZalvidorHanndle handler = getHandler(listener, "getTrainTimeByStartAndEndStationName");
		final HandlerThread thread = new HandlerThread("getTrainTimeByStartAndEndStationName") {
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try{
					JSONObject object = protocol.setUrl("http://www.travelapi.example/api/v1/")
							  .setService("transport")
							  .setMethod("trainTimeByStartAndEndStationName")
							  .addParam("startStationName", startStationName)
							  .addParam("endStationName", endStationName)
							  .get();
					if(object == null){
						handler.sendMessage(256,null);
					}else{
						// Trains are read from the reverse array inside the data object, not from
						// data itself; an absent data object makes this line throw and the call
						// ends as 257.
						JSONArray jsonArray = object.getJSONObject("data").getJSONArray("reverse");
						if(jsonArray !=null && jsonArray.size() >0){
							List<TrainTime> list = new ArrayList<TrainTime>();
							for (Object object2 : jsonArray) {
								JSONObject jsonObject = (JSONObject)object2;
								TrainTime trainTime = JSONObject.toJavaObject(jsonObject, TrainTime.class);
								list.add(trainTime);
							}
							handler.sendMessage(256, list);
						}else{
							handler.sendMessage(256, null);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(257, e);
				}
			}
		};
		thread.start();
	}
	
	
	/*
	 * 根据车次查询停靠站点
	 */
	public static void trainTimeTimeList(final String trainNo,ZalvidorListener listener){
		final ZalvidorHanndle handler = getHandler(listener, "trainTimeTimeList");
		final HandlerThread thread = new HandlerThread("trainTimeTimeList") {
			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try{
					JSONObject object = protocol.setUrl("http://www.travelapi.example/api/v1/")
							  .setService("transport")
							  .setMethod("trainTimeTimeList")
							  .addParam("trainNo", trainNo)
							  .get();
					if(object == null){
						handler.sendMessage(256,null);
					}else{
						// Stops become TrainStation objects, not TrainTime; a null body or a
						// missing or empty data array sends 256 with null.
						JSONArray jsonArray = object.getJSONArray("data");
						if(jsonArray !=null && jsonArray.size()>0){
							List<TrainStation> list = new ArrayList<TrainStation>();
							for (Object object2 : jsonArray) {
								JSONObject jsonObject = (JSONObject)object2;
								TrainStation item = JSONObject.toJavaObject(jsonObject, TrainStation.class);
								list.add(item);
							}
							handler.sendMessage(256,list);
						}else{
							handler.sendMessage(256,null);
						}
					}
				}catch (Exception e) {
					// The exception is posted before its stack trace is printed, the same order as
					// the other station and timetable queries.
					handler.sendMessage(257, e);
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}
	
	
}
