/*
 * Holds the activity that a subclass builds its view with; showView does nothing unless a subclass
 * overrides it.
 */
package cn.net.torsalix.android.api.view;

import android.app.Activity;
import android.view.View;

/**
 * A home screen style; initView builds view.
 */
public abstract class AbFirstView {

	protected Activity activity;

	protected View view;

	public AbFirstView(Activity activity) {
		this.activity = activity;
	}

	public abstract void initView();

	public <T> void showView(T t) {
	}
}
