/*
 * Fetches a page of microblog statuses and the account's profile info from an HTTP API, each on
 * its own background thread, and reports the outcome through a handle built from the caller's
 * listener. Both methods follow the same path: get a handle, start a HandlerThread whose run makes
 * a GET request, read the "data" object with fastjson, and send code 256 with the parsed result. A
 * null response or an empty result also sends 256, but with a null payload. Any exception sends
 * 257 with null.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.domain.WeiboStatus;
import cn.com.zalvidor.android.leziyou_res.domain.WeiboInfo;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WeiboStatusService extends BaseService {

	/**
	 * 获取微博状态时候
	 * @param page
	 * @param listener
	 */
	public static void getWeiboStatus(final int page,
			ZalvidorListener listener) {
		// Every result is sent through this handle from the worker thread; the string tags the
		// request it belongs to.
		final ZalvidorHanndle hanndle = getHandler(listener, "getWeiboStatus");
		new HandlerThread("getWeiboStatus") {
			public void run() {

				HttpProtocol proto = new HttpProtocol();
				try {
					String uid = "WEIBO_UID_PLACEHOLDER";
					// The page number is sent as a decimal string in "currentPage"; for example
					// page 2 becomes "2".
					JSONObject json = proto.setUrl("http://www.app-host.example/api/v1/")
							.setService("weibo").setMethod("newStatus")
							.addParam("uid", uid)
							.addParam("currentPage", page + "").get();
					// A null response is reported as 256 with no payload, not as the 257 error
					// code.
					if (json == null) {
						hanndle.sendMessage(
								256, null);
						return;
					}
					// If "data" is absent, the next line dereferences null, and that exception
					// ends in the 257 branch.
					JSONObject data = json.getJSONObject("data");

					JSONArray array = data.getJSONArray("list");

					// A missing or empty "list" also gives 256 with a null payload, so listeners
					// tell "nothing" from "results" by the payload alone.
					if (array == null || array.size() <= 0) {
						hanndle.sendMessage(
								256, null);
						return;
					} else {
						List<WeiboStatus> list = new ArrayList<WeiboStatus>();
						for (Object o : array) {
							// Each element must be a JSON object; any other element type throws
							// here and the whole page reports 257.
							JSONObject so = (JSONObject) o;
							WeiboStatus ws = JSON.toJavaObject(so,
									WeiboStatus.class);
							// The nested "rws" object is converted into a second status and
							// attached to its parent as the sub-status.
							JSONObject subObject = so.getJSONObject("rws");
							WeiboStatus subWeiboStatus = JSON.toJavaObject(subObject,
									WeiboStatus.class);
							ws.setSubStatus(subWeiboStatus);
							list.add(ws);
						}

						hanndle.sendMessage(
								256, list);

					}
				} catch (Exception e) {

					// Any failure in the request or in parsing, including a class cast, sends 257
					// with null.
					e.printStackTrace();
					hanndle.sendMessage(
							257, null);

				}
			}
		}.start();
	}

	/**
	 * 获取微博用户信息
	 * @param listener
	 */
	public static void getWeiboInfo(ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getWeiboInfo");
		new HandlerThread("getWeiboInfo") {
			public void run() {

				HttpProtocol proto = new HttpProtocol();
				try {
					JSONObject json = proto.setUrl("http://www.app-host.example/api/v1/")
							.setService("weibo").setMethod("info").get();
					if (json == null) {
						hanndle.sendMessage(
								256, null);
						return;
					}
					JSONObject data = json.getJSONObject("data");
					// Same null checks as above: a missing "info" sends 256 with null, while a
					// missing "data" throws and ends as 257.
					JSONObject info = data.getJSONObject("info");
					if (info == null ) {
						hanndle.sendMessage(256, null);
						return;
					} else {
						WeiboInfo weiboInfo = JSON.toJavaObject(info,
									WeiboInfo.class);
						hanndle.sendMessage(256, weiboInfo);

					}
				} catch (Exception e) {

					e.printStackTrace();
					hanndle.sendMessage(257, null);

				}
			}
		}.start();
	}

}
