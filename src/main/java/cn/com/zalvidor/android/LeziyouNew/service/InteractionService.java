/*
 * Talks to the server's weibo service over HTTP on background threads. getStatusList fetches one
 * page of status posts for a city, and submitStatus uploads a new post with an image file. Both
 * report to the listener through a ZalvidorHanndle, with code 256 for a request that completed and
 * 257 when an exception was thrown.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.HandlerThread;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.domain.Status;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InteractionService extends BaseService
{

	/**
	 * 获取足迹列表
	 * @param cityId
	 * @param page
	 * @param sinceId
	 * @param listener
	 */
	public static void getStatusList(final String cityId, final int page,
			final Long sinceId, ZalvidorListener listener)
	{
		final ZalvidorHanndle hanndle = getHandler(listener, "getStatusList");
		new HandlerThread("getStatusList")
		{
			public void run()
			{
				HttpProtocol protocol=new HttpProtocol();
				// sinceId is sent only when it is non-null, while cityId and currentPage are
				// always sent.
				if(sinceId!=null)
				{
					protocol.addParam("sinceId", sinceId+"");
				}
				try
				{
					JSONObject jo=
					protocol.setUrl("http://www.cityguide.example/api/v1/")
							.setService("weibo")
							.setMethod("newStatus")
							.addParam("cityId", cityId)
							.addParam("currentPage", page+"")
							.get();
					// A null response, and a response whose data.list is missing or empty, are all
					// reported as code 256 with a null payload, so listeners cannot tell them
					// apart. A response without data throws and becomes code 257.
					if(jo==null)
					{
						hanndle.sendMessage(256,
								null);
					}else
					{
						JSONArray array=jo.getJSONObject("data").getJSONArray("list");
						if(array!=null&&array.size()>0)
						{
							List<Status> list = new ArrayList<Status>();
							for (Object o : array)
							{
								JSONObject jo2 = (JSONObject) o;
								list.add(JSONObject.toJavaObject((JSON) jo2,
										Status.class));
							}
							hanndle.sendMessage(256,
									list);
						}else
						{
							hanndle.sendMessage(256,
									null);
						}
					}
					
					
				} catch (Exception e)
				{
					e.printStackTrace();
					hanndle.sendMessage(257,
							null);
				}
			};

		}.start();
	}
	
	public static void submitStatus(
			final String mid,final String content,final File img,final String memberName,final ZalvidorListener listener)
	{
		final ZalvidorHanndle hanndle = getHandler(listener, "submitStatus");
		new HandlerThread("submitStatus")
		{
			public void run()
			{
				HttpProtocol protocol=new HttpProtocol();
				try
				{
					protocol.setUrl("http://www.cityguide.example/api/v1/")
					.setService("weibo")
					.setMethod("addMemberStatus")
					.addParam("status.memberId",mid)
					.addParam("status.text",content)
					.addParam("status.memberName",memberName)
					.addParam("weiboImg", img)
					.addParam("status.source", "乐自游-Android客户端")
					;
					
					// The image File goes out as the weiboImg parameter together with the text
					// fields, through post rather than get.
					JSONObject jo=protocol.post();
					if(jo==null)
					{
						hanndle.sendMessage(256,
								"提交失败，请重试");
					}else
					{
						Status status=
						JSONObject.toJavaObject(jo.getJSONObject("data").getJSONObject("status"),Status.class);
						// Success is judged only by the returned status having a non-empty id. The
						// payload on code 256 is a user-facing message (submit failed, sent, or
						// send failed) rather than the status, and on an exception the exception
						// itself is sent with 257.
						if(status!=null&&
								!AppMethod.isEmpty(status.getId()))
						{
							hanndle.sendMessage(256,
									"发送成功");
						}else
						{
							hanndle.sendMessage(256,
									"发送失败，请重试");
						}
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					hanndle.sendMessage(257, e);
				}
			};
		}.start();
	}

}
