/*
 * Loads images for an activity by URL and serves repeat requests from an in-memory LRU cache sized
 * to an eighth of the app's memory class. On a miss, loadDrawable runs the work on a five-thread
 * pool: it reads the image through a local disk copy, optionally clips it to rounded corners,
 * hands it to the caller's ImageCallback through a Handler, and caches it. The keys list records
 * what addBitmapToMemoryCache inserted, so clearBitmap can remove and recycle exactly those
 * bitmaps.
 */
package cn.com.zalvidor.android.LeziyouNew.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;

import cn.com.zalvidor.android.leziyou_res.common.Out;
import cn.net.torsalix.android.api.common.BaseFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
	private static final String TAG = "AsyncImageLoader";
	private LruCache<String, Bitmap> mMemoryCache;// 内存缓存
	private Boolean isRect = false;// 图片是否圆角
	ExecutorService pool = Executors.newFixedThreadPool(5);
	private Activity context;
	private int memClass;
	private int cacheSize;
	private List<String> keys;
	private boolean addPhotoFrame;

	public AsyncImageLoader(Activity c) {
		context = c;
		isRect = false;
		memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// getMemoryClass is in megabytes, so a 64 MB class gives 1024*1024*64/8 = 8388608 bytes of
		// cache.
		cacheSize = 1024 * 1024 * memClass / 8;
		keys = new ArrayList<String>();
		try {
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Entries are measured in bytes to match the byte budget; a 100x200 ARGB_8888
					// bitmap has 400-byte rows and counts as 80000.
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AsyncImageLoader(Activity c, Boolean isRect) {
		this.context = c;
		this.isRect = isRect;

		memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		cacheSize = 1024 * 1024 * memClass / 8;
		keys = new ArrayList<String>();
		try {
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}
		addPhotoFrame = false;
	}

	public boolean isAddPhotoFrame() {
		return addPhotoFrame;
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Holding the keys lock makes the check and the insert one step, so two threads loading
		// the same URL do not both record the key.
		synchronized (keys) {
			if (getBitmapFromMemCache(key) == null) {
				keys.add(key);
				mMemoryCache.put(key, bitmap);
			}
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public void clearBitmap() {
		try {
			if (keys != null) {
				synchronized (keys) {
					for (String string : keys) {
						// Each removed bitmap is recycled, so any view still showing one must let
						// go of it before this is called.
						Bitmap bitmap = mMemoryCache.remove(string);
						Log.w("cleanBitmap", string);
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();

						}
					}
					keys.clear();
				}
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	public void setAddPhotoFrame(boolean addPhotoFrame) {
		this.addPhotoFrame = addPhotoFrame;
	}

	public Bitmap loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		// A cache hit returns the bitmap at once and fires no callback, so callers must handle
		// both the direct return and the later callback.
		if (getBitmapFromMemCache(imageUrl) != null) {
			Bitmap bitmap = getBitmapFromMemCache(imageUrl);

			if (bitmap != null) {
				Out.println(TAG, "loadDraable 缓存的bitmap:" + imageUrl);
				return bitmap;
			}
		}
		// The Handler binds to the calling thread's looper, so this method must be called on a
		// looper thread such as the UI thread, and the callback runs on that thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
			}
		};
		Runnable runnable = new Runnable() {
			public void run() {
				Bitmap drawable = loadImageFromUrl(imageUrl);
				if (drawable != null) {
					Out.println(TAG, "loadDraable 网络的bitmap:" + imageUrl);
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
					// The message is sent before the bitmap is cached, so the callback can run
					// before a second request would find it in the cache.
					addBitmapToMemoryCache(imageUrl, drawable);
				}
			}
		};
		// On a miss this returns null; the image comes later through the callback, and nothing is
		// sent if loading fails.
		pool.submit(runnable);
		return null;
	}

	public Bitmap loadWeiboDrawable(final String imageUrl, final ImageCallback imageCallback) {
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
			}
		};
		new Thread() {
			public void run() {
				Bitmap drawable = loadWeiboImageFromUrl(imageUrl);
				if (drawable != null) {
					// This entry is not recorded in keys, so clearBitmap neither removes nor
					// recycles it; only LRU eviction drops it.
					mMemoryCache.put(imageUrl, drawable);
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}
		}.start();
		return null;
	}

	/** The file an image is cached in. */
	protected String getImgLocalPath(String url) {
		return PathManager.getImgLocalPath(url);
	}

	private Bitmap loadWeiboImageFromUrl(String url) {
		Bitmap d = null;
		File mImageFile = null;
		try {
			mImageFile = new File(getImgLocalPath(url));
			d = BaseFileUtil.getWebBitmap(url, mImageFile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	private Bitmap loadImageFromUrl(String url) {
		Bitmap scaledBitmap = null;
		try {
			File mImageFile = new File(getImgLocalPath(url));
			// A zero-length file counts as missing, so an empty file left by a failed download is
			// fetched again.
			if (mImageFile != null && mImageFile.exists() && mImageFile.isFile() && mImageFile.length() > 0) {
				Log.w("exit", "true");
				scaledBitmap = BitmapUtil.getBitmap(mImageFile.getPath());
			} else {
				BaseFileUtil.downloadForCache(url, getImgLocalPath(url));
				// The same path is checked again after the download; if nothing was written there,
				// the result stays null.
				if (mImageFile != null && mImageFile.exists() && mImageFile.isFile()) {
					scaledBitmap = BitmapUtil.getBitmap(mImageFile.getPath());
					Log.w("exit", "download true");
				} else {
					Log.w("exit", "download false");
				}
			}
			// 圆角
			if (!isRect) {
				return scaledBitmap;
			} else if (scaledBitmap == null) {
				return null;
			} else {
				// An opaque rounded rectangle is drawn first; SRC_IN then keeps the image only
				// where that shape was painted. The result has 25-pixel corner radii and is
				// transparent outside them.
				Bitmap output = Bitmap.createBitmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				final int color = 0xff424242;
				Paint paint = new Paint();
				final Rect rect = new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
				final RectF rectF = new RectF(rect);
				final float roundPx = 25;
				paint.setAntiAlias(true);
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(color);
				canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(scaledBitmap, rect, rect, paint);
				if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
					// The unclipped source is recycled because only the clipped copy is returned
					// and cached.
					scaledBitmap.recycle();
				}
				return output;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This line is reached only after an exception, and it returns whatever had been decoded
		// by then, unclipped or null.
		return scaledBitmap;
	}

	private Bitmap ProcessBitmap(Bitmap originalImage) {
		Bitmap finalReflection = originalImage;
		if (isAddPhotoFrame()) {
			finalReflection = AddPhotoFrame(originalImage);
		}
		return finalReflection;
	}

	int reflectionGap = 7;// 图片边框宽度

	/**
	 * Returns a new bitmap that is reflectionGap pixels larger on each side, filled white, with
	 * the original drawn at that offset, so a 100x80 image becomes 114x94. The original bitmap is
	 * not recycled.
	 */
	private Bitmap AddPhotoFrame(Bitmap originalImage) {
		int width = originalImage.getWidth();
		int height = originalImage.getHeight();

		// 添加图片边框
		Bitmap bitmapWithReflection = Bitmap.createBitmap(reflectionGap * 2 + width, reflectionGap * 2 + height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapWithReflection);
		// 添加颜色
		canvas.drawColor(Color.WHITE);
		// Draw in the original image
		canvas.drawBitmap(originalImage, reflectionGap, reflectionGap, null);

		return bitmapWithReflection;
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, String imageUrl);
	}
}
