/*
 * Loads beauty images in two passes on one background thread. The first pass sends the valid
 * type-10 Img rows already stored, under 513, and is skipped when there are none. The second pass
 * fetches the img service list, saves it over the stored rows and queries the same filter again,
 * so 256 carries the merged stored set; any failure in that pass sends 257 with the exception.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.Img;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BeautyImgService extends BaseService {

	/**
	 * 获取美图列表：先返回数据库中的数据，再从网络更新
	 * 
	 * @param activity
	 * @param listener
	 */
	public static void getImgs(final Activity activity,
			final ZalvidorListener listener) {

		final ZalvidorHanndle hanndle = getHandler(listener, "getImgs");
		new HandlerThread("getImgs") {
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				List<Img> list_img_db;
				// 获取数据库
				Img img = new Img();
				img.setValid("1");
				img.setType(10);
				try {
					list_img_db = helper.getImgDao().queryForMatching(img);
					if (null != list_img_db && list_img_db.size() > 0) {
						hanndle.sendMessage(513,
								list_img_db);
					}
				} catch (SQLException e1) {
					// A database failure here is only logged, and the network pass still runs.
					e1.printStackTrace();
				}
				HttpProtocol st = new HttpProtocol();
				try {
					JSONObject jo = st.setUrl("http://www.travel-api.example/api/v1/")
							.setService("img").setMethod("beautyList").get();
					// A null response or a missing data or list node throws here and is reported
					// as 257, after any cached rows have already been sent.
					JSONArray ja = jo.getJSONObject("data").getJSONArray("list");
					List<Img> list = new ArrayList<Img>();
					Img img_http;
					for (Object o : ja) {
						JSONObject j = (JSONObject) o;
						img_http = JSONObject.toJavaObject(j, Img.class);
						list.add(img_http);
					}
					helper.getImgDao().saveOrUpdateAll(list);
					list_img_db = helper.getImgDao().queryForMatching(img);
					hanndle.sendMessage(256,
							list_img_db);

				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, e);
				}
				// Releases the helper only after both passes have finished.
				OpenHelperManager.releaseHelper();
			}
		}.start();

	}

}
