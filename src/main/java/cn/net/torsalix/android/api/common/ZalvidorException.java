package cn.net.torsalix.android.api.common;

/**
 * A failed remote call.
 */
public class ZalvidorException extends Exception {

	private static final long serialVersionUID = 1L;
}
