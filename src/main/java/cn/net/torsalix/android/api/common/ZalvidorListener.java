package cn.net.torsalix.android.api.common;

/**
 * Callbacks of a service call; BaseService's handler picks one by the result code.
 */
public interface ZalvidorListener {

	public void onNetWorkComplete(String method, Object result);

	public void onDbComplete(String method, Object result);

	public void onException(Exception e);

	public void onError(Exception e);

	public void onCancel();
}
