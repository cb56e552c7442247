package cn.net.torsalix.android.api.common;

/**
 * Connection settings, read from BaseConstant.
 */
public class SystemConfig {

	public static String getUrl() {
		return BaseConstant.URL;
	}

	public static String getLeziyouUrl() {
		return BaseConstant.LEZIYOU_URL;
	}

	public static boolean DEBUG() {
		return BaseConstant.DEBUG;
	}

	/**
	 * The socket host is a fixed IP; the system property zhangwu.socket.address overrides it.
	 */
	public static String getAddress() {
		return System.getProperty("zhangwu.socket.address", BaseConstant.ADDRESS_STRING);
	}

	public static int getPort() {
		return Integer.parseInt(BaseConstant.PORT_STRING);
	}
}
