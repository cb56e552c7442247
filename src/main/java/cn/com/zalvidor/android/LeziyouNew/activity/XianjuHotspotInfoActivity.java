/*
 * Shows one hotspot with its comments and lets a logged-in member save it as a favourite. The
 * NewHotspotInfo view is created from its class name; if that gives null, a toast appears and
 * nothing else runs. Otherwise the "hotspotId" extra drives two requests, the hotspot details from
 * HotspotService and the comments from MemberService, and each shows the progress bar. Results
 * come back through onDbComplete or onNetWorkComplete and are routed by task name to showHotspot,
 * showSublist, showComment, or a toast for saveFav. addFav asks for login when needed, and
 * onLoginSuccess calls it again.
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
import cn.com.zalvidor.android.leziyou_res.view.hotspot.NewHotspotInfo;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;

public class XianjuHotspotInfoActivity extends BaseActivity implements
		ZalvidorListener {
	@SuppressWarnings("unused")
	private static final String TAG = "XianjuHotspotInfoActivity";
	private NewHotspotInfo hotspotInfo;
	/**
	 * getLongExtra gives 0 when the extra is missing, and it is autoboxed here, so the id sent
	 * below is then "0".
	 */
	private Long hotspotId;
	private String mid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			hotspotInfo = (NewHotspotInfo) invokeInstanceMethod(
					"cn.com.zalvidor.android.leziyou_res.view.hotspot.NewHotspotInfo",
					new ActivityWrapper(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (hotspotInfo == null) {
			ToastMsg("类加载失败");
		} else {
			hotspotId = getIntent().getLongExtra("hotspotId", 0);
			initData();
			initComment();
		}
	}

	private void initData() {
		invokeMethod(hotspotInfo, "showProgressBar", null);
		HotspotService.getHotspotById(activity, hotspotId, this);
	}

	protected void initComment() {
		invokeMethod(hotspotInfo, "showProgressBar", null);
		// The id is sent as text, so a hotspotId of 42 becomes "42".
		MemberService.commentByHotId(hotspotId + "", this);
	}

	public void addFav() {
		// Without a login, requireLogin is called; after a login onLoginSuccess calls addFav
		// again, so the favourite is then saved.
		if (AppMethod.isLogin(this)) {
			invokeMethod(hotspotInfo, "showProgressBar", null);
			// The member id is read from shared preferences under the key "member_id".
			mid = ShareValue.getSharePreferenceInstance(this).getShareValue(
					"member_id");
			MemberService.saveFav(hotspotId + "", mid, this);
		} else {
			requireLogin();
		}
	}

	@Override
	public void onDbComplete(String methodName, Object result) {
		// The bar is hidden first, for every task name.
		invokeMethod(hotspotInfo, "hideProgressBar", null);// 关闭等待
		if (methodName.equals("getHotspotById")) {
			if (result != null)
				invokeMethod(hotspotInfo, "showHotspot", (Hotspot) result);
		} else if (methodName.equals("getSublist")) {
			if (result != null) {
				@SuppressWarnings("unused")
				List<Hotspot> sublist = (List<Hotspot>) result;
				invokeMethod(hotspotInfo, "showSublist", (ArrayList<Hotspot>) result);
			}
		}
	}

	@Override
	public void onNetWorkComplete(String methodName, Object result) {
		invokeMethod(hotspotInfo, "hideProgressBar", null);// 关闭等待
		if ("saveFav".equals(methodName)) {
			// The saveFav result is shown as a toast only when it has non-empty text.
			if (result != null && !"".equals(result.toString()))
				ToastMsg(result.toString());
		} else if ("commentByHotId".equals(methodName)) {
			// A null result shows an empty comment list, while a non-null empty list leaves
			// showComment uncalled.
			if (result != null) {
				@SuppressWarnings("unchecked")
				List<Comment> comments = (List<Comment>) result;
				if (comments != null && comments.size() > 0)
					invokeMethod(hotspotInfo, "showComment", comments);
			} else {
				invokeMethod(hotspotInfo, "showComment", new ArrayList<Comment>());
			}
		} else if ("getHotspotById".equals(methodName)) {
			if (result != null)
				invokeMethod(hotspotInfo, "showHotspot", (Hotspot) result);
		}else if (methodName.equals("getSublist")) {
			if (result != null) {
				List<Hotspot> sublist = (List<Hotspot>) result;
				invokeMethod(hotspotInfo, "showSublist", sublist);
			}
		}
	}

	@Override
	protected void onLoginSuccess() {
		// addFav runs before the base class handles the login success.
		addFav();
		super.onLoginSuccess();
	}

	@Override
	public void onException(Exception e) {
		invokeMethod(hotspotInfo, "hideProgressBar", null);// 关闭等待
	}

	@Override
	public void onError(Exception e) {
		invokeMethod(hotspotInfo, "hideProgressBar", null);// 关闭等待
	}

	@Override
	public void onCancel() {
		invokeMethod(hotspotInfo, "hideProgressBar", null);// 关闭等待
	}

	@Override
	protected void onDestroy() {
		invokeMethod(hotspotInfo, "onDestroy", null);
		super.onDestroy();
	}
}
