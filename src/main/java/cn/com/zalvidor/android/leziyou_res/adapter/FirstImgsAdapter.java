/*
 * Reuses the city channel gallery's image loading and resizes each cell after the parent builds
 * it.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Img;

import java.util.List;

/**
 * Home banner of beauty images, each cell as wide as the window and 3/4 of that high.
 */
public class FirstImgsAdapter extends ImgCityChannelAdapter {
	private int[] displays;

	public FirstImgsAdapter(Activity activity, List<Img> imgs, Gallery gallery) {
		super(activity, imgs, gallery);
		// Window sizes are read once here, so a later change of window size does not resize the
		// cells.
		displays = AppMethod.getWindowPx(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// displays[0] feeds both sizes; e.g. a 720 px wide window gives 720 and 540, with integer
		// division dropping any remainder.
		AppMethod.setLayoutHeightAndWidth(displays[0], displays[0] * 3 / 4, view);
		return view;
	}
}
