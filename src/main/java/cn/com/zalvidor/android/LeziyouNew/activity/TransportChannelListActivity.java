/*
 * Lists the sub-channels of a parent channel. The list view is got by calling a static
 * getChannelListInstance on a class named by a string; if that gives null, a toast appears and
 * nothing else runs. initData reads the "cid" extra, asks ChannelService for the channel list and
 * registers this activity as item-click listener. Results come back through onDbComplete or
 * onNetWorkComplete under the task name "getChannelList" and go to showData. getDocInfo starts a
 * "viewChannel" lookup whose result goes to setDoc, and a click opens the chosen channel through
 * startActivityByChannel.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

@SuppressWarnings("unchecked")
public class TransportChannelListActivity extends BaseActivity implements
		ZalvidorListener, OnItemClickListener {

	/**
	 * Holds the last list received, and is replaced by the view's own list on each click.
	 */
	private List<Channel> channels;
	/**
	 * Typed as Object because the view class is reached only by name, so every call on it goes
	 * through invokeMethod.
	 */
	private Object channelListObj = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			channelListObj = invokeStaticMethod(
					"cn.com.zalvidor.android.leziyou_res.view.channel.TransportChannelList", "getChannelListInstance", new ActivityWrapper(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(channelListObj==null){
			ToastMsg("类加载出错");
		} else {
			String title = getIntent().getStringExtra("title");
			if (!AppMethod.isEmpty(title)) {
				invokeMethod(channelListObj,"setTitle", title);
			}

			initData();
		}
	}

	protected void initData() {
		// 0 is both the default for a missing extra and the value treated as invalid: an intent
		// without "cid" gives 0, shows a toast and starts no request.
		long pid = getIntent().getLongExtra("cid", 0);
		if (pid == 0) {
			Toast.makeText(getApplication(), "Id出错", Toast.LENGTH_LONG).show();
		} else {
			invokeMethod(channelListObj, "showProgressBar", null);
			ChannelService.getChannelList(pid,this,this);
			invokeMethod(channelListObj, "setOnItemClickListener", this);
		}
	}

	@Override
	public void onDbComplete(String taskName, Object result) {
		// The task name tells apart the two lookups this activity starts, the list load and
		// getDocInfo.
		if (taskName.equals("getChannelList")) {
			channels = (List<Channel>) result;
			try {
				invokeMethod(channelListObj, "showData", channels);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (taskName.equals("viewChannel")) {
			if (channelListObj != null) {
				try {
					invokeMethod(channelListObj, "setDoc", (Doc) result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The bar is hidden after any database result, including task names not matched above.
		invokeMethod(channelListObj, "hideProgressBar", null);
	}

	@Override
	protected void onDestroy() {
		// The view may be null if loading its class failed in onCreate.
		if (channelListObj != null) {
			invokeMethod(channelListObj, "onDestroy", null);
		}
		super.onDestroy();

	}

	public void getDocInfo(String docId) {
		invokeMethod(channelListObj, "showProgressBar", null);
		ChannelService.viewChannel(this.getDatabaseHelper(), this, docId);
	}

	@Override
	public void onNetWorkComplete(String taskName, Object result) {
		// Only "getChannelList" is handled here; for any other task name this callback changes
		// nothing.
		if (taskName.equals("getChannelList")) {
			channels = (List<Channel>) result;
			invokeMethod(channelListObj, "showData", result);
			invokeMethod(channelListObj, "hideProgressBar", null);
		}
	}

	@Override
	public void onException(Exception e) {
		invokeMethod(channelListObj, "hideProgressBar", null);
	}

	@Override
	public void onError(Exception e2) {
		invokeMethod(channelListObj, "hideProgressBar", null);
	}

	@Override
	public void onCancel() {
		invokeMethod(channelListObj, "hideProgressBar", null);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		if (channelListObj != null) {
			// The view's current list replaces the stored one before it is indexed by position.
			channels = (List<Channel>) invokeMethod(channelListObj,"getChannels", null);
		}
		
		// A null or empty list gives a toast instead of opening a channel.
		if (channels != null && channels.size() > 0) {
			Channel channel = channels.get(position);
			startActivityByChannel(channel);
		} else {
			Toast.makeText(this.getApplicationContext(), "channel 为null",
					Toast.LENGTH_LONG).show();
		}
	}
}
