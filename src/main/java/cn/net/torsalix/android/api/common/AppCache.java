package cn.net.torsalix.android.api.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The one process-wide store; its subclasses add no store of their own.
 */
public class AppCache {

	private static final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

	public static Object get(String key) {
		return cache.get(key);
	}

	public static void put(String key, Object value) {
		cache.put(key, value);
	}

	public static Object remove(String key) {
		return cache.remove(key);
	}
}
