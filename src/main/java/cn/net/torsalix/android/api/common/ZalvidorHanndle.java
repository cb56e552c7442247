package cn.net.torsalix.android.api.common;

import android.os.Handler;

/**
 * Handler of one service call; it keeps the method name for the callbacks.
 */
public class ZalvidorHanndle extends Handler {

	protected String method;

	public ZalvidorHanndle(String method) {
		this.method = method;
	}

	public boolean sendMessage(int what, Object obj) {
		return sendMessage(obtainMessage(what, obj));
	}
}
