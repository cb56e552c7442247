// Stand-in for the weibo client's request runner. Requests go to the backend replacement (a URL
// under Weibo.SERVER) on a worker thread; the answer reaches the listener on the main thread. An
// answer whose JSON carries "error" is a service error.
package cn.net.torsalix.android.api.weibo;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncWeiboRunner {

	public interface RequestListener {
		void onComplete(String response);

		void onIOException(IOException e);

		void onError(WeiboException e);
	}

	/** httpMethod is "GET" or "POST"; params travel in the URL's query. */
	public static void request(final String url, final String httpMethod,
			final RequestListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String response = send(url, httpMethod);
					final String error = errorOf(response);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (error == null) {
								listener.onComplete(response);
							} else {
								listener.onError(new WeiboException(error));
							}
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onIOException(e);
						}
					});
				}
			}
		}).start();
	}

	private static String send(String url, String httpMethod) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(httpMethod);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	private static String errorOf(String response) {
		try {
			JSONObject json = JSON.parseObject(response);
			return json == null ? "empty answer" : json.getString("error");
		} catch (RuntimeException e) {
			return "unreadable answer: " + response;
		}
	}
}
