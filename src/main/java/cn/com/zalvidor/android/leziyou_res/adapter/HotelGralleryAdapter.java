package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.widget.Gallery;

import cn.com.zalvidor.android.leziyou_res.domain.Img;

import java.util.List;

/**
 * Hotel image gallery: the hotel images carry absolute URLs in midImg.
 */
public class HotelGralleryAdapter extends ImgGralleryAdapter {

	public HotelGralleryAdapter(Activity activity, List<Img> imgs, Gallery gallery) {
		super(activity, imgs, gallery);
	}

	@Override
	protected String getImgUrl(Img img) {
		return img.getMidImg();
	}
}
