package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.widget.Gallery;

import cn.com.zalvidor.android.leziyou_res.domain.Img;

import java.util.List;

/**
 * Gallery of the city's beauty images (img!beautyList) on the city channel screen.
 */
public class ImgCityChannelAdapter extends ImgGralleryAdapter {

	public ImgCityChannelAdapter(Activity activity, List<Img> imgs, Gallery gallery) {
		super(activity, imgs, gallery);
	}

	@Override
	protected String getImgUrl(Img img) {
		return "http://images.example/" + img.getBigImg();
	}
}
