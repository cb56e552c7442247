/*
 * Checks how HttpProtocol builds and sends a GET, against a local HttpServer on a free port that
 * records the raw path and query of the last request. The server answers status 1 with code 200
 * only when the path contains user!login. Every other path gets status 0 with code 500, so login
 * calls succeed and other methods exercise the non-200 branch.
 */
package cn.net.torsalix.android.api.protocol.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.net.torsalix.android.api.common.AppMethod;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpProtocolTest {

	private HttpServer server;
	private String base;
	/**
	 * Volatile because the server's handler thread writes these fields and the test thread reads
	 * them after get() returns.
	 */
	private volatile String seenPath;
	private volatile String seenQuery;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws java.io.IOException {
				seenPath = ex.getRequestURI().getRawPath();
				seenQuery = ex.getRequestURI().getRawQuery();
				boolean ok = seenPath.contains("user!login");
				byte[] body = (ok ? "{\"status\":1}" : "{\"status\":0}").getBytes("UTF-8");
				ex.sendResponseHeaders(ok ? 200 : 500, body.length);
				OutputStream out = ex.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getSendsServiceMethodParamsInOrderAndSignature() {
		HttpProtocol protocol = new HttpProtocol();
		protocol.setUrl(base);
		protocol.setService("user").setMethod("login");
		protocol.addParam("name", "张 三").addParam("skipped", 5).addParam("phone", "138");

		JSONObject result = protocol.get();

		assertEquals(1, result.getIntValue("status"));
		assertEquals("/api/v1/user!login.action", seenPath);
		String[] params = seenQuery.split("&");
		// Five entries: the parameter added with a number value is not sent, and appId, timestamp
		// and signature follow the two string parameters in that order.
		assertEquals(5, params.length);
		// The value's UTF-8 bytes are percent-encoded, and the space becomes %20 rather than +.
		assertEquals("name=%E5%BC%A0%20%E4%B8%89", params[0]);
		assertEquals("phone=138", params[1]);
		assertEquals("appId=YOUR_APP_ID", params[2]);
		String seconds = params[3].substring("timestamp=".length());
		// The timestamp is in seconds and must lie within five of the test's own clock.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(seconds)) <= 5);
		// The expected signature is MD5 of app id plus upper-cased service!method plus MD5 of sign
		// key and timestamp. It is recomputed here from the timestamp actually sent.
		String sign = AppMethod.getMD5Str("YOUR_APP_ID" + "USER!LOGIN" + AppMethod.getMD5Str("YOUR_SIGN_KEY" + seconds));
		assertEquals("signature=" + sign, params[4]);
		assertEquals(32, sign.length());
		// getMD5Str yields 32 lowercase hex characters.
		assertEquals(sign.toLowerCase(), sign);
	}

	@Test
	public void getEscapesDelimitersInValues() {
		HttpProtocol protocol = new HttpProtocol();
		protocol.setUrl(base);
		protocol.setService("user").setMethod("login");
		protocol.addParam("content", "a&b=c+d #1");

		protocol.get();

		// &, =, + and # in a value are percent-encoded, and the space becomes %20, so the value
		// cannot split the query.
		assertEquals("content=a%26b%3Dc%2Bd%20%231", seenQuery.split("&")[0]);
	}

	@Test
	public void getGivesNullOnNon200() {
		HttpProtocol protocol = new HttpProtocol();
		protocol.setUrl(base);
		protocol.setService("user").setMethod("logout");

		// logout gets a 500, for which get() returns null; the recorded path still shows the
		// request went out.
		assertNull(protocol.get());
		assertEquals("/api/v1/user!logout.action", seenPath);
	}
}
