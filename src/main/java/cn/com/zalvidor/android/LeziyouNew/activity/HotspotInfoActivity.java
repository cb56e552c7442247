/*
 * Shows one hotspot's details, comments and sub-hotspots. The view class is loaded by name through
 * invokeInstanceMethod on an ActivityWrapper, and every call to it goes through invokeMethod with
 * a method name, which is why the field is typed Object. If the load fails, a toast is shown and
 * no request is made. Otherwise the id comes from the "hotspotId" long extra, and initData and
 * initComment start three requests. Their replies reach the view through either the database or
 * the network callback.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Comment;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotInfo;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

public class HotspotInfoActivity extends BaseActivity implements ZalvidorListener {
	private Object hotspotInfo;
	
	private Long hotspotId;
	/**
	 * 会员id
	 */
	private String mid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			hotspotInfo = (HotspotInfo) invokeInstanceMethod(
					"cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotInfo",
					new ActivityWrapper(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed load leaves hotspotInfo null. Returning here skips reading hotspotId and skips
		// every request.
		if (hotspotInfo == null) {
			ToastMsg("类加载失败");
			return;
		}
		// getLongExtra gives 0 when the extra is absent, so hotspotId is then 0 rather than null.
		hotspotId = (Long) getIntent().getLongExtra("hotspotId", 0L);
		initData();
		initComment();
	}

	private void initData() {
		// initData and initComment together start three requests, but they share one progress bar
		// and every callback hides it. The bar therefore disappears as soon as the first reply
		// arrives.
		invokeMethod(hotspotInfo, "showProgressBar", null);
		HotspotService.getHotspotById(activity, hotspotId, this);
		HotspotService.getSublist(hotspotId + "", this, this);
	}
	
	protected void initComment() {
		invokeMethod(hotspotInfo, "showProgressBar", null);
		MemberService.commentByHotId(hotspotId + "", this);
	}


	public void addFav() {
		if (AppMethod.isLogin(this)) {
			invokeMethod(hotspotInfo, "showProgressBar", null);
			mid = ShareValue.getSharePreferenceInstance(this).getShareValue(
					"member_id");
			// The id is sent as a decimal string; for example, 1024 becomes "1024".
			MemberService.saveFav(hotspotId + "", mid, this);
		} else {
			requireLogin();
		}
	}

	@Override
	public void onDbComplete(String method, Object values) {
		// Hotspot and sublist results can come from the local database or from the network. Both
		// callbacks send them to the same view methods.
		invokeMethod(hotspotInfo, "hideProgressBar", null);
		if (method.equals("getHotspotById")) {
			if (values != null)
				invokeMethod(hotspotInfo, "showData", (Hotspot) values);
		} else if (method.equals("getSublist")) {
			if (values != null) {
				@SuppressWarnings("unused")
				List<Hotspot> spots = (List<Hotspot>) values;
				invokeMethod(hotspotInfo, "showSublist", (ArrayList<Hotspot>) values);
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onNetWorkComplete(String method, Object values) {
		invokeMethod(hotspotInfo, "hideProgressBar", null);
		if ("saveFav".equals(method)) {
			if (values != null && !"".equals(values.toString())) {
				ToastMsg(values.toString());
			}
		} else if ("commentByHotId".equals(method)) {
			if (values != null) {
				// Only the first comment is shown. A null reply shows a new, empty Comment, while
				// an empty list leaves the view unchanged.
				List<Comment> comments = (List<Comment>) values;
				if (comments != null && comments.size() > 0) {
					invokeMethod(hotspotInfo, "showComment", comments.get(0));
				}
			} else {
				invokeMethod(hotspotInfo, "showComment", new Comment());
			}
		} else if ("getHotspotById".equals(method)) {
			if (values != null) {
				// A null hotspot is ignored, as on the database path.
				invokeMethod(hotspotInfo, "showData", (Hotspot) values);
			}
		} else if (method.equals("getSublist")) {
			if (values != null) {
				List<Hotspot> spots = (List<Hotspot>) values;
				invokeMethod(hotspotInfo, "showSublist", spots);
			}
		}

	}



	@Override
	protected void onLoginSuccess() {
		addFav();
		super.onLoginSuccess();
	}

	@Override
	public void onException(Exception e) {
		invokeMethod(hotspotInfo, "hideProgressBar", null);
	}

	@Override
	public void onError(Exception e) {
		invokeMethod(hotspotInfo, "hideProgressBar", null);

	}

	@Override
	public void onCancel() {
		invokeMethod(hotspotInfo, "hideProgressBar", null);

	}
	@Override
	protected void onDestroy() {
		invokeMethod(hotspotInfo, "onDestroy", null);
		super.onDestroy();
	}


}
