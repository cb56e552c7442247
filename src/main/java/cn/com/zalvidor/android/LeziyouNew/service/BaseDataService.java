/*
 * Syncs reference data into the local database and fetches two remote lists, each on its own
 * thread, with results posted through the ZalvidorHanndle returned by getHandler. getBaseData
 * reads the sync stamp stored on the first App row and requests the changes since then. It writes
 * each returned section (hotspot types, app, areas, tags, themes, channels, docs and hotspot-tag
 * links) through its DAO with save-or-update. getReAppList and getSubjectList each fetch one list
 * and map every JSON object to its domain class. All three report 256 when the request completes
 * and 257 when an exception is caught.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.App;
import cn.com.zalvidor.android.LeziyouNew.domain.HotspotType;
import cn.com.zalvidor.android.LeziyouNew.domain.Hotspot_R_Tag;
import cn.com.zalvidor.android.LeziyouNew.domain.ReApp;
import cn.com.zalvidor.android.LeziyouNew.domain.Theme;
import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Subject;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.List;

public class BaseDataService extends BaseService {

	/**
	 * 获取同步数据
	 * 
	 * @param activity
	 * @param listener
	 */
	public static void getBaseData(final Activity activity,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getBaseData");
		new HandlerThread("get_base_data") {
			public void run() {
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				HttpProtocol st = openHttpProtocol();
				try {
					// This fixed stamp is used when there is no App row or its syncDate is empty.
					String syc_date = "20120705121221";
					List<App> list_app = helper.getAppDao().queryForAll();
					if (null != list_app && list_app.size() > 0) {
						String tempstring = list_app.get(0).getSyncDate();
						if (!AppMethod.isEmpty(tempstring)) {
							// Strips ':', '-' and spaces so that a stored value shaped like
							// "YYYY-MM-DD hh:mm:ss" becomes the digit-only "YYYYMMDDhhmmss" form
							// sent as syncDate.
							syc_date = tempstring.replace(":", "")
									.replace("-", "").replace(" ", "");
						}
					}
					JSONObject jo = st.setUrl("http://www.travel-api.example/api/v1/")
							.setService("data").setMethod("sync")
							.addParam("syncDate", syc_date).get();
					if (jo == null) {
						hanndle.sendEmptyMessage(257);
					} else {
						// The code expects both data and root to be present; a missing one throws
						// a NullPointerException, which the catch below reports as 257.
						JSONObject dataj = jo.getJSONObject("data");
						JSONObject rootj = dataj.getJSONObject("root");
						JSONArray hotspotTypearr = rootj
								.getJSONArray("hotspotType");
						JSONObject appj = rootj.getJSONObject("app");
						JSONArray areaarr = rootj.getJSONArray("area");
						JSONArray tagarr = rootj.getJSONArray("tag");
						JSONArray hotspottagarr = rootj
								.getJSONArray("hotspotTag");
						JSONArray themearr = rootj.getJSONArray("theme");
						JSONArray channelarr = rootj.getJSONArray("channel");
						JSONArray docarr = rootj.getJSONArray("doc");
						// Each section is optional, and a null or empty array leaves the stored
						// rows of that type untouched.
						if (hotspotTypearr != null && hotspotTypearr.size() > 0) {
							List<HotspotType> hotspotTypelist = new ArrayList<HotspotType>();
							HotspotType hotspotType;
							for (Object o : hotspotTypearr) {
								JSONObject j = (JSONObject) o;
								hotspotType = JSONObject.toJavaObject(j,
										HotspotType.class);
								hotspotTypelist.add(hotspotType);
							}
							helper.getHotspotTypeDao().saveOrUpdateAll(
									hotspotTypelist);
						}

						if (appj != null) {
							App app = JSONObject
									.toJavaObject(appj, App.class);
							// This is the row whose syncDate the next call reads at the top of the
							// method.
							helper.getAppDao().createOrUpdate(app);
						}

						if (areaarr != null && areaarr.size() > 0) {
							List<Area> arealist = new ArrayList<Area>();
							Area area;
							for (Object o : areaarr) {
								JSONObject j = (JSONObject) o;
								area = JSONObject.toJavaObject(j, Area.class);
								arealist.add(area);
							}
							helper.getAreaDao().saveOrUpdateAll(arealist);
						}

						if (tagarr != null && tagarr.size() > 0) {
							List<Tag> taglist = new ArrayList<Tag>();
							Tag tag;
							for (Object o : tagarr) {
								JSONObject j = (JSONObject) o;
								tag = JSONObject.toJavaObject(j, Tag.class);
								taglist.add(tag);
							}
							helper.getTagDao().saveOrUpdateAll(taglist);
						}

						if (themearr != null && themearr.size() > 0) {
							List<Theme> themelist = new ArrayList<Theme>();
							Theme theme;
							for (Object o : themearr) {
								JSONObject j = (JSONObject) o;
								theme = JSONObject.toJavaObject(j, Theme.class);
								themelist.add(theme);
							}
							helper.getThemeDao().saveOrUpdateAll(themelist);
						}

						if (channelarr != null && channelarr.size() > 0) {
							List<Channel> channellist = new ArrayList<Channel>();
							Channel channel;
							for (Object o : channelarr) {
								JSONObject j = (JSONObject) o;
								channel = JSONObject.toJavaObject(j,
										Channel.class);
								channellist.add(channel);
							}
							helper.getChannelDao().saveOrUpdateAll(channellist);
						}

						if (docarr != null && docarr.size() > 0) {
							List<Doc> doclist = new ArrayList<Doc>();
							Doc doc;
							for (Object o : docarr) {
								JSONObject j = (JSONObject) o;
								doc = JSONObject.toJavaObject(j, Doc.class);
								doclist.add(doc);
							}
							helper.getDocDao().saveOrUpdateAll(doclist);
						}
						if (hotspottagarr != null && hotspottagarr.size() > 0) {
							List<Hotspot_R_Tag> hr_tag_list = new ArrayList<Hotspot_R_Tag>();
							Hotspot_R_Tag hr_tag;
							// Link rows are built by hand from the id, hotspotId and tagId values
							// rather than mapped by toJavaObject, with the two ids wrapped in
							// Hotspot and Tag objects.
							for (int i = 0; i < hotspottagarr.size(); i++) {
								JSONObject j = hotspottagarr.getJSONObject(i);
								Hotspot hotspot = new Hotspot(
										j.getLong("hotspotId"));
								Tag tag = new Tag(j.getLong("tagId"));
								hr_tag = new Hotspot_R_Tag(j.getLong("id"),
										hotspot, tag);
								hr_tag_list.add(hr_tag);
							}
							helper.getTagHotspotDao().saveOrUpdateAll(
									hr_tag_list);
						}
						// This is sent only after every section has been saved; a failure in a
						// later DAO call leaves the earlier sections written and reports 257
						// instead.
						hanndle.sendMessage(256, 1);
					}

				} catch (Exception e) {
					hanndle.sendMessage(257, e);
					e.printStackTrace();
				} finally {
					// The finally block releases the helper obtained at the top of run on every
					// path.
					OpenHelperManager.releaseHelper();
				}
			}
		}.start();
	}


	public static void getReAppList(final ZalvidorListener listener) {

		final ZalvidorHanndle hanndle = getHandler(listener, "getReappList");
		new HandlerThread("getReapps") {
			public void run() {
				HttpProtocol st = new HttpProtocol();
				try {
					JSONObject jo = st.setUrl("http://www.travel-api.example/api/v1/")
							.setService("recommend_app").setMethod("list").get();
					if (jo != null) {
						JSONArray ja = jo.getJSONObject("data").getJSONArray(
								"list");
						if (ja != null && ja.size() > 0) {
							List<ReApp> list = new ArrayList<ReApp>();
							for (Object o : ja) {
								JSONObject j = (JSONObject) o;
								ReApp r = JSONObject.toJavaObject(j,
										ReApp.class);
								list.add(r);
							}
							hanndle.sendMessage(256,
									list);
						} else {
							// A missing or empty list, like a null response, still reports 256 but
							// with a null payload, so the listener must handle null.
							hanndle.sendMessage(256, null);
						}
					} else {
						hanndle.sendMessage(256, null);
					}

				} catch (Exception e) {
					e.printStackTrace();
					// Unlike getBaseData, failures here send 257 with null rather than the
					// exception.
					hanndle.sendMessage(257, null);
				}
			}
		}.start();
	}

	/**
	 * 获取专题
	 * 
	 * @param listener
	 */
	public static void getSubjectList(final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getSubjectList");
		new HandlerThread("getSubjectList") {
			public void run() {
				HttpProtocol st = new HttpProtocol();
				try {
					JSONObject jo = st.setUrl("http://www.travel-api.example/api/v1/")
							.setService("subject").setMethod("get").get();
					// Follows the same pattern as getReAppList but reads data.subjectList.
					if (jo != null) {
						JSONArray ja = jo.getJSONObject("data").getJSONArray(
								"subjectList");
						if (ja != null && ja.size() > 0) {
							List<Subject> list = new ArrayList<Subject>();
							for (Object o : ja) {
								JSONObject j = (JSONObject) o;
								Subject r = JSONObject.toJavaObject(j,
										Subject.class);
								list.add(r);
							}
							hanndle.sendMessage(256,
									list);
						} else {
							hanndle.sendMessage(256, null);
						}
					} else {
						hanndle.sendMessage(256, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, null);
				}
			}
		}.start();

	}
}
