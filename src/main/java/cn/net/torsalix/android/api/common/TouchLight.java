package cn.net.torsalix.android.api.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a view while it is touched; the touch goes on to its click listener.
 */
public class TouchLight implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.6f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		}
		return false;
	}
}
