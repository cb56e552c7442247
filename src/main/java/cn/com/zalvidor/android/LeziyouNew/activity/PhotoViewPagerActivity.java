/*
 * Pages full-screen through the image URLs passed in "imgs", starting at "index". Each page is an
 * ImageView that shows a placeholder until AsyncImageLoader supplies the bitmap. onDestroy clears
 * the loader's bitmaps.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.zhangwu.R;

/**
 * Full-screen pages of the "imgs" image URLs (entries may be null), opened at "index".
 */
public class PhotoViewPagerActivity extends BaseActivity {
	private String[] imgs;
	private AsyncImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.img_browse_layout);
		imgs = getIntent().getStringArrayExtra("imgs");
		// A missing extra becomes an empty array, so getCount returns 0 instead of failing.
		if (imgs == null) {
			imgs = new String[0];
		}
		imageLoader = new AsyncImageLoader(this);
		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(new PhotoAdapter());
		// ViewPager clamps the index to the pages that exist; with no pages, nothing is shown.
		pager.setCurrentItem(getIntent().getIntExtra("index", 0));
	}

	@Override
	protected void onDestroy() {
		// The loader's bitmaps are cleared before the base class tears down the activity.
		imageLoader.clearBitmap();
		super.onDestroy();
	}

	private class PhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its ImageView itself, so a plain identity test is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final ImageView img = new ImageView(PhotoViewPagerActivity.this);
			// The placeholder shows both for null entries and until a load finishes.
			img.setImageResource(R.drawable.img_none);
			if (imgs[position] != null) {
				// A non-null return is shown at once; otherwise the callback sets the bitmap on
				// this page's view when it arrives.
				Bitmap bitmap = imageLoader.loadDrawable(imgs[position], new AsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Bitmap bitmap, String imageUrl) {
						img.setImageBitmap(bitmap);
					}
				});
				if (bitmap != null) {
					img.setImageBitmap(bitmap);
				}
			}
			// The view is added to the pager and also returned as the key, which destroyItem later
			// removes.
			container.addView(img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
