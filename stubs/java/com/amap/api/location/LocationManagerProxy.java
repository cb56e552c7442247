// Stand-in for AMap's location client. No positioning service stands behind it: a request for
// updates is answered with one fix at the seed city's centre, delivered on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

	/** Centre of the seed city: 鄣吴, 湖州市 (the app's own default map centre). */
	static final double DEFAULT_LATITUDE = 30.776235;
	static final double DEFAULT_LONGITUDE = 119.548748;
	static final String DEFAULT_CITY = "湖州市";

	private final Handler handler = new Handler(Looper.getMainLooper());

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationUpdates(final String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AMapLocation fix = new AMapLocation(provider, DEFAULT_CITY);
				fix.setLatitude(DEFAULT_LATITUDE);
				fix.setLongitude(DEFAULT_LONGITUDE);
				fix.setTime(System.currentTimeMillis());
				listener.onLocationChanged(fix);
			}
		});
	}

	/** Drops a fix not yet delivered; each proxy serves one listener. */
	public void removeUpdates(AMapLocationListener listener) {
		destory();
	}

	/** Drops a fix not yet delivered. */
	public void destory() {
		handler.removeCallbacksAndMessages(null);
	}
}
