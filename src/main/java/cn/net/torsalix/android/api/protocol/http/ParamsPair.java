/*
 * A BasicNameValuePair under its own type; it adds nothing to the name and value.
 */
package cn.net.torsalix.android.api.protocol.http;

import org.apache.http.message.BasicNameValuePair;

/**
 * One request parameter.
 */
public class ParamsPair extends BasicNameValuePair {

	private static final long serialVersionUID = 1L;

	public ParamsPair(String name, String value) {
		super(name, value);
	}
}
