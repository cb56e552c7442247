/*
 * Hosts the home screen. It loads its view object by reflection from a class name, then asks for
 * the channel lists of the stored city and for the subject list. The results come back through the
 * listener callbacks, which pick a branch by the method name and forward the data to that view
 * object through invokeMethod. The view must be loaded before initData runs, because every
 * callback sends its data to abFirstView. The back key asks for confirmation before the activity
 * finishes.
 */
package cn.com.zalvidor.android.LeziyouNew;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.service.BaseDataService;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.common.AppCache;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Weather;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.com.zalvidor.android.leziyou_res.common.Out;

public class LeziyouFirstActivity extends BaseActivity implements ZalvidorListener {
	private static final String TAG = "LeziyouFirstActivity";
	public static final int SELECT_CITY = 0x100;
	/**
	 * View object returned by the reflective getInstance call and the target of every forwarded
	 * result; it stays null if loading failed.
	 */
	private Object abFirstView;
	/**
	 * The three channel lists stay null until onDbComplete receives "getFirstChannelList", filled
	 * from the map keys "c1", "c2" and "c3" in that order.
	 */
	private List<Channel> firstChannels = null;
	private List<Channel> leftChannels = null;
	private List<Channel> rightChannels = null;
	private TextView contentTv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// Calls the static getInstance of the named class with the activity wrapped in an
			// ActivityWrapper; any exception is only printed and leaves abFirstView null.
			abFirstView = invokeStaticMethod(
					"cn.com.zalvidor.android.leziyou_res.view.firstview.ZhanwuFirstGridLayoutView", "getInstance",
					new Object[] { new ActivityWrapper(activity) });
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no view object no data is requested, since the results would have nowhere to go; a
		// toast is shown instead.
		if (abFirstView == null) {
			ToastMsg("类加载出错");
		} else {
			initData();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for every request and result code, so a cityId changed while the other activity
		// was open is picked up here.
		initData();
		super.onActivityResult(requestCode, resultCode, data);
	}

	public List<Channel> getRightChannelList() {
		return rightChannels;
	}

	private void initData() {
		// 获取当前选择城市的栏目信息
		ShareValue shareValue = ShareValue.getSharePreferenceInstance(this);
		String cityId = shareValue.getShareValue("cityId");
		shareValue.getShareValue("cityName");
		// An empty or missing stored cityId falls back to city "1".
		if (AppMethod.isEmpty(cityId)) {
			cityId = "1";
		}
		// Passes this activity as the listener, so the lists arrive in onDbComplete as
		// "getFirstChannelList".
		ChannelService.getChannelList(getDatabaseHelper(), this, cityId);
		// 获取主题信息
		try {
			// A failure here is only printed; the channel request has already gone out, so the
			// grid can still fill.
			BaseDataService.getSubjectList(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public List<Channel> getFirstChannels() {
		return firstChannels;
	}

	public List<Channel> getLeftChannels() {
		return leftChannels;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onDbComplete(String method, Object values) {
		if ("getFirstChannelList".equals(method)) {
			@SuppressWarnings("unchecked")
			Map<String, List<Channel>> maps = (Map<String, List<Channel>>) values;
			// A key missing from the map leaves its list null, and the getters then return null.
			firstChannels = maps.get("c1");
			leftChannels = maps.get("c2");
			rightChannels = maps.get("c3");
			// the bottom bar's channels are the home's, without the placeholders the grid adds
			AppCache.put("bottomChannels", leftChannels == null ? null : new ArrayList<Channel>(leftChannels));
			try {
				// Only the first list is drawn by the view; the left list goes to the cache and
				// the right list is read through getRightChannelList.
				invokeMethod(abFirstView, "showChannelView", new Object[] { firstChannels });
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("getImgs".equals(method)) {
			if (values != null) {
				invokeMethod(abFirstView, "showImgs", new Object[] { values });
			}
		} else if ("getChannelList".equals(method)) {
			Out.println(TAG, "onDbComplete values:" + values);
			if (values != null) {
				// Unchecked cast; values is assumed to be a list of channels from the
				// getMoreChannel request.
				invokeMethod(abFirstView, "showMoreChannel", new Object[] { (List<Channel>) values });
			}
		}

	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		Log.w("values", values + "");
		if ("getWeatherByCityName".equals(method)) {
			try {
				invokeMethod(abFirstView, "initWeather", new Object[] { (Weather) values });
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("getImgs".equals(method)) {
			if (values != null) {
				invokeMethod(abFirstView, "showImgs", new Object[] { values });
			}
		} else if ("getSubjectList".equals(method)) {
			if (values != null) {
				invokeMethod(abFirstView, "showSubjects", new Object[] { values });
			}
		} else if (contentTv != null) {
			contentTv.setText(values + "");
		}

	}

	@Override
	public void onException(Exception e) {
		e.printStackTrace();
		// Uses the application context so the toast does not depend on this activity's window.
		Toast.makeText(this.getApplicationContext(), "网络异常", Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back opens the confirmation dialog instead of finishing at once.
		showExitDialog();
	}

	public void getMoreChannel(Long pid) {
		// This activity is both context and listener; a "getChannelList" result in onDbComplete is
		// forwarded to showMoreChannel.
		ChannelService.getChannelList(pid, this, this);
	}

	private void showExitDialog() {
		new AlertDialog.Builder(activity)
				.setTitle("温馨提示")
				.setMessage(
						"是否退出" + getString(R.string.app_name)
								+ "?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							// Confirming finishes only this activity, and the process keeps
							// running.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 退出软件
								activity.finish();
							}
						}).setNegativeButton("取消", null).show();
	}

}
