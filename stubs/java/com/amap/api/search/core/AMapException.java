// Stand-in for AMap search's checked failure.
package com.amap.api.search.core;

public class AMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public AMapException(String message) {
		super(message);
	}
}
