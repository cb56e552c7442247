// Stand-in for the Baidu social SDK's failure.
package com.baidu.cloudsdk;

public class BaiduException extends Exception {

	private static final long serialVersionUID = 1L;

	public BaiduException(String message) {
		super(message);
	}
}
