// Stand-in for the weibo client's OAuth2 authorization header kind.
package cn.net.torsalix.android.api.weibo;

public class Oauth2AccessTokenHeader {
}
