package cn.com.zalvidor.android.LeziyouNew.service;

import android.os.Looper;

import cn.com.zalvidor.android.LeziyouNew.AppTestSupport;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener that keeps what a service hands it ("net", "db" or "ex", the name, the value, and
 * whether it came on the main thread); the waits run the main looper, as Robolectric needs.
 */
public class Calls implements ZalvidorListener {
	final List<Object[]> got = new CopyOnWriteArrayList<Object[]>();

	public void onNetWorkComplete(String method, Object result) {
		add("net", method, result);
	}

	public void onDbComplete(String method, Object result) {
		add("db", method, result);
	}

	public void onException(Exception e) {
		add("ex", null, e);
	}

	public void onError(Exception e) {
		add("error", null, e);
	}

	public void onCancel() {
	}

	private void add(String kind, String method, Object value) {
		got.add(new Object[] { kind, method, value, Looper.myLooper() == Looper.getMainLooper() });
	}

	/** The n-th callback of a kind (1-based), once it has arrived. */
	Object[] await(final String kind, final int n) {
		final Object[][] call = new Object[1][];
		AppTestSupport.idleUntil(kind + " callback #" + n, () -> (call[0] = nth(kind, n)) != null);
		return call[0];
	}

	private Object[] nth(String kind, int n) {
		int seen = 0;
		for (Object[] call : got) {
			if (call[0].equals(kind) && ++seen == n) {
				return call;
			}
		}
		return null;
	}

	public Object net() {
		return await("net", 1)[2];
	}

	Object db() {
		return await("db", 1)[2];
	}
}
