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

	/**
	 * The hotel calls' base is a fixed IP; the system property zhangwu.hotel.url overrides it.
	 */
	public static String getHotelUrl() {
		return System.getProperty("zhangwu.hotel.url", "http://192.168.18.149:8080/api/v1/");
	}

	public static int getPort() {
		return Integer.parseInt(BaseConstant.PORT_STRING);
	}
}
