/*
 * Holds the hotspots for a grid screen. showData takes a list of Hotspot as its first argument and
 * copies it into the owned data list, replacing what was there before.
 */
package cn.com.zalvidor.android.LeziyouNew.hotspot;

import android.view.View;
import android.widget.GridView;

import cn.com.zalvidor.android.LeziyouNew.activity.BaseHotspotActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点grid
 * 
 *
 */
public class HotspotGrid extends FunctionView<BaseHotspotActivity> {

	private static final long serialVersionUID = 163L;
	private GridView			gridView;
	private List<Hotspot>		data	= new ArrayList<Hotspot>();
	
	public HotspotGrid(BaseHotspotActivity activity) {
		super(activity);
		initView(view);
	}

	@Override
	public void initView(View view) {
	}

	@Override
	public <T> void showData(T... t) {
		if (t == null || t[0] == null) {
			return;
		}
		List<Hotspot> list = (List<Hotspot>) t[0];
		// A null or empty list leaves the previous contents in place rather than clearing them.
		if(list!=null&&list.size()>0){
			data.clear();
			data.addAll(list);
		}

	}

}
