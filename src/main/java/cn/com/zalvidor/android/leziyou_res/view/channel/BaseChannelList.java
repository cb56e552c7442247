/*
 * Common parent of the channel list views: it adds getChannels, which returns null here and is
 * overridden in subclasses to return their backing list, and it leaves showData and initView
 * empty.
 */
package cn.com.zalvidor.android.leziyou_res.view.channel;

import android.app.Activity;
import android.view.View;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.List;

public class BaseChannelList extends FunctionView<Activity> {
	private static final long serialVersionUID = 1357161800863283973L;

	public BaseChannelList(ActivityWrapper activityWrapper) {
		super(activityWrapper);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {

	}

	public List<Channel> getChannels() {
		return null;
	}

}
