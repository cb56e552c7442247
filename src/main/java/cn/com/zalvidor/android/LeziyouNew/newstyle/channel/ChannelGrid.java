/*
 * Wraps the grid view found in the inherited FunctionView view so the ChannelListActivity can
 * reach it through getGridView; showData does nothing.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.channel;

import android.view.View;
import android.widget.GridView;

import cn.com.zalvidor.android.LeziyouNew.activity.ChannelListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelGrid extends FunctionView<ChannelListActivity> {

	private GridView gridView;
	private List<Channel> data = new ArrayList<Channel>();
	
	public ChannelGrid(ChannelListActivity act) {
		super(act);
		// Runs after the super constructor, which has to have set the inherited view field
		// already.
		initView(view);
	}


	@Override
	public void initView(View view) {
		gridView = (GridView) view.findViewById(cn.com.zalvidor.android.zhangwu.R.id.grid_id);
	}

	@Override
	public <R> void showData(R... t) {
	}
	
	public GridView getGridView() {
		return gridView;
	}

}
