/*
 * Turns an x/y/z tile address into an asset file name and checks whether that name is in the app's
 * root asset listing. setContext must run first, because it caches the listing that isExit
 * searches; before that, or if listing fails, isExit returns false.
 */
package org.osmdroid.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;

public class GetTdMapTile implements OpenStreetMapTileProviderConstants {

	private static final String TAG = "GetTdMapTile";

	private static Context context;

	private static List<String> list;

	public static String getFileName(int x, int y, int z) {
		int cx_tmp;
		int cx_tmp_beibiao;
		int cy_tmp_beibiao;

		String mapTile = "";

		// 16 -->1 17 -->2 18 -->3
		if (z >= 16 && z <= 18) {
			// 重新定义级数 从1开始
			cx_tmp = z - 16 + 1;

			// The offsets are used as they stand at zoom 18 and halve per level below it; e.g.
			// z=17 gives 109043 and 53746 (107493/2 truncated), with level 2 in the name.
			cx_tmp_beibiao = (int) (218086 * Math.pow(2, z - 18));
			cy_tmp_beibiao = (int) (107493 * Math.pow(2, z - 18));

			Log.w("isContain .", cx_tmp_beibiao + "-" + cy_tmp_beibiao);

			mapTile = String.format("map_zhangwu_%d_%d,%d.jpg", cx_tmp, x
					- cx_tmp_beibiao, y - cy_tmp_beibiao);
			Log.w("mapTile", mapTile);
		}

		// Zooms outside 16–18 return the empty string.
		return mapTile;
	}
	
	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		GetTdMapTile.context = context;
		String[] strings;
		try {
			strings = context.getResources().getAssets().list("");
			list = Arrays.asList(strings);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isExit(String name) {

		if (list != null) {
			Log.w("name", name);

			if (list.contains(name)) {
				return true;
			}
		}
		return false;
	}
}
