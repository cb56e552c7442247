/*
 * Fetches the weather for an area name from the weather service on a background thread and hands
 * the data object, mapped to Weather, to the listener as 256.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.domain.Weather;
import cn.net.torsalix.android.api.common.SystemConfig;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.Protocol;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class WeatherService extends BaseService {
	
	/**
	 * Failures inside the thread reach the caller only as 257 with the exception object, never
	 * through this method's throws clause.
	 */
	public static void getWeatherByCityName(final String areaName,
			ZalvidorListener listener) throws Exception {
		final ZalvidorHanndle hanndle = getHandler(listener, "getWeatherByCityName");

		// run is replaced without super.run, so no looper is set up and the thread ends once the
		// request is answered.
		new HandlerThread("get_weather") {
			public void run() {
				Protocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol
							.setUrl("http://api.travel.example/api/v1/")
							.setService("weather")
							.setMethod("getWeather")
							.addParam("area", areaName)
							.get();
					// A null response is reported as 257. On failure, 257 carries the exception
					// rather than null.
					if (jo != null) {
						JSONObject data =jo.getJSONObject("data");
						hanndle.sendMessage(256, JSONObject.toJavaObject(data, Weather.class));
					} else {
						hanndle.sendMessage(257, new Exception("empty weather response"));
					}
				} catch (Exception e) {
					hanndle.sendMessage(257, e);
					e.printStackTrace();
				}
			}
		}.start();

	}
	
	public static void fileUpload() throws Exception {
		Protocol protocol =openHttpProtocol();
		protocol.setService("test").addParam("pic",new File("d:/201321201021439383.jpg"));
		
		JSONObject jo = protocol.get();
		protocol.setService("test").setMethod(SystemConfig
				.getUrl())
				.addParam("pic",new File("d:/201321201021439383.jpg"));
		System.out.println(jo.toString());
		
	}
}
