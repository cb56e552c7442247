package cn.com.zalvidor.android.LeziyouNew.service;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener that keeps what a service hands it ("net", "db" or "ex", the name, the value, and
 * whether it came on the main thread); the waits run the main looper, as Robolectric needs.
 */
class Calls implements ZalvidorListener {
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
	Object[] await(String kind, int n) {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			int seen = 0;
			for (Object[] call : got) {
				if (call[0].equals(kind) && ++seen == n) {
					return call;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("no " + kind + " callback #" + n + "; got " + got.size() + " others");
		return null;
	}

	Object net() {
		return await("net", 1)[2];
	}

	Object db() {
		return await("db", 1)[2];
	}
}
