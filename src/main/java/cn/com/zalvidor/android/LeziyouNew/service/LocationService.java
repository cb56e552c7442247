/*
 * Shifts a device location through the remote geo service's fromEarthToMars method inside an
 * AsyncTask, and reports the result to the listener via onNetWorkComplete under the tag
 * getLocationOffset.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.location.Location;
import android.os.AsyncTask;

import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.Protocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONObject;

public class LocationService extends BaseService {
	
	
	
   public static void getLocationOffset(Location location, final ZalvidorListener listener) {
		
		
		AsyncTask<Location, Integer, Location> task = new AsyncTask<Location, Integer, Location>() {

			@Override
			protected Location doInBackground(Location... params) {
				Protocol protocol = openHttpProtocol();
				protocol.setMethod("fromEarthToMars");
				
				try {
					
					// The Location passed in is changed in place and returned, so the caller's own
					// object receives the shifted coordinates.
					Location location = params[0];
					
					JSONObject jsonObject = protocol.setUrl("http://api.tripmate.example/api/").setService("geo")
											.addParam("latitude", location.getLatitude()+"")
											.addParam("longitude", location.getLongitude()+"")
											.get();
					if(jsonObject!=null){
						jsonObject = jsonObject.getJSONObject("geoLatLng");
						location.setLatitude(jsonObject.getDouble("latitude"));
						location.setLongitude(jsonObject.getDouble("longitude"));
						
						return location;
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Reached on a null response or on any exception, such as a missing geoLatLng
				// object, so the listener receives null on failure.
				return null;
			}
			
			@Override
			protected void onPostExecute(Location result) {
				listener.onNetWorkComplete("getLocationOffset", result);
				
			}
		};
		
		task.execute(location);
	}
	
	
}
