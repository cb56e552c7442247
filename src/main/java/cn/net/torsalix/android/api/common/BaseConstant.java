/*
 * Holds shared constants: message codes for network, database and exception outcomes, server base
 * paths for release and test setups, application identifiers, and a debug flag.
 */
package cn.net.torsalix.android.api.common;

/**
 * 类名称：BaseConstant
 */
public class BaseConstant {
	  /**
	   * The message codes are grouped by hundreds in hex: 0x1xx for network results, 0x2xx for
	   * database results and 0x3xx for exceptions, so each outcome is distinct.
	   */
	  public static final int MSG_NET_DATA_SUCCESS=0X100;
	  public static final int MSG_NET_DATA_FAIL=0X101;
	  public static final int MSG_DB_DATA_SUCCESS=0X201;
	  public static final int MSG_DB_DATA_FAIL=0X202;
	  public static final int MSG_EXCEPITON=0x301;
	 //=================开发正式时的路径==============================================================
	  public static final String BASEURL ="";
	  /**
	   * 上线的接口地址
	   */
	  public static final String URL ="http://www.app-server.example/api/v1/";
	  public static final String RES_URL ="http://www.app-server.example/";
	  public static final String APPCODE="YOUR_APP_CODE";
	  public static final String APPID="YOUR_APP_ID";
	//=================测试的路径==============================================================	 
	  public static final String ADDRESS_STRING ="192.168.18.88";
	  public static final String PORT_STRING = "9123";
	  public static final String WANG_URL ="http://192.168.18.152:8080/api/v1/";
	  
	  public static final String LEZIYOU_URL = "http://api.travel-api.example/api/";
	//=================开发正式时的路径==============================================================
	public static final String LI_URL="http://pub-web.travel-api.example/travel-web-new/api/v1/";
	public static  final String LI_RES_URL="http://pub-web.travel-api.example/travel-web-new/";
	//=================测试的路径==============================================================
		  public static final String SHANGHU_TEST ="http://192.168.18.134:9080/api/v1/";
		  
		  /**
		   * This flag is a boxed Boolean, unlike the primitive DEBUG in BuildConfig, and reading
		   * it where a boolean is expected unboxes it.
		   */
		  public static final Boolean DEBUG=false;
}
