/*
 * Provides a FunctionView base tied to a BaseHotspotActivity in which view setup, data display,
 * hiding the selection and showing tags all do nothing, so a subclass can override only the hooks
 * it uses.
 */
package cn.com.zalvidor.android.LeziyouNew.hotspot;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.activity.BaseHotspotActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;

import java.util.List;

/**
 * Base class of the hotspot list views
 * 
 *
 */
public class BaseHotspotListView extends FunctionView<BaseHotspotActivity>{

	public BaseHotspotListView(BaseHotspotActivity activity) {
		super(activity);
	}

	@Override
	public void initView(View view) {
		
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		
		
	}

	public void hideSelect(){
		
		
	}
	public void showTag(List<Tag> tags){
		
	}
}
