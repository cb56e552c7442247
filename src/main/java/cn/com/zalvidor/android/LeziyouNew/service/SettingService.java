/*
 * Sends app feedback and asks for the newest software version, each on its own thread with one
 * HttpProtocol GET whose result is posted through the handle from getHandler. Unlike OrderService,
 * the exception path sends 257 carrying the caught exception.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.domain.SoftManage;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONObject;

public class SettingService extends BaseService{

	/**
	 * 反馈信息
	 * 
	 * @param email
	 * @param content
	 * @param ver
	 * @param listener
	 */
	public static void addFeedBack(final String email,final String content,final String ver,ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "addFeedBack");
		final HandlerThread thread = new HandlerThread("addFeedBack") {

			@Override
			public void run() {
				// Fallback id, sent when the response carries no feedbackId.
				long vi = -1;
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject object = protocol.setUrl("http://www.travelapi.example/api/v1/")
							.setService("feedback")
							.setMethod("save")
							.addParam("type", "1")
							.addParam("content", content)
							.addParam("version", ver)
							.addParam("email", email)
							.get();
					// A null body is not reported as failure. It sends 256 with -1L, the same
					// value as a missing feedbackId, so the listener cannot tell the two cases
					// apart.
					if (object == null) {
						handler.sendMessage(256, -1L);
					} else {
						JSONObject infoObject = object.getJSONObject("data");
						Long id = infoObject.getLong("feedbackId");
						// getLong gives null when feedbackId is absent; for example, a data object
						// of {} ends as 256 with -1.
						handler.sendMessage(256,id != null ? id
								: vi);
					}
				} catch (Exception e) {
					handler.sendMessage(257, e);
					e.printStackTrace();
				}

			}

		};
		thread.start();
	}
	
	
	/**
	 * 检查更新
	 * 
	 * @param listener
	 */
	public static void checkUpdate(ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "checkUpdate");
		final HandlerThread thread = new HandlerThread("checkUpdate") {

			@Override
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					// This base URL lacks the versioned path used by addFeedBack.
					JSONObject object = protocol.setUrl("http://www.travelapi.example/")
							.setService("soft_manage")
							.setMethod("selectNewVersion")
							.addParam("type", "1")
							.get();
					// A null body sends 256 with null, not 257.
					if (object == null) {
						handler.sendMessage(256, null);
					} else {
						// A response without a data object makes the next call throw, which sends
						// 257 with the exception.
						JSONObject infoObject = object.getJSONObject("data");
						SoftManage item = JSONObject
								.toJavaObject(
										infoObject.getJSONObject("smNewVersion"),
										SoftManage.class);

						handler.sendMessage(256, item);
					}
				} catch (Exception e) {
					handler.sendMessage(257, e);
					e.printStackTrace();
				}

			}

		};
		thread.start();
	}
	
}
