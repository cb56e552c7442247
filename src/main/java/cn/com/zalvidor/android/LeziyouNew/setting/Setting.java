/*
 * Settings menu that lists three fixed entries built in memory; the adapter shares the channels
 * list, so refilling it and notifying the adapter refreshes the rows. A click on an entry with a
 * non-empty channel type opens another screen through the activity. Entries with an empty type are
 * handled by operate code: one starts an update check, the other deletes cached media folders on a
 * background thread.
 */
package cn.com.zalvidor.android.LeziyouNew.setting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.activity.SettingActivity;
import cn.com.zalvidor.android.leziyou_res.adapter.SettingAdapter;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.zhangwu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Setting extends FunctionView<SettingActivity> implements
		AdapterView.OnItemClickListener {

	private static final long serialVersionUID = 108L;
	private List<String> data = new ArrayList<String>();
	private List<Channel> channels = new ArrayList<Channel>();
	private ListView listView;
	private SettingAdapter adapter;
	private Long channelId;

	/**
	 * Operate codes that onItemClick compares against for entries whose channel type is empty.
	 */
	private static final String CHECK_UPDATE = "check_update";
	private static final String CLEAR_CACHE = "clear_cache";
	private static final String CLEAR_WEIBO = "clear_weibo";

	public Setting(SettingActivity _activity) {
		super(_activity);
		view = activity.getLayoutInflater().inflate(R.layout.setting, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public void initView(View view) {
		title.setText("设置");
		listView = (ListView) view.findViewById(R.id.setting_list);
		// The adapter is given this same list instance, so later changes to channels appear after
		// notifyDataSetChanged.
		adapter = new SettingAdapter(activity, channels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void initDeadData() {
		// Clearing first keeps repeated showData calls from piling up rows; two calls still leave
		// three entries.
		channels.clear();
		Channel channel = new Channel();
		channel.setChannelName("清空缓存");
		channel.setOperateCode(CLEAR_CACHE);
		channel.setChannelType("");
		channels.add(channel);

		channel = new Channel();
		channel.setChannelName("系统设置");
		channel.setOperateCode("SystemSetting");
		// This is the only entry with a non-empty type, so it is the only one routed to
		// startActivityByChannel.
		channel.setChannelType("1");
		channels.add(channel);

		channel = new Channel();
		channel.setChannelName("检查更新");
		channel.setOperateCode(CHECK_UPDATE);
		channel.setChannelType("");
		channels.add(channel);

	}

	@Override
	public <T> void showData(T... t) {
		// Both branches rebuild the same three entries, so the argument's content does not change
		// what is shown.
		if (t == null || t[0] == null) {
			initDeadData();
			adapter.notifyDataSetChanged();
			return;
		}
		initDeadData();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes channels directly because the adapter renders that list in the same
		// order.
		Channel channel = channels.get(position);

		if (!AppMethod.isEmpty(channel.getChannelType())) {
			activity.startActivityByChannel(channels.get(position));
		} else {
			if (CHECK_UPDATE.equals(channel.getOperateCode())) {
				activity.getSoftManage();
			} else if (CLEAR_CACHE.equals(channel.getOperateCode())) {
				Toast.makeText(activity, "正在清除缓存.", Toast.LENGTH_LONG).show();
				// Deletion runs off the UI thread; the success toast is posted back through
				// runOnUiThread because toasts must be shown from the UI thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						// Four cache folders under the app root are targeted: media, img, audio
						// and pack, deleted in the order img, media, audio, pack.
						File f = new File(PathManager.getAppRootPath()
								+ "media");

						File IMG = new File(PathManager.getAppRootPath()
								+ "img");

						File IMG1 = new File(PathManager.getAppRootPath()
								+ "audio");

						File pack = new File(PathManager.getAppRootPath()
								+ "pack");

						FileUtil.deleteFile(IMG);

						FileUtil.deleteFile(f);

						FileUtil.deleteFile(IMG1);

						FileUtil.deleteFile(pack);

						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(activity, "清除缓存成功",
										Toast.LENGTH_LONG).show();
							}
						});
					}
				}).start();
				Toast.makeText(activity, "已清除", Toast.LENGTH_SHORT).show();
			} 
		}
	}

}
