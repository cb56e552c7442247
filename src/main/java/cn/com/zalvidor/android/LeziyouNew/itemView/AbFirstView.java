/*
 * Base for sections of the first activity's screen: a subclass builds its section in initView,
 * while showView, initWeather and showChannelView do nothing by default, so a subclass overrides
 * only the hooks it needs.
 */
package cn.com.zalvidor.android.LeziyouNew.itemView;

import android.view.View;

import cn.com.zalvidor.android.LeziyouNew.LeziyouFirstActivity;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Weather;

import java.util.List;

public abstract class AbFirstView {

	public abstract void initView();

	protected LeziyouFirstActivity activity;
	/**
	 * Nothing in this class assigns it, so getView returns null unless a subclass sets it.
	 */
	protected View view;

	public AbFirstView(LeziyouFirstActivity activity) {
		this.activity = activity;
	}

	public <T> void showView(T t) {

	};

	public View getView() {
		return view;
	}

	/**
	 * 初始化天气方框
	 */
	public void initWeather(Weather we) {
	};

	public void showChannelView(List<Channel> channels) {
	};
}
