/*
 * Shows a bottom bar with four tabs inside an ActivityGroup. Each tab's child activity is started
 * once under a string key by the LocalActivityManager, and its window's decor view is placed in
 * the content container. onCreate sets the layout first, then initView finds the buttons and shows
 * the "first" tab, then the click listeners are attached. Back key events are caught at dispatch
 * level and open an exit dialog that finishes the group and ends the process.
 */
package cn.com.zalvidor.android.LeziyouNew;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import cn.com.zalvidor.android.LeziyouNew.activity.MemberMainActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SearchMainActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.SettingActivity;
import cn.com.zalvidor.android.zhangwu.R;

public class MainActivity extends ActivityGroup implements View.OnClickListener {
	/**
	 * Found once on first use and reused for every tab switch.
	 */
	private ViewGroup container;
	/**
	 * The settings button opens the tab with key "njl", backed by SettingActivity.
	 */
	private View firstBtView, njlBtView, memberBtView, searchBtView;
	private LocalActivityManager localActivityManager;

	/**
	 * Must run after setContentView, because every findViewById here reads from main_layout.
	 */
	public void initView() {
		firstBtView = findViewById(R.id.firstLayout_id);
		njlBtView = findViewById(R.id.firstLayout_setting);
		memberBtView = findViewById(R.id.firstLayout_member);
		searchBtView = findViewById(R.id.firstLayout_search);

		selectBt(firstBtView);
		setContainerView("first", LeziyouFirstActivity.class);

	}

	/**
	 * Resets all four buttons to the transparent background and then highlights the given one; all
	 * four fields must be set first, so initView assigns them before its first call.
	 */
	private void selectBt(View view) {
		firstBtView.setBackgroundResource(R.drawable.bottom_select_tran);
		njlBtView.setBackgroundResource(R.drawable.bottom_select_tran);
		memberBtView.setBackgroundResource(R.drawable.bottom_select_tran);
		searchBtView.setBackgroundResource(R.drawable.bottom_select_tran);
		view.setBackgroundResource(R.drawable.bottom_select);
	}

	private void initClickListener() {
		firstBtView.setOnClickListener(this);
		njlBtView.setOnClickListener(this);
		memberBtView.setOnClickListener(this);
		searchBtView.setOnClickListener(this);
	}

	// 获得intent,并清除其上的activity
	private Intent initIntent(Class<?> type) {
		return new Intent(this, type)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, since Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_layout);
		initView();
		initClickListener();
	}

	// 设置当前内容部分的内容
	protected void setContainerView(String key,
			Class<?> activityClassTye) {
		if (localActivityManager == null) {
			localActivityManager = getLocalActivityManager();
		}
		if (container == null) {
			container = (ViewGroup) findViewById(R.id.content_id);
		}
		// Clears the old tab's view so only one child window is in the container at a time.
		container.removeAllViews();
		// A child already started under this key is reused with its state kept, so the extras
		// below are set only on its first start.
		Activity temp = localActivityManager.getActivity(key);
		if (temp == null) {
			Intent intent = initIntent(activityClassTye);
			if (key.equals("njl")) {
				intent.putExtra("op", "NJL");
				intent.putExtra("title", "农家乐");
			}
			localActivityManager.startActivity(key, intent);
		}
		// getActivity is called again because temp is still null for a child that was just
		// started.
		container.addView(localActivityManager.getActivity(key).getWindow()
				.getDecorView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.firstLayout_id:
			setContainerView("first", LeziyouFirstActivity.class);
			break;
		case R.id.firstLayout_member:
			setContainerView("member", MemberMainActivity.class);
			break;
		case R.id.firstLayout_search:
			setContainerView("search", SearchMainActivity.class);
			break;
		case R.id.firstLayout_setting:
			setContainerView("njl", SettingActivity.class);
			break;
		default:
			break;
		}
		// Runs for any clicked view, including ids the switch ignores.
		selectBt(arg0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The dialog opens only on ACTION_DOWN, so the matching key-up does not open a second
			// one. The key goes no further, so the tabs open no dialog of their own.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				showExitDialog();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void showExitDialog() {
		new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage(
						"是否退出" + getString(R.string.app_name)
								+ "?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 退出软件
								MainActivity.this.finish();
								// After finishing, the whole process ends, which also stops every
								// child activity.
								System.exit(0);
							}
						}).setNegativeButton("取消", null).show();
	}

}
