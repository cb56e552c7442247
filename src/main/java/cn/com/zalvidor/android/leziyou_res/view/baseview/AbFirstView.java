/*
 * Abstract base for a screen-level view that holds the host activity, the root view returned by
 * getView and, when built from a wrapper, that wrapper; subclasses must supply initView and
 * showChannelView, while initWeather and showView are empty hooks.
 */
package cn.com.zalvidor.android.leziyou_res.view.baseview;

import android.app.Activity;
import android.view.View;

import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Weather;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.List;

public abstract class AbFirstView {
	
	protected Activity activity;
	protected View view;
	protected ActivityWrapper activityWrapper;

	public AbFirstView(Activity activity) {
		this.activity = activity;
	}
	
	public AbFirstView(ActivityWrapper wrapper) {
		this.activityWrapper = wrapper;
		// The activity is taken from the wrapper so both fields refer to the same screen; the
		// Activity-only constructor leaves activityWrapper null.
		this.activity = wrapper.getActivity();
	}

	public abstract void initView();

	public void initWeather(Weather w) {
	}

	public <T> void showView(T t) {

	}
	
	public View getView(){
		return this.view;
	}

	public abstract void showChannelView(List<Channel> data);

}
