/*
 * Resolves each ResourceProxy string or bitmap constant through reflection to the app's R.string
 * or R.drawable field with the same name. App resources thus replace the library defaults one by
 * one. If the lookup or load throws, the superclass default is returned instead.
 */
package org.osmdroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import cn.com.zalvidor.android.zhangwu.R;

import java.lang.reflect.Field;

public class ResourceProxyImpl extends DefaultResourceProxyImpl {

		/**
		 * The context whose resources every lookup reads.
		 */
		private final Context mContext;

		public ResourceProxyImpl(final Context pContext) {
			super(pContext);
			this.mContext = pContext;
		}

		@Override
		public String getString(final ResourceProxy.string pResId) {
			try {
				final Class<R.string> cls = R.string.class;
				final Field field = cls.getDeclaredField(pResId.name());
				// getInt(null) reads the static R field. For example, a constant named X resolves
				// to the id stored in R.string.X.
				final int id = field.getInt(null);
				return mContext.getString(id);
			} catch (Exception e) {
				// Any exception, such as no field with that name, falls back to the default
				// string.
				return super.getString(pResId);
			}
		}

		@Override
		public Bitmap getBitmap(final ResourceProxy.bitmap pResId) {
			try {
				final Class<R.drawable> cls = R.drawable.class;
				final Field field = cls.getDeclaredField(pResId.name());
				final int id = field.getInt(null);
				return BitmapFactory.decodeResource(mContext.getResources(), id);
			} catch (Exception e) {
				return super.getBitmap(pResId);
			}
		}

		@Override
		public Drawable getDrawable(final ResourceProxy.bitmap pResId) {
			try {
				final Class<R.drawable> cls = R.drawable.class;
				final Field field = cls.getDeclaredField(pResId.name());
				final int id = field.getInt(null);
				return mContext.getResources().getDrawable(id);
			} catch (Exception e) {
				return super.getDrawable(pResId);
			}
		}
	}
