/*
 * Turns a device location into a structured address in two blocking HTTP steps that run on a
 * background thread. getLocationOffset asks a geo service to shift the coordinates,
 * getCityByLocation reverse-geocodes them with the Google geocoding API, and getGooglePlace wraps
 * the result in GoogleAddress and posts it to the listener's handler. A failed shift leaves zero
 * coordinates, which getGooglePlace takes as the sign to use the original location.
 */
package cn.com.zalvidor.android.LeziyouNew.service;

import android.location.Location;
import android.util.Log;

import cn.com.zalvidor.android.LeziyouNew.domain.GoogleAddress;
import cn.net.torsalix.android.api.common.ZalvidorHanndle;
import cn.net.torsalix.android.api.common.ZalvidorListener;
import cn.net.torsalix.android.api.protocol.http.HttpProtocol;
import cn.net.torsalix.android.api.service.BaseService;

import com.alibaba.fastjson.JSONObject;

public class ExtraService extends BaseService
{
    private static final String GOOGLEAPIURL = "http://maps.google.com/maps/api/geocode/json";

    private static final String ACTION_NAME = "geo";

    private static final String LANGUAGE = "zh-CN";

    public static Location getLocationOffset(Location location)
    {
        Log.w("offectLocation", location.getLongitude() + "" + location.getLatitude());
        // An Android Location starts at latitude and longitude 0, so when the request or the
        // parsing fails the caller gets a location at 0,0 rather than null.
        Location offsetLocation = new Location("");
        HttpProtocol protocol = new HttpProtocol();
        try
        {

            protocol
                    .setUrl("http://api.tripmate.example/api/")
                    .setService(ACTION_NAME)
                    .setMethod("fromEarthToMars")
                    .addParam("latitude", location.getLatitude() + "")
                    .addParam("longitude", location.getLongitude() + "");
            // Any failure, including a null response or a missing geoLatLng object, lands in the
            // catch below. The coordinates arrive as strings and are parsed to double.
            JSONObject jObject = protocol.get().getJSONObject("geoLatLng");
            offsetLocation.setLongitude(Double.parseDouble(jObject.getString("longitude")));
            offsetLocation.setLatitude(Double.parseDouble(jObject.getString("latitude")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Log.w("offectLocation", offsetLocation.getLongitude() + "" + offsetLocation.getLatitude());
        return offsetLocation;
    }

    /***
     * Google逆地理编码获取当前位置结构化数据
     * 
     * @param location
     * @param listener
     */
    public static void getGooglePlace(final Location location, ZalvidorListener listener)
    {
        final ZalvidorHanndle hanndle = getHandler(listener, "getGooglePlace");
        new Thread("getGooglePlace")
        {

            @Override
            public void run()
            {
                Location realLocation = getLocationOffset(location);
                // A zero in either coordinate is read as a failed shift, so the unshifted input
                // location is used instead.
                if (realLocation == null || realLocation.getLatitude() == 0
                	|| realLocation.getLongitude()==0)
                {
                    realLocation = location;
                }
                if (realLocation != null)
                {
                    JSONObject jObject = getCityByLocation(realLocation);
                    try
                    {
                        // A null or malformed geocode response makes this step throw, which is
                        // reported as code 257 with no payload. Success is reported as code 256
                        // with the address.
                        GoogleAddress googleAddress = new GoogleAddress(jObject);
                        hanndle.sendMessage(256, googleAddress);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        hanndle.sendMessage(257, null);
                    }
                }
                else
                {
                    hanndle.sendMessage(256, null);
                }

                super.run();
            }

        }.start();
    }

    /***
     * 从谷歌取出城市信息
     * 
     * @param location
     * @return
     */
    public static JSONObject getCityByLocation(Location location)
    {
        JSONObject result = null;
        StringBuffer sb = new StringBuffer();
        // latlng is the latitude, then the longitude, joined by a comma; for example, 31.2 and
        // 121.5 give "31.2,121.5".
        sb.append(location.getLatitude()).append(",").append(location.getLongitude());

        String url = GOOGLEAPIURL + "?latlng=" + sb.toString() + "&language=" + LANGUAGE + "&sensor=true";

        try
        {
            result = new HttpProtocol()
            .setUrl(GOOGLEAPIURL)
            .addParam("latlng", sb.toString())
            .addParam("language", LANGUAGE)
            .addParam("sensor", "true")
            .get();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return result;
        }

        return result;
    }
}
