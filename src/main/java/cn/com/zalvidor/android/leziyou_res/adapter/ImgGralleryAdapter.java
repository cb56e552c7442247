/*
 * Feeds a Gallery with one ImageView per Img, each filling its cell and center-cropped. Subclasses
 * change only the image source by overriding getImgUrl; getView shows a bitmap the loader returns
 * at once or the placeholder, and the callback later finds the cell by the Img id tag. clearBitmap
 * passes a release request to the loader.
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AsyncImageLoader;
import cn.com.zalvidor.android.leziyou_res.domain.Img;

import java.util.List;

/**
 * Gallery of Img entries: one full-size image per cell, loaded from getImgUrl.
 */
public class ImgGralleryAdapter extends BaseAdapter {
	private Activity activity;
	private List<Img> imgs;
	private Gallery gallery;
	private AsyncImageLoader asyncImageLoader;

	public ImgGralleryAdapter(Activity activity, List<Img> imgs, Gallery gallery) {
		this.activity = activity;
		this.imgs = imgs;
		this.gallery = gallery;
		asyncImageLoader = new AsyncImageLoader(activity, false);
	}

	public int getCount() {
		return imgs == null ? 0 : imgs.size();
	}

	public Object getItem(int position) {
		return imgs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Default source is a fixed host prefix joined to midImg; subclasses override this to use
	 * another field or host.
	 */
	protected String getImgUrl(Img img) {
		return "http://www.guide-server.example/" + img.getMidImg();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The Gallery hands back only views this adapter created, so the cast holds; a new view is
		// built only when none can be recycled.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		final Img img = imgs.get(position);
		// The id tag lets the late callback reach the cell only while it still shows this image.
		imageView.setTag(img.getId());
		Bitmap cachedImage = asyncImageLoader.loadDrawable(getImgUrl(img),
				new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						ImageView iv = (ImageView) gallery.findViewWithTag(img.getId());
						// A failed load leaves the placeholder in place, since only a non-null
						// bitmap replaces it.
						if (bitmap != null && iv != null) {
							iv.setImageBitmap(bitmap);
						}
					}
				});
		if (cachedImage != null) {
			imageView.setImageBitmap(cachedImage);
		} else {
			imageView.setImageResource(R.drawable.img_none);
		}
		return imageView;
	}

	public void clearBitmap() {
		asyncImageLoader.clearBitmap();
	}
}
