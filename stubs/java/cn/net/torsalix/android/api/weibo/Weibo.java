// Stand-in for the weibo client's entry point. Its service is the backend replacement: SERVER is
// the app's official-weibo API base.
package cn.net.torsalix.android.api.weibo;

public class Weibo {

	public static final String APP_KEY = "zhangwu_app_key";
	public static final String APP_SECRET = "zhangwu_app_secret";
	public static final String SERVER = "http://www.app-host.example/api/v1/";
}
