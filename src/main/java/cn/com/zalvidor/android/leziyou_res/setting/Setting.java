/*
 * Builds the settings menu as a list of Channel entries and acts on the one the user taps. The
 * constructor binds a SettingAdapter to the channels list and hides the back view. The list stays
 * empty until showData fills it with three fixed entries. A tap either opens a screen or runs an
 * operation chosen by the entry's operate code.
 */
package cn.com.zalvidor.android.leziyou_res.setting;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.adapter.SettingAdapter;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.common.FileUtil;
import cn.com.zalvidor.android.leziyou_res.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Setting extends FunctionView<Activity> implements AdapterView.OnItemClickListener {
	private static final long serialVersionUID = 108L;
	
	private static final String CHECK_UPDATE = "check_update";
	private static final String CLEAR_CACHE = "clear_cache";
	private static final String CLEAR_WEIBO ="clear_weibo";
	private List<String> data = new ArrayList<String>();
	private List<Channel> channels = new ArrayList<Channel>();
	private SettingAdapter adapter;
	private ListView listView;
	private Long channelId;// 频道id

	/**
	 * @explain 构造方法
	 * @param activityWrapper
	 */
	public Setting(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.setting, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
		backView.setVisibility(View.GONE);
	}

	@Override
	public void initView(View view) {
		title.setText("设置");
		listView = (ListView) view.findViewById(R.id.setting_list);
		adapter = new SettingAdapter(activity, channels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void initDeadData() {
		// Clearing first keeps repeated showData calls from appending duplicates. Only the
		// system-settings entry gets a non-empty channel type, so it is the only one onItemClick
		// opens as a screen.
		channels.clear();
		Channel channel = new Channel();
		channel.setChannelName("清空缓存");
		channel.setOperateCode(CLEAR_CACHE);
		channel.setChannelType("");
		channels.add(channel);
		
		channel = new Channel();
		channel.setChannelName("系统设置");
		channel.setOperateCode("SystemSetting");
		channel.setChannelType("1");
		channels.add(channel);
		
		channel = new Channel();
		channel.setChannelName("检查现有更新");
		channel.setOperateCode(CHECK_UPDATE);
		channel.setChannelType("");
		channels.add(channel);
	}

	@Override
	public <T> void  showData(T... t) {
		// Both branches rebuild the same fixed entries. Reading t[0] needs either a null array or
		// at least one element.
		if (t == null || t[0] == null) {
			initDeadData();
			adapter.notifyDataSetChanged();
		} else {
			initDeadData();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Channel channel = channels.get(position);
		// Channel type is tested first, so only entries with an empty type reach the operate-code
		// checks. The (Object[]) cast below passes a null array itself, not an array holding one
		// null.
		if (!AppMethod.isEmpty(channel.getChannelType())) {
			activityWrapper.startActivityByChannel(channels.get(position));
		} else if (CHECK_UPDATE.equals(channel.getOperateCode())) {
			// 当channel类型为空时启用方法调用
			activityWrapper.invoke("getSoftManage", (Object[]) null);
		} else if(CLEAR_CACHE.equals(channel.getOperateCode())){
			Toast.makeText(activity, "正在清除缓存.", Toast.LENGTH_LONG).show();
			// The four cache folders under the app root are deleted on a background thread so file
			// work stays off the UI thread. The success toast is posted back through runOnUiThread
			// so it is shown on the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					File mediaFile = new File(PathManager.getAppRootPath()+"media");
					File imgFile = new File(PathManager.getAppRootPath()+"img");
					File audioFile = new File(PathManager.getAppRootPath()+"audio");
					File packFile = new File(PathManager.getAppRootPath()+"pack");
					FileUtil.deleteFile(imgFile);
					FileUtil.deleteFile(mediaFile);
					FileUtil.deleteFile(audioFile);
					FileUtil.deleteFile(packFile);
					
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(activity, "清除缓存成功",Toast.LENGTH_LONG).show();
						}
					});
				}
			}).start();
			// This toast is shown right after the thread starts, without waiting for the deletion
			// to finish.
			Toast.makeText(activity, "已清除", Toast.LENGTH_SHORT).show();
		} 
	}
}
