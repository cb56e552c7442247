/*
 * Provides a hotspot list view on top of FunctionView whose constructor only hands the
 * ActivityWrapper to the superclass; showData, initView, hideSelect, showTag and
 * showDistrictGridView all have empty bodies, so calling any of them here does nothing.
 */
package cn.com.zalvidor.android.leziyou_res.view.hotspot;

import android.app.Activity;
import android.view.View;

import cn.com.zalvidor.android.leziyou_res.domain.Area;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.List;

public class BaseHotspotListView extends FunctionView<Activity> {

	public BaseHotspotListView(ActivityWrapper activity) {
		super(activity);
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		
	}

	@Override
	public void initView(View view) {
		
	}

	public void hideSelect() {
		
	}

	public void showTag(List<Tag> tags) {
		
	}

	public void showDistrictGridView(List<Area> areas) {
	}

}
