/*
 * Fetches the trends list from the trends service on a background thread and passes on only the
 * published entries, those with isPub equal to 1, as 256. A null response or an empty array sends
 * 256 with null, and any exception sends 257.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.domain.Trends;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TrendsService extends BaseService {

	public static void getTrendsList(ZalvidorListener listener) {
		
		final ZalvidorHanndle hanndle = getHandler(listener, "getTrendsList");

		new HandlerThread("getTrendsList") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol
							.setUrl("http://api.travel.example/api/v1/")
							.setService("trends")
							.setMethod("tagList")
							.get();
					if(jo==null){
						hanndle.sendMessage(256,
								null);
						return;
					}
					JSONArray array=jo.getJSONObject("data").getJSONArray("trendsList");
					if(array!=null&&array.size()>0){
						List<Trends> notes = new ArrayList<Trends>();
						for (Object object:array) {
							JSONObject jsonObject=(JSONObject) object;
							Trends obj = JSONObject.toJavaObject(jsonObject, Trends.class);
							// An entry whose isPub is null is dropped like an unpublished one, so
							// 256 can carry an empty list when nothing is published.
							if(obj.getIsPub()!=null && obj.getIsPub().intValue() == 1){
							    notes.add(obj);
							}
						}
						hanndle.sendMessage(256, notes);
					}else{
						hanndle.sendMessage(256, null);
					}
				} catch (Exception e) {
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				}
			}
		}.start();
	}
}
