/*
 * Wraps the mer_order remote service to place, list, fetch, complete and refund merchant orders.
 * Each public method gets a handle from getHandler under its own name and starts a new thread.
 * That thread makes one HttpProtocol GET, turns the fastjson response into domain objects and
 * reports back through the handle: message 256 carries the result and 257 is sent on the failure
 * paths, including any caught exception. The only state any call leaves behind is the pair of
 * shared preference values that order writes.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.app.Activity;
import android.os.HandlerThread;

import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Food;
import cn.com.zalvidor.android.leziyou_res.domain.Goods;
import cn.com.zalvidor.android.leziyou_res.domain.Member;
import cn.com.zalvidor.android.leziyou_res.domain.Merchant;
import cn.com.zalvidor.android.leziyou_res.domain.MerchantOrder;
import cn.com.zalvidor.android.leziyou_res.domain.Relax;
import cn.com.zalvidor.android.leziyou_res.domain.RoomType;
import cn.com.zalvidor.android.leziyou_res.domain.SalesInfo;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OrderService extends BaseService {

	//订单
	public static void order(final String merchantId,final String userName,final String orderStr,final Activity act,
			ZalvidorListener listener) {
		// The handle is final so the anonymous thread can post through it; in this method each run
		// ends in exactly one of 256 or an empty 257.
		final ZalvidorHanndle hanndle = getHandler(listener, "order");
		final HandlerThread thread = new HandlerThread("order") {
			@Override
			public void run() {
				HttpProtocol hp = new HttpProtocol();
				MerchantOrder mo = null;
				try {
					// orderStr is passed through unchanged next to merchantId and userName, so its
					// format is whatever the server side expects.
					JSONObject jo =hp.setUrl("http://www.travelapi.example/api/v1/")
							.setMethod("order")
							.setService("mer_order")
							.addParam("merchantId", merchantId)
							.addParam("userName", userName)
							.addParam("orderStr", orderStr)
							.get();
					if(jo!=null){
						// A body without a data object makes the following getJSONObject call
						// throw, which the catch turns into an empty 257.
						JSONObject jsonObject = jo.getJSONObject("data");
						JSONObject memberJson = jsonObject.getJSONObject("member");
						// The member part is optional. When present, its id and user name are
						// saved to shared preferences before the order is parsed, so they remain
						// stored even if order parsing then fails. For example, a member id of 42
						// is stored as the string "42".
						if(memberJson != null){
							Member member = JSONObject.toJavaObject(memberJson, Member.class);
							if(member!=null){
								ShareValue share = ShareValue.getSharePreferenceInstance(act);
								share.setShareValue("member_id", member.getId()+"");
								share.setShareValue("member_name", member.getUserName());
							}
						}
						
						// Only a present merchantOrder object produces a result. The order and its
						// nested merchant are converted separately, and the merchant is attached
						// before 256 is sent.
						JSONObject merchantOrderJson = jsonObject.getJSONObject("merchantOrder");
						if(merchantOrderJson != null){
							mo = JSONObject.toJavaObject(merchantOrderJson, MerchantOrder.class);
							JSONObject mj = merchantOrderJson.getJSONObject("merchant");
							Merchant merchant = JSONObject.toJavaObject(mj, Merchant.class);
							mo.setMerchant(merchant);
							hanndle.sendMessage(256, mo);
						}
					}
					// mo is still null when the body was null or had no merchantOrder, so the
					// caller gets an empty 257 instead of silence.
					if (mo == null) {
						hanndle.sendEmptyMessage(257);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(257);
				}
			}
		};
		thread.start();
	}
	
	
	//获取会员订单列表
	public static void getMemberOrderList(final String mid,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getMemberOrderList");
		final HandlerThread thread = new HandlerThread("getMemberOrderList") {
			@Override
			public void run() {
				// The list exists before the request, so a null body or a missing or empty
				// merchantOrderList still sends 256 with an empty list, not 257.
				List<MerchantOrder> list = new ArrayList<MerchantOrder>();
				HttpProtocol hp = new HttpProtocol();
				try {
					JSONObject jo = hp.setUrl("http://www.travelapi.example/api/v1/")
							.setService("mer_order")
							.setMethod("memberOrder")
							.addParam("memberId", mid)
							.get();
					if (jo != null) {
						JSONObject object = jo.getJSONObject("data");
						JSONArray array = object.getJSONArray("merchantOrderList");
						if(array!=null && array.size()>0){
							for (Object mo : array) {
								// Each element is cast to JSONObject; a non-object element throws
								// ClassCastException, and the whole call then ends in 257 with no
								// partial list.
								JSONObject j = (JSONObject)mo;
								MerchantOrder member = JSONObject.toJavaObject(j, MerchantOrder.class);
								list.add(member);
							}
						}
					}
					hanndle.sendMessage(256, list);
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(257);
				}
			}
		};
		thread.start();
	}
	
	
	/*
	 * 获取订单详细情况
	 */
	public static void getOrderDetail(final String id,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "getOrderDetail");
		final HandlerThread thread = new HandlerThread("getOrderDetai") {
			@Override
			public void run() {
				HttpProtocol hp = new HttpProtocol();
				// merchantOrder stays null when the body is null or lacks merchantOrder. Unlike
				// order, that case is still sent under 256 with a null payload, so the listener
				// must check for null.
				MerchantOrder merchantOrder = null;
				try {
					JSONObject jo = hp.setUrl("http://www.travelapi.example/api/v1/")
							.setService("mer_order")
							.setMethod("get")
							.addParam("id", id)
							.get();
					if (jo != null) {
						JSONObject json = jo.getJSONObject("data");
						JSONObject jsonOrder = json.getJSONObject("merchantOrder");
						if(jsonOrder!=null){
							merchantOrder = JSONObject.toJavaObject(jsonOrder, MerchantOrder.class);
							JSONObject mj = jsonOrder.getJSONObject("member");
							if(mj!=null){
								Member mem = JSONObject.toJavaObject(mj,Member.class);
								merchantOrder.setMember(mem);
							}
							// The five arrays below share one rule: each is converted element by
							// element and set on the order only when it exists and is non-empty.
							// An absent or empty array leaves that property as toJavaObject
							// produced it.
							JSONArray salsArray = jsonOrder.getJSONArray("privilegePackageList");
							if(salsArray!=null && salsArray.size()>0){
								List<SalesInfo> infos = new ArrayList<SalesInfo>();
								for (Object sales : salsArray) {
									JSONObject j = (JSONObject)sales;
									SalesInfo salesInfo = JSONObject.toJavaObject(j, SalesInfo.class);
									infos.add(salesInfo);
								}
								merchantOrder.setPrivilegePackageList(infos);
							}
							
							JSONArray relaxArray = jsonOrder.getJSONArray("relaxList");
							if(relaxArray!=null && relaxArray.size()>0){
								List<Relax> list = new ArrayList<Relax>();
								for (Object rela : relaxArray) {
									JSONObject j = (JSONObject)rela;
									Relax relax = JSONObject.toJavaObject(j, Relax.class);
									list.add(relax);
								}
								merchantOrder.setRelaxList(list);
							}
							
							JSONArray foodArray = jsonOrder.getJSONArray("foodList");
							if(foodArray!=null && foodArray.size()>0){
								List<Food> list = new ArrayList<Food>();
								for (Object food : foodArray) {
									JSONObject j = (JSONObject)food;
									Food f = JSONObject.toJavaObject(j, Food.class);
									list.add(f);
								}
								merchantOrder.setFoodList(list);
							}
							
							JSONArray goodsArray = jsonOrder.getJSONArray("goodsList");
							if(goodsArray!=null && goodsArray.size()>0){
								List<Goods> list = new ArrayList<Goods>();
								for (Object good : goodsArray) {
									JSONObject j = (JSONObject)good;
									Goods g = JSONObject.toJavaObject(j, Goods.class);
									list.add(g);
								}
								merchantOrder.setGoodsList(list);
							}
							
							JSONArray roomArray = jsonOrder.getJSONArray("stayTypeList");
							if(roomArray!=null && roomArray.size()>0){
								List<RoomType> list = new ArrayList<RoomType>();
								for (Object room : roomArray) {
									JSONObject j = (JSONObject)room;
									RoomType type = JSONObject.toJavaObject(j, RoomType.class);
									list.add(type);
								}
								merchantOrder.setStayTypeList(list);
							}
						}
					}
					hanndle.sendMessage(256, merchantOrder);
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(257);
				}
			}
		};
		thread.start();
	}
	
	/*
	 * 支付成功
	 * 
	 */
	public static void paySuccess(final String id,final String orderNo,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "paySuccess");
		// Runs on a plain Thread; the body is not inspected, so any non-null response yields 256
		// with the literal "suc".
		final Thread thread = new Thread("paySuccess") {
			@Override
			public void run() {
				HttpProtocol hp = new HttpProtocol();
				try {
					JSONObject jo = hp.setUrl("http://www.travelapi.example/api/v1/")
							.setService("mer_order")
							.setMethod("done")
							.addParam("id", id)
							.addParam("orderNo", orderNo)
							.get();
					if(jo!=null){
						hanndle.sendMessage(256, "suc");
					} else {
						hanndle.sendEmptyMessage(257);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(257);
				}
				super.run();
			}
		};
		thread.start();
		
	}
	
	
	//退款
	public static void refundOrder(final String oid,final String memberTradeAccount,ZalvidorListener listener){
		final ZalvidorHanndle hanndle = getHandler(listener, "refundOrder");
		final HandlerThread thread = new HandlerThread("refundOrder") {
			@Override
			public void run() {
				HttpProtocol hp = new HttpProtocol();
				try {
					JSONObject jo = hp.setUrl("http://www.travelapi.example/api/v1/")
							.setService("mer_order")
							.setMethod("refund")
							.addParam("id", oid)
							.addParam("memberTradeAccount", memberTradeAccount)
							.get();
					if(jo!=null){
						// A response without a data object throws here and ends as an empty 257.
						String message = jo.getJSONObject("data").getString("message");
						// When message equals the literal checked here it is replaced by "suc",
						// matching paySuccess. Any other message, including null when message is
						// absent, reaches the listener unchanged under 256.
						hanndle.sendMessage(256, "成功".equals(message) ? "suc" : message);
					} else {
						hanndle.sendEmptyMessage(257);
					}
				} catch (Exception e) {
					e.printStackTrace();
					hanndle.sendEmptyMessage(257);
				}
			}
		};
		thread.start();
		
	}

}
