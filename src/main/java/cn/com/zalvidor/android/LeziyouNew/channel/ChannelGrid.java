/*
 * Looks up the grid_id GridView in the view inherited from FunctionView and hands it out through
 * getGridView. showData is empty, so filling the grid is left to whoever holds it.
 */
package cn.com.zalvidor.android.LeziyouNew.channel;

import android.view.View;
import android.widget.GridView;

import cn.com.zalvidor.android.LeziyouNew.activity.ChannelListActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelGrid extends FunctionView<ChannelListActivity> {

	private List<Channel> data  = new ArrayList<Channel>();
	private GridView gridView;

	public ChannelGrid(ChannelListActivity context) {
		super(context);
		// No layout is inflated here, so initView uses view exactly as it stands after
		// super(context).
		initView(view);
	}

	@Override
	public void initView(View view) {
		gridView= (GridView)view.findViewById(cn.com.zalvidor.android.zhangwu.R.id.grid_id);
	}

	public GridView getGridView() {
		return gridView;
	}

	@Override
	public <R> void showData(R... t) {

	}
}
