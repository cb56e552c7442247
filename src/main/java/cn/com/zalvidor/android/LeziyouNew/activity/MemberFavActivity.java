/*
 * Shows the member's favourites. When the selectType extra is 2 it uses a selection view;
 * otherwise it uses the plain favourites view. The view class is loaded by name, and each call on
 * it goes through invokeMethod. A loaded view leads to a login request, and onLoginSuccess fetches
 * favourites for the stored member_id. deleteFav removes a favourite from the local database and
 * then asks the server to delete it; the reply arrives in onNetWorkComplete as deleteFav.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.db.DatabaseHelper;
import cn.com.zalvidor.android.LeziyouNew.service.MemberService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Fav;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public class MemberFavActivity extends BaseActivity implements ZalvidorListener {
	/**
	 * Typed as Object because the concrete view class is chosen at run time; each call on it is
	 * made by method name.
	 */
	private Object funtionViewObj;
	private int selectType;

	/**
	 * @param savedInstanceState
	 * @see cn.com.zalvidor.android.LeziyouNew.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Defaults to 3 when the extra is missing; only 2 picks the selection view, and any other
		// value picks the plain list.
		selectType = getIntent().getIntExtra("selectType", 3);
		try {
			if (selectType == 2) {
				// 我的搜藏列表的跳转选择列表的，
				funtionViewObj = invokeInstanceMethod(
						"cn.com.zalvidor.android.leziyou_res.view.member.SelectFav",
						new ActivityWrapper(activity));
			} else {
				funtionViewObj = invokeInstanceMethod(
						"cn.com.zalvidor.android.leziyou_res.view.member.MemberFav",
						new ActivityWrapper(activity));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a view the activity never asks for login, so no data request is made.
		if (funtionViewObj == null) {
			ToastMsg("类加载失败");
		} else {
			requireLogin();
		}
	}

	public void initData() {
		invokeMethod(funtionViewObj, "showProgressBar", null);
		String member_id = ShareValue.getSharePreferenceInstance(MemberFavActivity.this).getShareValue("member_id");
		MemberService.getFavs(MemberFavActivity.this, member_id, this);

	}

	@Override
	protected void onLoginFail() {

		finish();
		super.onLoginFail();
	}

	@Override
	protected void onLoginSuccess() {

		initData();
		super.onLoginSuccess();
	}

	@Override
	public void onDbComplete(String type, Object resultList) {
		invokeMethod(funtionViewObj, "hideProgressBar", null);
		try {
			invokeMethod(funtionViewObj, "showData", resultList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onNetWorkComplete(String type, Object resultList) {
		invokeMethod(funtionViewObj, "hideProgressBar", null);

		if ("getFavs".equals(type)) {
			try {
				invokeMethod(funtionViewObj, "showData", resultList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("deleteFav".equals(type)) {
			// Only the exact reply text 成功 produces a toast; other replies are ignored.
			if (resultList != null && "成功".equals(resultList)) {
				ToastMsg("删除成功");
			}

		}
	}

	@Override
	public void onException(Exception e) {
		invokeMethod(funtionViewObj, "hideProgressBar", null);
	}

	@Override
	public void onError(Exception e) {
		invokeMethod(funtionViewObj, "hideProgressBar", null);
	}

	@Override
	public void onCancel() {
		invokeMethod(funtionViewObj, "hideProgressBar", null);
	}

	public void deleteFav(Fav fav) {
		try {
			// OpenHelperManager counts helper users; releaseHelper in the finally block balances
			// getHelper even when delete throws.
			DatabaseHelper daHelper = OpenHelperManager.getHelper(activity,
					DatabaseHelper.class);
			try {
				daHelper.getFavDao().delete(fav);
			} finally {
				OpenHelperManager.releaseHelper();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The activity field, cast to this class, becomes the listener, so the server's reply
		// comes back to onNetWorkComplete.
		MemberFavActivity mFavActivity = (MemberFavActivity) activity;

		if (activity != null) {
			String member_id = ShareValue.getSharePreferenceInstance(activity)
					.getShareValue("member_id");
			// The remote delete is still sent when the local delete failed with SQLException.
			MemberService.deleteFav(member_id, fav.getId() + "", mFavActivity);
		}
	}
}
