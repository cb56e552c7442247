/*
 * Runs each member-related call to the remote API on its own background thread and reports the
 * outcome to a caller-supplied listener, through a handle from the base class's getHandler. Each
 * public method follows one pattern: build an HttpProtocol request with a service, a method and
 * params, run it, turn the JSON "data" object into domain objects or a message, then send the
 * result with code 256 or, when an exception is caught, with code 257. getFavs and getPackList
 * also use the local ORMLite database and send database-backed lists with code 513; getPackList
 * reports failures with 514. The only shared state is the log tag, and no call order is required
 * between methods.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.os.HandlerThread;
import android.util.Log;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.domain.Member;
import cn.com.zalvidor.android.LeziyouNew.domain.Pack;
import cn.com.zalvidor.android.leziyou_res.common.Out;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.net.torsalix.android.api.common.BaseFileUtil;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.domain.UpdateConnect;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用来访问线上接口
 * 
 * 
 */
public class MemberService extends BaseService {
	/**
	 * Log tag passed to Out.println by the login and auth-code calls.
	 */
	private static final String TAG = "MemeberService";

	/**
	 * Logs in with a user name plus a password or an auth code. With code 256 the listener
	 * receives the member id as a Long, or -1L when the response is empty, has no member, or
	 * carries an id that is null or not positive; with 257 it receives the exception.
	 */
	public static void memberLogin(final String phone, final String pwd,
			final String authCode, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "memberLogin");
		// run is overridden, so this HandlerThread performs the single request and then ends
		// instead of looping over messages; each call creates and starts a fresh thread.
		HandlerThread mhtThread = new HandlerThread("member_login") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {

					// Password and auth code are optional and are added only when not empty, so a
					// caller can log in with either one; the user name is always added.
					if (!AppMethod.isEmpty(pwd)) {
						protocol.addParam("password", pwd);
					}
					if (!AppMethod.isEmpty(authCode)) {
						protocol.addParam("authcode", authCode);
					}
					JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
							.setService("mer_order").setMethod("login")
							.addParam("userName", phone).get();
					// A null response reports -1L rather than an error, so listeners see the same
					// value as for a rejected login.
					if (jo == null) {
						hanndle.sendMessage(256, -1L);
					} else {
						// If "data" is absent, getJSONObject returns null and the chained call
						// throws, which the catch below turns into code 257.
						JSONObject jm = jo.getJSONObject("data").getJSONObject(
								"member");
						if (jm != null) {
							Member member = (Member) JSONObject.toJavaObject(
									jm, Member.class);
							Out.println(TAG, "member name:"
									+ member.getUserName() + ",id:"
									+ member.getId() + ",phone:"
									+ member.getPhone());
							// Example: id 42 is passed through, while an id of 0 or a null id both
							// yield -1L.
							Long mid = member.getId();
							if (mid != null && mid > 0)
								hanndle.sendMessage(256, mid);
							else
								hanndle.sendMessage(256, -1L);
						} else {
							hanndle.sendMessage(256, -1L);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, e);
				}
			}
		};
		mhtThread.start();
	}

	/**
	 * Requests an auth code for a phone number. With code 256 the listener gets the "authcode"
	 * string from data, or a fixed failure text when that field is absent, so both outcomes arrive
	 * as a String under the same code; a null response sends -1L instead.
	 */
	public static void getAuthcode(final String phone,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getAuthcode");
		HandlerThread mhtThread = new HandlerThread("getAuthcode") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
							.setService("mer_order").setMethod("authcode")
							.addParam("userName", phone).get();
					if (jo == null) {
						hanndle.sendMessage(256, -1L);
					} else {
						String msg = jo.getJSONObject("data").getString(
								"authcode");
						// Only whether a code came back is logged, not its value.
						Out.println(TAG, "getAuthcode received:"
								+ (msg != null));
						if (msg != null) {
							hanndle.sendMessage(256, msg);
						} else {
							hanndle.sendMessage(256, "发送失败，请稍后再试");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, e);
				}
			}
		};
		mhtThread.start();
	}

	/**
	 * Registers a member. On success, the new member id and the phone are written to the shared
	 * values under "member_id" and "member_name" before the success text is sent, so they are
	 * readable as soon as the listener runs. Every outcome except an exception (257) is a String
	 * sent with 256.
	 */
	public static void memberRegister(final Activity activity,
			final String authcode, final String phone, final String pwd,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "memberRegister");
		HandlerThread mhtThread = new HandlerThread("memberRegister") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
							.setService("member").setMethod("zhuce")
							.addParam("username", phone)
							.addParam("authcode", authcode)
							.addParam("password", pwd).get();
					if (jo == null) {
						hanndle.sendMessage(256, "连接失败，请重试！");
					} else {
						JSONObject data = jo.getJSONObject("data");
						// fastjson's getLong returns null for a missing key, which falls into the
						// message branch below.
						Long mid = data.getLong("memberId");
						// An id of 0 or more counts as success; for example, memberId 7 is stored
						// as "7". A missing or negative id sends the server's "message" text
						// instead.
						if (mid != null && mid > -1) {
							ShareValue.getSharePreferenceInstance(activity)
									.setShareValue("member_id", mid + "");
							ShareValue.getSharePreferenceInstance(activity)
									.setShareValue("member_name", phone);
							hanndle.sendMessage(256, "注册成功");
						} else {
							String msg = data.getString("message");
							hanndle.sendMessage(256, msg);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, e);
				}
			}
		};
		mhtThread.start();
	}

	/**
	 * Loads a member's favourites in two stages: first the locally stored valid favs with code
	 * 513, then the server list, which is parsed, stored and sent with code 256.
	 */
	public static void getFavs(final Activity activity,
			final String memberId, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getFavs");
		HandlerThread mhtThread = new HandlerThread("getFavs") {
			public void run() {

				// The helper is obtained for each call and released in the finally block, on both
				// the success and the exception paths.
				DatabaseHelper helper = OpenHelperManager.getHelper(activity,
						DatabaseHelper.class);
				try {
					Fav favM = new Fav();
					favM.setValid("1");
					// memberId must be numeric; Long.valueOf throws on anything else, and the
					// generic catch then sends 257 with null before any network call.
					favM.setMemberId(Long.valueOf(memberId));
					List<Fav> daoFavs = helper.getFavDao()
							.queryForMatchingArgs(favM);
					// Cached rows go out before the request, so the listener is called twice: 513
					// first, then 256 or 257.
					hanndle.sendMessage(513, daoFavs);
					JSONObject jo = new HttpProtocol()
							.setUrl("http://www.api-host.example/api/v1/").setMethod("fav")
							.setService("member")
							.addParam("memberId", memberId + "").get();
					Log.w("fav", String.valueOf(jo));
					if (jo == null) {
						// A null response or an empty favList sends null with 256, and the local
						// rows already sent stay in the database.
						hanndle.sendMessage(256, null);
					} else {
						JSONArray jsonArray = jo.getJSONObject("data")
								.getJSONArray("favList");
						if (jsonArray != null && jsonArray.size() > 0) {
							List<Fav> favs = new ArrayList<Fav>();
							List<Hotspot> hotspots =new ArrayList<Hotspot>();
							
							for(int i = 0 ; i < jsonArray.size() ; i++){
								
								JSONObject jsonObject =jsonArray.getJSONObject(i);
								Fav fav =(Fav)JSONObject.toJavaObject(jsonObject, Fav.class);
								// An entry may embed its hotspot under "ahotspot"; when it is
								// present, it is parsed, attached to the fav and collected for
								// storage.
								if(jsonObject.getJSONObject("ahotspot")!=null){
									Hotspot hotspot =(Hotspot)JSONObject.toJavaObject( jsonObject.getJSONObject("ahotspot"),Hotspot.class);
									hotspots.add(hotspot);
									fav.setHotspot(hotspot);
								}
								favs.add(fav);
							}
							
							// Hotspots are written before the favs that hold them, and both lists
							// go through saveOrUpdateAll.
							helper.getHotspotDao().saveOrUpdateAll(hotspots);
							helper.getFavDao().saveOrUpdateAll(favs);
							hanndle.sendMessage(256, favs);
						} else {
							hanndle.sendMessage(256, null);
						}
					}
				} catch (SQLException e) {
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				} catch (Exception e){
					hanndle.sendMessage(257, null);
					e.printStackTrace();
				} finally {
					OpenHelperManager.releaseHelper();
				}
			}
		};
		mhtThread.start();
	}
	
	/**
	 * Sends a note with its title, description, tlId and member id, and forwards the raw response
	 * object, which may be null, with code 256.
	 */
	public static void saveNotes(final String title, final String des,final Long memberId,final int isHot,final Long tlid,final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "saveNotes");
		HandlerThread mhtThread = new HandlerThread("saveNotes") {
			public void run() {

					HttpProtocol protocol = new HttpProtocol();
					
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("saveNotes")
								.addParam("title", title)
								.addParam("des", des)
								.addParam("tlId", String.valueOf(tlid)+"")
								.addParam("memberId", String.valueOf(memberId)+"")
								.get();
						
						Log.w("saveNote", String.valueOf(jo));
						hanndle.sendMessage(256, jo);
						
					} catch (Exception e) {
						hanndle.sendMessage(257, e);
						e.printStackTrace();
					}

			}
		};
		mhtThread.start();
	}

	
	
	/**
	 * Fetches all comments of a member. The listener gets a list of Comment with 256, null with
	 * 256 when the response or commentList is empty, and the exception with 257.
	 */
	public static void getCommen(final Long memberId,final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "comment");
		HandlerThread mhtThread = new HandlerThread("getComment") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("comment")
								.addParam("memberId", String.valueOf(memberId)+"").get();
						if (jo != null) {
							JSONArray array = jo.getJSONObject("data")
									.getJSONArray("commentList");
							if (array != null && array.size() > 0) {
								List<Comment> list = new ArrayList<Comment>();
								for (Object object : array) {
									// Each element of a fastjson array of objects is a JSONObject,
									// so the cast holds and toJavaObject maps it into a Comment.
									object = (JSONObject) object;
									list.add((Comment) JSONObject
											.toJavaObject((JSON) object,
													Comment.class));
								}
								hanndle.sendMessage(256, list);
							} else {
								hanndle.sendMessage(256, null);
							}
						} else {
							hanndle.sendMessage(256, null);
						}
					} catch (Exception e) {
						hanndle.sendMessage(257, e);
						e.printStackTrace();
					}
				
			}
		};
		mhtThread.start();
	}
	
	
	

	/**
	 * Posts a comment for a hotspot. memberId is added only when it is not empty; the top-level
	 * "result" string, not a field under "data", goes to the listener with 256.
	 */
	public static void saveComment(final String hotId, final String mid,final String content,
			final String title,final String score,final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "saveComment");
		HandlerThread mhtThread = new HandlerThread("saveComment") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						
						if (!AppMethod.isEmpty(mid)) {
							protocol.addParam("memberId", mid);
						}
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("saveComment")
								.addParam("hotId", hotId)
								.addParam("title", title)
								.addParam("content", content)
								.addParam("score", score).get();
						if (jo == null) {
							hanndle.sendMessage(256, null);
						} else {
							String result = jo.getString("result");
							hanndle.sendMessage(256, result);
						}
					} catch (Exception e) {
						hanndle.sendMessage(257, e);
						e.printStackTrace();
					}
				}
			
		};
		mhtThread.start();
	}

	/**
	 * Same parsing as getCommen, but filtered by hotspot and member; mid + "" turns a null mid
	 * into the text "null".
	 */
	public static void commentByHotIdAndMemberId(final String hotId,
			final String mid, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener,
				"commentByHotIdAndMemberId");
		HandlerThread mhtThread = new HandlerThread(
				"commentByHotIdAndMemberId") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member")
								.setMethod("commentByHotIdAndMemberId")
								.addParam("memberId", mid + "")
								.addParam("hotId", hotId).get();
						if (jo != null) {
							JSONArray array = jo.getJSONObject("data")
									.getJSONArray("commentList");
							if (array != null && array.size() > 0) {
								List<Comment> list = new ArrayList<Comment>();
								for (Object object : array) {
									object = (JSONObject) object;
									list.add((Comment) JSONObject
											.toJavaObject((JSON) object,
													Comment.class));
								}
								hanndle.sendMessage(256, list);
							} else {
								hanndle.sendMessage(256, null);
							}
						} else {
							hanndle.sendMessage(256, null);
						}
					} catch (Exception e) {
						hanndle.sendMessage(257, e);
						e.printStackTrace();
					}
					
			}
		};
		mhtThread.start();
	}

	/**
	 * Fetches the comments for one hotspot and returns them in the reverse of the server's order.
	 */
	public static void commentByHotId(final String hotId,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "commentByHotId");
		HandlerThread mhtThread = new HandlerThread("commentByHotId") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member")
								.setMethod("commentByHotId")
								.addParam("hotId", hotId).get();
						if (jo != null) {
							JSONArray array = jo.getJSONObject("data")
									.getJSONArray("commentList");
							if (array != null && array.size() > 0) {
								List<Comment> list = new ArrayList<Comment>();
								// Walking from the last index down reverses the list: server order
								// [a, b, c] becomes [c, b, a].
								for (int i = array.size() - 1; i >= 0; i--) {
									list.add((Comment) JSONObject.toJavaObject(
											(JSONObject) array.get(i),
											Comment.class));
								}
								hanndle.sendMessage(256, list);
							} else {
								hanndle.sendMessage(256, null);
							}
						} else {
							hanndle.sendMessage(256, null);
						}
					} catch (Exception e) {
						hanndle.sendMessage(257, e);
						e.printStackTrace();
					}
					
			}
		};
		mhtThread.start();
	}

	/**
	 * Adds a favourite. The listener receives data.message with 256, or null when there is no
	 * response.
	 */
	public static void saveFav(final String hotId, final String mid,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "saveFav");
		HandlerThread mhtThread = new HandlerThread("saveFav") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("saveFav")
								.addParam("memberId", mid + "")
								.addParam("hotId", hotId).get();
						if (jo != null) {
							String result = jo.getJSONObject("data").getString(
									"message");
							hanndle.sendMessage(256, result);
						} else {
							hanndle.sendMessage(256, null);
						}
					} catch (Exception e) {
						hanndle.sendMessage(257, e);
						e.printStackTrace();
					}
			}
		};
		mhtThread.start();
	}

	/**
	 * Deletes a favourite by member id and fav id. Failures send null with 257 rather than the
	 * exception, so listeners cannot read the cause.
	 */
	public static void deleteFav(final String memberId, final String favId,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "deleteFav");
		HandlerThread mhtThread = new HandlerThread("deleteFav") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("delFav")
								.addParam("memberId", memberId)
								.addParam("favId", favId).get();
						if (jo == null) {
							hanndle.sendMessage(256, null);
						} else {
							String message = jo.getJSONObject("data").getString(
									"message");
							hanndle.sendMessage(256, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						hanndle.sendMessage(257, null);
					}
				
			}
		};
		mhtThread.start();
	}

	/**
	 * Same flow as deleteFav, applied to a comment; the id is sent under "commentId".
	 */
	public static void deleteCommnet(final String memberId,
			final String commnetId, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "deleteCommnet");
		HandlerThread mhtThread = new HandlerThread("deleteCommnet") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("delComment")
								.addParam("memberId", memberId)
								.addParam("commentId", commnetId).get();
						if (jo == null) {
							hanndle.sendMessage(256, null);
						} else {
							String message = jo.getJSONObject("data").getString(
									"message");
							hanndle.sendMessage(256, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						hanndle.sendMessage(257, null);
					}
					
			}
		};
		mhtThread.start();
	}

	/**
	 * Fetches one member's profile and sends it as a Member with 256; the early return keeps a
	 * null response away from the parsing below.
	 */
	public static void getMemberDetail(final String memberId,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getMemberDetail");
		HandlerThread mhtThread = new HandlerThread("getMemberDetail") {
			public void run() {
					HttpProtocol protocol = new HttpProtocol();
					try {
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("detail")
								.addParam("memberId", memberId).get();
						if (jo == null) {
							hanndle.sendMessage(256, null);
							return;
						}
						JSONObject mem = jo.getJSONObject("data").getJSONObject(
								"member");
						Member member = (Member) JSONObject.toJavaObject(mem,
								Member.class);
						hanndle.sendMessage(256, member);
					} catch (Exception e) {
						e.printStackTrace();
						hanndle.sendMessage(257, null);
					}
			}
		};
		mhtThread.start();
	}

	/**
	 * Updates the profile fields and the head picture. The head picture File is added as a
	 * parameter like the text fields, mail goes under "email", and the request is sent with post()
	 * rather than get(), the only such call in this class.
	 */
	public static void updateDetail(final String memberId, final String qq,
			final String mail, final String nickName, final File headPic,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "updateDetail");
		HandlerThread mhtThread = new HandlerThread("updateDetail") {
			public void run() {
					try {
						HttpProtocol protocol = new HttpProtocol();
						protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("member").setMethod("updateDetail")
								.addParam("memberId", memberId)
								.addParam("qq", qq).addParam("email", mail)
								.addParam("nickName", nickName)
								.addParam("headPic", headPic);
						JSONObject jo = protocol.post();
						if (jo == null) {
							hanndle.sendMessage(256, null);
						} else {
							String message = jo.getJSONObject("data").getString(
									"message");
							hanndle.sendMessage(256, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						hanndle.sendMessage(257, null);
					}
			}
		};
		mhtThread.start();
	}

	/**
	 * Changes the password. The server's data.message goes to the listener with 256, null when
	 * there is no response, and null with 257 on an exception.
	 */
	public static void updatePassword(final String memberId,
			final String oldPwd, final String newPwd,
			final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "updatePassword");
		HandlerThread mhtThread = new HandlerThread("updatePassword") {
			public void run() {
					try {
						JSONObject jo = new HttpProtocol()
								.setUrl("http://www.api-host.example/api/v1/")
								.setService("member")
								.setMethod("updatePassword")
								.addParam("memberId", memberId)
								.addParam("oldPwd", oldPwd)
								.addParam("newPwd", newPwd).get();
						if (jo == null) {
							hanndle.sendMessage(256, null);
						} else {
							String message = jo.getJSONObject("data").getString(
									"message");
							hanndle.sendMessage(256, message);
						}
					} catch (Exception e) {
						e.printStackTrace();
						hanndle.sendMessage(257, null);
					}
				
			}
		};
		mhtThread.start();
	}

	/**
	 * Logs in with an external account; unlike memberLogin, the whole Member object is sent with
	 * 256, not just its id.
	 */
	public static void weiboLogin(final String weiboAccount, final String type,
			final String weiboShortName, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "weiboLogin");
		HandlerThread mhtThread = new HandlerThread("weiboLogin") {
			public void run() {
				HttpProtocol protocol = new HttpProtocol();
				try {
					JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
							.setService("member").setMethod("weiboLogin")
							.addParam("weiboShortName", weiboShortName)
							.addParam("weiboAccount", weiboAccount)
							.addParam("weiboType", type).get();
					if (jo == null) {
						hanndle.sendMessage(256, null);
					} else {
						JSONObject memberJ = jo.getJSONObject("data")
								.getJSONObject("member");
						Member member = (Member) JSONObject.toJavaObject(
								memberJ, Member.class);
						hanndle.sendMessage(256, member);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendMessage(257, null);
				}
			}
		};
		mhtThread.start();
	}

	/**
	 * Returns stored packs filtered by download tag. With downloadTag 1 it reads only the local
	 * database; otherwise it first syncs the pack list from the server and then queries locally,
	 * sending database rows with 513 and failures with 514.
	 */
	public static void getPackList(final Activity activity,
			final int downloadTag, final ZalvidorListener listener) {
		final ZalvidorHanndle hanndle = getHandler(listener, "getPackList");
		HandlerThread mhtThread = new HandlerThread("getPackList") {
			public void run() {
					// The two early returns below release the helper themselves, because they
					// leave before the try whose finally block releases it.
					DatabaseHelper helper = OpenHelperManager.getHelper(
							activity, DatabaseHelper.class);
					Pack pack = new Pack();
					pack.setValid("1");
					List<Pack> dealList = null;
					List<Pack> allList = null;
					
					try {
						// Tag 1 short-circuits: the matching local packs are sent and no request
						// is made.
						if(downloadTag==1){
							pack.setDownloadTag(downloadTag);
							dealList = helper.getPackDao().queryForMatchingArgs(pack);
							hanndle.sendMessage(513, dealList);
							OpenHelperManager.releaseHelper();
							return;
						}
						// All stored packs are loaded up front so that new server entries can be
						// told apart from known ones by id below.
						allList =  helper.getPackDao().queryForAll();
					} catch (SQLException e1) {
						e1.printStackTrace();
						hanndle.sendMessage(514, e1);
						OpenHelperManager.releaseHelper();
						return;
					}
					HttpProtocol protocol = new HttpProtocol();
					try {
						// The sync record is looked up by this connect URL. If one is stored, its
						// update date is sent as syncDate; if not, the fresh object holding only
						// the URL is kept and may be created later.
						UpdateConnect updateConnect = new UpdateConnect();
						updateConnect.setConnectUrl("http://www.api-host.example/api/v1/pack!list.action");
						List<UpdateConnect> connects = helper
								.getUpdateConnectDao().queryForMatchingArgs(
										updateConnect);
						if (connects != null && connects.size() > 0) {
							updateConnect = connects.get(0);
						}
						if (!AppMethod.isEmpty(updateConnect.getUpdateDate())){
							protocol.addParam("syncDate",updateConnect.getUpdateDate());
						}
						JSONObject jo = protocol.setUrl("http://www.api-host.example/api/v1/")
								.setService("pack").setMethod("list").get();
						// Without a response, the local packs matching the tag are still sent with
						// 513, so the caller gets cached data instead of an error.
						if (jo == null) {
							pack.setDownloadTag(downloadTag);
							dealList = helper.getPackDao().queryForMatchingArgs(pack);
							hanndle.sendMessage(513, dealList);
						} else {
							JSONArray array = jo.getJSONObject("data")
									.getJSONArray("packList");
							if (array != null && array.size() > 0) {
								List<Pack> packs = new ArrayList<Pack>();
								for (Object object : array) {
									object = (JSONObject) object;
									Pack inPack = (Pack) JSONObject.toJavaObject(
											(JSON) object, Pack.class);
									// Each pack's file size is read remotely from its srcPath; a
									// size of 0 or less leaves the size parsed from the JSON.
									int size = BaseFileUtil
											.getRemoteFileSize("http://www.api-host.example/"
													+ inPack.getSrcPath());
									if (size > 0) {
										inPack.setSize((long) size);
									}
									// Every pack parsed from the server is marked with download
									// tag -1 before storage.
									inPack.setDownloadTag(-1);
									packs.add(inPack);
								}
								// The new syncDate is saved only when the response carries one;
								// createOrUpdate creates the record on the first sync and updates
								// it afterwards.
								String updateDate = jo.getString("syncDate");
								if(!AppMethod.isEmpty(updateDate)){
									updateConnect.setUpdateDate(updateDate);
									helper.getUpdateConnectDao().createOrUpdate(updateConnect);
								}
								// only store packs that are not already in the local database
								if(allList!=null&&allList.size()>0){
									dealList = new ArrayList<Pack>();
									for(Pack pack2 :packs){
										if(!exitId(pack2,allList))
											dealList.add(pack2);
									}
									// Example: with stored ids {1, 2} and server ids {2, 3}, only
									// pack 3 is saved, so the stored row for pack 2, including its
									// download tag, is not overwritten.
									helper.getPackDao().saveOrUpdateAll(dealList);
								}else{
									helper.getPackDao().saveOrUpdateAll(packs);
								}
								// The result is re-read from the database with the caller's tag,
								// so the listener sees stored rows rather than the parsed server
								// objects.
								pack.setDownloadTag(downloadTag);
								dealList = helper.getPackDao().queryForMatchingArgs(pack);
								hanndle.sendMessage(513, dealList);
							} else {
								pack.setDownloadTag(downloadTag);
								dealList = helper.getPackDao().queryForMatchingArgs(pack);
								hanndle.sendMessage(513, dealList);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						hanndle.sendMessage(514, e);
					} finally {
						OpenHelperManager.releaseHelper();
					}
				
			}
		};
		mhtThread.start();

	}
	
	/**
	 * Tells whether the list holds a pack with the same id, comparing with equals on each list
	 * element's id. It returns false for a null pack or for a null or empty list; for example, ids
	 * [4, 9] with pack id 9 give true.
	 */
	private static boolean exitId(Pack pack,List<Pack> list){
		if(list!=null&&!list.isEmpty()&&pack!=null){
			int num =0;
			for(Pack pack2 :list){
				if(pack2.getId().equals(pack.getId()))
					num++;
			}
			// num only counts matches; any count above zero means the id already exists.
			return num != 0;
		}
		return false;
	}

}
