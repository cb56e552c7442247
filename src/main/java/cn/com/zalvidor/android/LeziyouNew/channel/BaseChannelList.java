/*
 * Base for channel-list views on ChannelListActivity. Its showData and initView do nothing and
 * getChannels returns null, so subclasses such as ChannelList override them with real behaviour.
 */
package cn.com.zalvidor.android.LeziyouNew.channel;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.activity.ChannelListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.util.List;

public class BaseChannelList extends FunctionView<ChannelListActivity> {

	private static final long serialVersionUID = 1357161800863283973L;

	public BaseChannelList(ChannelListActivity activity) {
		super(activity);
	}

	@Override
	public <T> void showData(T... t) {
		
	}

	@Override
	public void initView(View view) {
		
	}
	public List<Channel> getChannels(){
		return null;
		
	}

}
