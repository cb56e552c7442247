package cn.net.torsalix.android.api.view;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of one list or grid item; subclasses find their views in initView.
 */
public abstract class AbItemView {

	protected TextView title;

	public AbItemView() {
	}

	public AbItemView(View view) {
	}

	public TextView getTitle() {
		return title;
	}

	public abstract void initView(View view);
}
