// Stand-in for the weibo client's access token: keeps the token the requests carry.
package cn.net.torsalix.android.api.weibo;

public class AccessToken {

	private final String token;

	public AccessToken(String token, String secret) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setExpiresIn(String expiresIn) {
	}
}
