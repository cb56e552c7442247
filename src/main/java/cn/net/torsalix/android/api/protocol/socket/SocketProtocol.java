/*
 * Sends one request over a new TCP connection opened with Apache MINA and reads back a single line
 * parsed as JSON. get packs service, method and the parameter map into a JSON object, then
 * connects, writes it, waits for the reply and closes the connector in a finally block. connect,
 * write and close share the connector and session fields, so they must run in that order within
 * one call.
 */
package cn.net.torsalix.android.api.protocol.socket;

import cn.net.torsalix.android.api.common.SystemConfig;
import cn.net.torsalix.android.api.common.ZalvidorException;
import cn.net.torsalix.android.api.protocol.Protocol;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.LineDelimiter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class SocketProtocol extends Protocol {

	/**
	 * Keys are unique, so adding a key again replaces its value; HashMap defines no iteration
	 * order, so the order of the PARAMS array is not fixed.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	private boolean connect() throws ZalvidorException {
		connector = new NioSocketConnector();
		connector.setConnectTimeoutMillis(3000);// 设置超时时间3S
		SocketSessionConfig cfg = connector.getSessionConfig();// 得到session配置器
		cfg.setUseReadOperation(true);// 用于保证在多线程环境下Session.read()取到正确数据

		DefaultIoFilterChainBuilder filterChain = connector.getFilterChain();// 得到默认的filter链
		// 采用行分隔协议 解码器
		TextLineCodecFactory lineCodec = new TextLineCodecFactory(Charset.forName("UTF-8"), LineDelimiter.WINDOWS.getValue(), LineDelimiter.WINDOWS.getValue());
		// Limit of 2 MiB for one line, the same for replies and requests.
		lineCodec.setDecoderMaxLineLength(1024 * 1024 * 2);// 设置解码器的单行最大值,字节数
		lineCodec.setEncoderMaxLineLength(1024 * 1024 * 2);// 设置编译码的单行最大值,字节数
		filterChain.addLast("codec", new ProtocolCodecFilter(lineCodec));// 加入解码器
		// 加入发送 接受线程池
		filterChain.addLast("exceutor", new ExecutorFilter(Executors.newCachedThreadPool()));
		future = connector.connect(new InetSocketAddress(SystemConfig.getAddress(), SystemConfig.getPort()));// 发起连接，返回一个连接future
		// Blocks until the attempt ends; the 3 s connect timeout set above bounds this wait.
		future.awaitUninterruptibly();
		session = future.getSession();// 得到session
		// Always returns true; no failure result is reported from here.
		return true;
	}

	/**
	 * 发送数据并拿取返回值，如果发送失败或者取返回值失败则返回null
	 */
	private Object write(JSONObject request) {
		if (session != null) {
			// The codec writes the JSON text as one line ending in CRLF; the write is awaited
			// before the read starts.
			session.write(request.toString()).awaitUninterruptibly();
			ReadFuture readFuture = session.read();
			// Waits at most 30 s for one reply line; on timeout the method returns null.
			if (readFuture.awaitUninterruptibly(30000L, TimeUnit.MILLISECONDS))
				return readFuture.getMessage();
		}
		return null;
	}

	private boolean close() {
		boolean closed = false;
		try {
			if (session != null) {
				// Waits up to one second for the session to close, then disposes the connector;
				// the result is true only when a session existed.
				session.getCloseFuture().awaitUninterruptibly(1000);// 等待连接断开
				connector.dispose();
				closed = true;
			} else if (connector != null) {
				connector.dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return closed;
	}

	private ConnectFuture future;
	private SocketConnector connector;
	private IoSession session;

	@Override
	public Protocol addParam(String key, Object value) {
		// Values are cast to String, so a value of any other non-null type throws
		// ClassCastException.
		params.put(key, (String) value);
		return this;
	}

	@Override
	public JSONObject get() throws ZalvidorException {
		// For service "user", method "login" and one parameter id=7, this sends an object with
		// SERVICE "user", METHOD "login" and PARAMS [{"id":"7"}].
		JSONObject sendObj = new JSONObject();
		sendObj.put("SERVICE", service);
		sendObj.put("METHOD", method);
		JSONArray arr = new JSONArray();
		for (String key : params.keySet()) {
			JSONObject pair = new JSONObject();
			pair.put(key, params.get(key));
			arr.add(pair);
		}
		sendObj.put("PARAMS", arr);
		JSONObject result;
		try {
			connect();
			result = JSONObject.parseObject((String) write(sendObj));
		} finally {
			// Runs even when connecting, writing or parsing throws, so the connector is disposed
			// every time.
			close();
		}
		return result;
	}

}
