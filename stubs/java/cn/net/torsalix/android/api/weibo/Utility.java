// Stand-in for the weibo client's request settings; the requests carry their token in the URL,
// so the authorization header kind set here changes nothing.
package cn.net.torsalix.android.api.weibo;

public class Utility {

	public static void setAuthorization(Oauth2AccessTokenHeader header) {
	}
}
