// Stand-in for the weibo client's request settings: keeps the authorization header kind.
package cn.net.torsalix.android.api.weibo;

public class Utility {

	private static Oauth2AccessTokenHeader authorization;

	public static void setAuthorization(Oauth2AccessTokenHeader header) {
		authorization = header;
	}
}
