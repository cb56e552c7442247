package cn.com.zalvidor.android.leziyou_res.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home banner gallery (img_gr_id in zhanwu_first_layout).
 */
public class LeziyouGallery extends Gallery {

	public LeziyouGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
