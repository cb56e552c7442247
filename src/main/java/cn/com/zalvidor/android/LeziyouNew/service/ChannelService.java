/*
 * Loads channel lists and channel documents, mostly from the local ORMLite database behind
 * DatabaseHelper, and hands the results to a ZalvidorListener. The Context-based methods take and
 * release their own helper on a new thread and answer through a handler from getHandler. The
 * helper-based methods run an AsyncTask on a helper the caller owns, never release it, and call
 * the listener in onPostExecute. viewChannel asks the server when a document is not stored
 * locally.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelService extends BaseService {

	/***
	 * 获得栏目
	 * 
	 * @param pid
	 *            传递-1获得所有一级栏目，传递0获得二级栏目
	 * @param context
	 * @param listener
	 */
	public static void getChannelList(final Long pid, final Context context,
			ZalvidorListener listener) {
		// The handler is created on the calling thread before the worker starts. The worker sends
		// code 513 with the list on success, and 514 with no payload after an SQLException.
		final ZalvidorHanndle hanndle = getHandler(listener, "getChannelList");

		new HandlerThread("get_channel_list") {
			@Override
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(context,
						DatabaseHelper.class);
				// Only the fields set on this example take part in the match: the parent id, isPub
				// 1 and isValid 1.
				Channel channel = new Channel();
				channel.setPid(pid);
				channel.setIsPub(1);
				channel.setIsValid(1);
				try {
					List<Channel> daoList = helper.getChannelDao()
							.queryForMatchingArgs(channel);
					hanndle.sendMessage(513,
							daoList);
				} catch (SQLException e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(514);
				} finally {
					// This runs on both the success and the error path, so the reference taken by
					// getHelper is always dropped.
					OpenHelperManager.releaseHelper();
				}
			};
		}.start();
	}
	
	public static void getCityChannelList(final Long pid, final Context context,
			ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getCityChannelList");

		new HandlerThread("getCityChannelList") {
			@Override
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(context,
						DatabaseHelper.class);
				try {
					List<Channel> daoList;
					try {
						daoList = helper.getChannelDao()
								.getChannelListWithDoc(pid);
					} finally {
						// Here the helper is released as soon as the query returns, before the
						// list is handed to the handler.
						OpenHelperManager.releaseHelper();
					}
							
					hanndle.sendMessage(513,
							daoList);
				} catch (SQLException e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(514);
				}
			};
		}.start();
	}
	

	public static void viewChannel(final DatabaseHelper helper,
			final ZalvidorListener listener, String... datas) {

		AsyncTask<String, Integer, Doc> task = new AsyncTask<String, Integer, Doc>() {

			@Override
			protected Doc doInBackground(String... params) {
				// doc stays null if the id is not a number, if the query fails or if no row has
				// that id. Each of these cases leads to the network lookup below.
				Doc doc = null;
				try {
					doc = helper.getDocDao().queryForId(
							Long.valueOf(params[0]));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}

				if (doc == null) {

					HttpProtocol httpProtocol = openHttpProtocol();

					httpProtocol.setMethod("docById").setService("doc")
							.setUrl("http://www.cityguide.example/api/v1/").addParam("docId", params[0]);

					JSONObject jsonObject = httpProtocol.get();
					if (jsonObject != null) {
						// The server puts the document under data.result, so both levels are
						// unwrapped before the conversion to Doc.
						jsonObject = jsonObject.getJSONObject("data");
						if (jsonObject != null) {
							jsonObject = jsonObject.getJSONObject("result");
						}

						doc = JSON.toJavaObject(jsonObject, Doc.class);
					}
				}
				return doc;
			}

			@Override
			protected void onPostExecute(Doc result) {
				listener.onDbComplete("viewChannel", result);
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

		};

		task.execute(datas);

	}

	/**
	 * 本地获取二级栏目
	 * 
	 * @param helper
	 * @param listener
	 * @param datas
	 */
	public static void getChannelList(final DatabaseHelper helper,
			final ZalvidorListener listener, String... datas) {
		AsyncTask<String, Integer, Map<String, List<Channel>>> task = new AsyncTask<String, Integer, Map<String, List<Channel>>>() {
			private List<Channel> firstChannels;

			private int i = 0;

			// Falls back to the parent area until channels are found
			private List<Channel> getChannels(DatabaseHelper helper,
					Channel channel) throws SQLException {
				// Queries by example, ordered by ORDERID. When nothing matches, it sets the
				// example's areaId to that Area's pid and retries, so it climbs the area tree and
				// changes the example in place. It returns null once an area id has no Area row.
				// For example, area 12 with no channels and pid 3 is retried with areaId 3.
				List<Channel> channels = helper.getChannelDao().queryQuerys(
						channel, "ORDERID");

				if (channels == null || channels.size() <= 0) {
					Area area = helper.getAreaDao().queryForId(
							channel.getAreaId().longValue());
					if (area == null) {
						channels = null;
					} else {
						channel.setAreaId(area.getPid());
						channels = getChannels(helper, channel);
					}
				}

				return channels;
			}

			/**
			 * key=c1 一级栏目，key=c2 第一个一级栏目的子栏目，key=c3 第二个一级栏目的子栏目
			 */
			@Override
			protected Map<String, List<Channel>> doInBackground(
					String... params) {
				// Keys are added only as data is found. No first-level channels gives an empty
				// map, one gives c1 and c2, and two or more also give c3. An SQLException part-way
				// returns whatever was already put.
				Map<String, List<Channel>> chMap = new HashMap<String, List<Channel>>();
				try {
					String cityId = params[0];
					Channel channel = new Channel();
					channel.setPid(-1L);
					channel.setAreaId(Long.valueOf(cityId));
					channel.setIsPub(1);
					channel.setIsValid(1);
					firstChannels = getChannels(helper, channel);
					if (firstChannels != null) {
						if (firstChannels.size() > 0) {
							Channel conditonChannel = new Channel();
							// One example object is reused: its pid is first the first top-level
							// channel's id and later the second one's, so c2 and c3 hold the
							// children of those two channels.
							conditonChannel.setPid(firstChannels.get(0).getId());
							conditonChannel.setIsPub(1);
							conditonChannel.setIsValid(1);
							List<Channel> leftChannels = helper
									.getChannelDao().queryQuerys(
											conditonChannel, "ORDERID");

							chMap.put("c1", firstChannels);
							chMap.put("c2", leftChannels);

							if (firstChannels.size() > 1) {
								conditonChannel.setPid(firstChannels.get(1)
										.getId());
								List<Channel> channels = helper
										.getChannelDao().queryQuerys(
												conditonChannel, "ORDERID");
								chMap.put("c3", channels);
							}
						}
					}

				} catch (SQLException e) {
					e.printStackTrace();
				}
				return chMap;
			}

			@Override
			protected void onPostExecute(Map<String, List<Channel>> result) {
				// The listener tag is getFirstChannelList, not the method name, so listeners must
				// match on that string.
				listener.onDbComplete("getFirstChannelList", result);
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

		};

		task.execute(datas);
	}
}
