package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Activity;

/**
 * The app's AsyncImageLoader under the library's name. Its images are cached where the library's
 * PathManager looks for them.
 */
public class AsyncImageLoader extends cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader {

	public AsyncImageLoader(Activity context) {
		super(context);
	}

	public AsyncImageLoader(Activity context, Boolean isRect) {
		super(context, isRect);
	}

	@Override
	protected String getImgLocalPath(String url) {
		return PathManager.getImgLocalPath(url);
	}

	public interface ImageCallback extends cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader.ImageCallback {
	}
}
