package cn.net.torsalix.android.api.domain;

import java.io.Serializable;

/**
 * Common base of the plain beans.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
