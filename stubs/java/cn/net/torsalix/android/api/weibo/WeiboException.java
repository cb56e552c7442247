// Stand-in for the weibo client's service error; the message is the service's error text.
package cn.net.torsalix.android.api.weibo;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
