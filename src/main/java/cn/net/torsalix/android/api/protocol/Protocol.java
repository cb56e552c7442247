/*
 * Base for a request to a remote service: the constructor takes the base address from
 * SystemConfig, chained setters fill in service and method, and subclasses collect parameters
 * through addParam and send them when get is called.
 */
package cn.net.torsalix.android.api.protocol;

import cn.net.torsalix.android.api.common.SystemConfig;
import cn.net.torsalix.android.api.common.ZalvidorException;

import com.alibaba.fastjson.JSONObject;

public abstract class Protocol {

	protected String url = null;

	protected String service;

	protected String method;

	public Protocol() {
		this.url = SystemConfig.getUrl();
	}

	public Protocol setService(String service) {
		this.service = service;
		return this;
	}

	public Protocol setMethod(String method) {
		this.method = method;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public Protocol setUrl(String url) {
		this.url = url;
		return this;
	}

	/**
	 * Names the two transports, HTTP and socket, that the subclasses below implement.
	 */
	public static enum ProtocolType {
		HTTP, SOCKET
	}

	public abstract Protocol addParam(String key, Object value);

	public abstract JSONObject get() throws ZalvidorException;
}
