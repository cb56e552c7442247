/*
 * Finds the device position by trying a cached value first, then the last known fixes, then live
 * updates, and hands the result to a callback through a Handler. loadLocation returns any
 * immediate result. When nothing is known, it registers one shared listener on several providers,
 * and the first update caches the fix, removes that listener and posts the fix to the same
 * Handler. The manager, the handler and the last location are fields shared by both paths, and
 * removerListener cancels any pending updates.
 */
package cn.net.torsalix.android.api.common;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 异步定位加载
 *
 */
public class AsyncLocationLoader {
	public interface LocationCallback {
		void locationLoaded(Location location);
	}
	LocationManager locationManager;
	Location location;

	private Handler handler;
	public Location loadLocation(Activity context,
			final LocationCallback locationCallback) {
		// On a cache hit the location is returned directly, and the callback is never called.
		if (AppCache.get("location_key") != null) {
			location = (Location) AppCache.get("location_key");

		} else {
			// This Handler is created without a Looper argument, so it binds to the calling
			// thread's Looper, and the callback runs on that thread.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					locationCallback.locationLoaded((Location) msg.obj);
				}
			};
			// 获得LocationManager对象，该对象管理着手机的地理位置定位设备
			
			locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);

			// The three lookups run in the order network, best provider, GPS. Each later non-null
			// fix overwrites the earlier one, so a GPS fix wins when present.
			try {
				if (locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Location l = locationManager
						.getLastKnownLocation(getLocationProvider(locationManager));
				if (l != null) {
					location = l;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Location l1 = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (l1 != null) {
					location = l1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 判断位置信息是否为空
			if (location != null) {
				// The fix is cached before it is posted, so the next call takes the cache branch.
				AppCache.put("location_key", location);
				Message msg = handler.obtainMessage(0, location);
				handler.sendMessage(msg);
			} else {
				// 得到最新由无线网定位的坐标
				 try {
					// Asks for updates at most every 10000 ms or 100 metres. All three
					// registrations share one listener.
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 10000, 100,
							listener);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 得到最新由GPS卫星定位的坐标
				try {
					if (locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER, 10000, 100,
								listener);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					locationManager.requestLocationUpdates(
							getLocationProvider(locationManager), 10000, 100,
							listener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return location;
	}

	private LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			AppCache.put("location_key", location);
				// Because the three providers share this listener, a single removeUpdates stops
				// all of them after the first fix.
				locationManager.removeUpdates(listener);
			// The handler stays null on the cache-hit path, so a late update there only refreshes
			// the cache.
			if (handler != null) {
				Message msg = handler.obtainMessage(0, location);
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
	   /**
     * 返回最佳定位提供者
     * 
     * @return
     */
    public String getLocationProvider(LocationManager locationManager) {
    	String locartionstring = null;
    	try {
        	Criteria mCriteria = new Criteria();
            // 设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
            mCriteria.setAccuracy(Criteria.ACCURACY_FINE);
            // 设置是否要求海拔
            mCriteria.setAltitudeRequired(false);
            // 设置是否要求方位
            mCriteria.setBearingRequired(false);
            // 设置是否允许运营商收费
            mCriteria.setCostAllowed(true);
            // 设置对电源的需求
            mCriteria.setPowerRequirement(Criteria.POWER_LOW);
            // Only enabled providers are considered. Null comes back when none fits or the lookup
            // throws, and each caller wraps its use in a try block.
            locartionstring = locationManager.getBestProvider(mCriteria, true);
		} catch (Exception e) {
			e.printStackTrace();
		
		}
        return locartionstring;
    }
    
    
    /**
     * Stops updates that are still registered after the user leaves or before any fix has arrived.
     */
    public void removerListener(){
    	if(locationManager!=null && listener!=null){
    		try {
    			locationManager.removeUpdates(listener);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
}
