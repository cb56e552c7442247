/*
 * Offers three static lookups of Area records, each running off the calling thread and reporting
 * to a ZalvidorListener. getDbAreaList and getRecommendList query the local database for published
 * level-3 areas matching a name, and getRecommendList also requires the recommend flag.
 * getDbAreaList calls the listener directly from onPostExecute, while the other two pass results
 * through the ZalvidorHanndle returned by getHandler. getAreaList fetches the city list for a
 * country and province over HTTP and builds each Area from its JSON object.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.net.torsalix.android.api.common.SystemConfig;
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

/**
 * Area lookups from the local database and from the remote city service. Results go back through
 * ZalvidorListener.
 */
public class AreaService extends BaseService {
	/**
	 * 获取城市list
	 * @param feldname 城市名字模糊查询
	 * @param context
	 * @param dbListener
	 */
	public static void getDbAreaList(final String feldname, final Context context,
			final ZalvidorListener dbListener) {
		// onPostExecute runs on the UI thread; when the query failed and returned null, the
		// listener is never called.
		new AsyncTask<String, Integer, List<Area>>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected List<Area> doInBackground(String... params) {
				try {
					// The Area serves only as a query template: level "3" and isPub 1 filter
					// alongside the name passed in as params[0].
					Area area = new Area();
					area.setLevel(String.valueOf("3"));
					area.setIsPub(1);
					return AppMethod.getHelper(context).getAreaDao()
							.getAreaByName(area, params[0]);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(List<Area> result) {
				if(result!=null)
				{
					dbListener.onDbComplete("getDbAreaList", result);
				}
				super.onPostExecute(result);
			}
			
		}.execute(feldname);
	}

	/**
	 * 获取推荐城市list
	 */
	public static void getRecommendList(final String name,
			final Activity activity, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getRecommendList");
		new Thread("getRecommendList") {
			public void run() {
				// Each call gets its own helper, and the finally block releases it, so every
				// acquire is paired with a release even when the query throws.
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				Area area = new Area();
				area.setIsPub(1);
				area.setLevel(String.valueOf("3"));
				area.setIsRecommend(1);
				try {
					List<Area> list = helper.getAreaDao().getAreaByName(area,
							name);
					// A successful query sends the list under 513, and a SQLException sends the
					// exception itself under 514.
					hanndle.sendMessage(513, list);
				} catch (SQLException e) {
					hanndle.sendMessage(514, e);
					e.printStackTrace();
				} finally {
					OpenHelperManager.releaseHelper();
				}
				super.run();
			}
		}.start();

	}

	/**
	 * 获取地区列表
	 */
	public static void getAreaList(final String country, final String province,
			final ZalvidorListener listener) {
		final ZalvidorHanndle handler = getHandler(listener, "getAreaList");
		new HandlerThread("get_area_list") {
			@Override
			public void run() {
				HttpProtocol httpProtocol = openHttpProtocol();
				httpProtocol.setUrl(SystemConfig.getLeziyouUrl());

				try {

					// The request sends the given country and province ids.
					JSONObject jo = httpProtocol.setService("city")
							.setMethod("jsonList")
							.setUrl(SystemConfig.getLeziyouUrl())
							.addParam("city.country.id", country)
							.addParam("city.province.id", province).get();
					if (jo != null) {
						JSONArray ja = jo.getJSONArray("cities");

						// A missing or empty "cities" array still sends 256, but with no list
						// attached.
						if (ja != null && ja.size() > 0) {
							List<Area> list = new ArrayList<Area>();
							for (Object o : ja) {
								JSONObject j = (JSONObject) o;
								Area area = new Area(j);
								list.add(area);
							}
							handler.sendMessage(256,
									list);
						} else {
							handler.sendEmptyMessage(256);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(257);
				}
			}
		}.start();
	}

}
