/*
 * Looks up a GridView with id grid_id and exposes it through getGridView. The constructor inflates
 * no layout of its own and passes the inherited view field to initView, and showData does nothing.
 */
package cn.com.zalvidor.android.leziyou_res.view.channel;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.ArrayList;
import java.util.List;

public class ChannelGrid extends FunctionView<Activity>{
	private GridView gridView;
	private List<Channel> data =new ArrayList<Channel>();
	public ChannelGrid(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		initView(view);
	}

	public void initView(View view) {
		gridView=(GridView)view.findViewById(cn.com.zalvidor.android.leziyou_res.R.id.grid_id);
	}

	public GridView getGridView() {
		return gridView;
	}

	@Override
	public <R> void showData(R... t) {

	}

}
