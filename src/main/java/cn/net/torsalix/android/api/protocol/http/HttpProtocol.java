/*
 * Sends a request over HTTP with Apache HttpClient and parses the reply body as a JSON object.
 * Callers set service and method, add string parameters or files through addParam or addFile, then
 * call get or post. Both build the URL as base + service + "!" + method + ".action", add appId
 * and, outside debug mode, a timestamp and an MD5 signature, and append the string parameters as a
 * query string; only post also attaches the files as a multipart body. The params and files lists
 * are instance state, so every value added stays there for later calls on the same object.
 */
package cn.net.torsalix.android.api.protocol.http;

import cn.net.torsalix.android.api.common.AppMethod;
import cn.net.torsalix.android.api.common.BaseConstant;
import cn.net.torsalix.android.api.common.SystemConfig;
import cn.net.torsalix.android.api.protocol.Protocol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpProtocol extends Protocol {

	/**
	 * Only this status makes get or post read and parse the body; any other status leaves the
	 * result null.
	 */
	static final int HTTP_RES_SUCESS_STATUS = 200;

	static final String USER_AGENT = "Mozilla/4.5";

	static final String TAG = HttpProtocol.class.getName();

	static String CHARSET = "UTF-8";

	// 服务端分配的应用标识与签名密钥
	private static final String APP_ID = "YOUR_APP_ID";

	private static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/**
	 * String parameters, kept in insertion order and sent in the query string by both get and
	 * post.
	 */
	private List<ParamsPair> params = new ArrayList<ParamsPair>();

	/**
	 * Files for the multipart body; only post sends them.
	 */
	private List<UploadFile> files = new ArrayList<UploadFile>();

	private HttpParams httpParams = new BasicHttpParams();

	/**
	 * @param httpParams
	 *            the httpParams to set
	 */
	public void setHttpParams(HttpParams httpParams) {
		this.httpParams = httpParams;
	}

	/**
	 * @return the httpParams
	 */
	public HttpParams getHttpParams() {
		// Sets both timeouts to 20000 ms and turns on the stale-connection check on each call, on
		// whichever params object is current, including one passed to setHttpParams.
		httpParams.setIntParameter("http.socket.timeout", 20000).setIntParameter("http.connection.timeout", 20000)
				.setBooleanParameter("http.connection.stalecheck", true);
		return httpParams;
	}

	/**
	 * @param params
	 *            the params to set
	 */
	public void setParams(List<ParamsPair> params) {
		this.params = params;
	}

	/**
	 * @return the params
	 */
	public List<ParamsPair> getParams() {
		return params;
	}

	/**
	 * Returns null when no file was added, so post then sends no multipart body.
	 */
	public MultipartEntity getMultipartEntity() {
		if (!files.isEmpty()) {
			MultipartEntity entity = new MultipartEntity();
			for (UploadFile up : files) {
				entity.addPart(up.getName(), up);
			}
			return entity;
		} else {
			return null;
		}
	}

	/**
	 * @param files
	 *            the files to set
	 */
	public void setFiles(List<UploadFile> files) {
		this.files = files;
	}

	/**
	 * @return the files
	 */
	public List<UploadFile> getFiles() {
		return files;
	}

	/**
	 * 使用POST方式发送请求
	 */
	public JSONObject post() {

		JSONObject result = null;
		long sT = System.currentTimeMillis();
		String url = null;
		if (service != null && method != null) {
			// With service "user" and method "login" this gives base + "user!login.action"; if
			// either name is null the base URL is used alone.
			url = new StringBuilder(String.valueOf(getUrl())).append(service).append("!").append(method).append(".action").toString();
		} else {
			url = getUrl();
		}
		/* 生成GET方式参数始 */
		String pm = "";
		// Signing needs both names to be non-blank, while the URL step above only checks for null.
		if (service != null && !service.trim().equals("") && method != null && !method.trim().equals("")) {
			addParam("appId", APP_ID);
			if (!BaseConstant.DEBUG) {
				// Unix time in seconds; it is both hashed and sent, so the server can rebuild the
				// same hash.
				long idtimestamp = System.currentTimeMillis() / 1000;
				addParam("timestamp", String.valueOf(idtimestamp));
				StringBuffer sb = new StringBuffer();
				// Signed text is the app id, the upper-cased service, "!", the upper-cased method,
				// then the MD5 of the sign key followed by the timestamp; the MD5 of that whole
				// text becomes the signature.
				sb.append(APP_ID).append(service.toUpperCase()).append("!").append(method.toUpperCase()).append(AppMethod.getMD5Str(SIGN_KEY + idtimestamp));
				String req = AppMethod.getMD5Str(sb.toString());
				try {
					addParam("signature", URLEncoder.encode(req,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		if (!getParams().isEmpty()) {
			for (ParamsPair np : getParams()) {
				// Each pair adds "&name=value"; a null name or value is written as the text "null"
				// through String.valueOf.
				pm = new StringBuilder(pm).append("&").append(encodeParam(String.valueOf(np.getName()))).append("=").append(encodeParam(String.valueOf(np.getValue()))).toString();
			}
			if(!pm.isEmpty()){
				// The leading "&" becomes "?", giving "?a=1&b=2". Each name and value has
				// already been escaped as it was appended.
				pm = pm.replaceFirst("&", "?");
			}
		}
		url = new StringBuilder(String.valueOf(url)).append(pm).toString();
		/* 生成GET方式参数终 */
		/* 采用POST */
		HttpPost httpPost = new HttpPost(url);
		HttpResponse httpResponse = null;
		UrlEncodedFormEntity urlEncodedFormEntity = null;
		int statusCode = 0;
		try {
			try {
				httpPost.setParams(getHttpParams());
				
				httpPost.setHeader("User-Agent", USER_AGENT);
				urlEncodedFormEntity = new UrlEncodedFormEntity(getParams(), CHARSET);
				httpPost.setEntity(urlEncodedFormEntity);
				httpPost.setEntity(getMultipartEntity());
				DefaultHttpClient httpClient = new DefaultHttpClient();
				// A new client is made for each call; the body is read in full before the finally
				// block aborts the request.
				httpResponse = httpClient.execute(httpPost);
				statusCode = httpResponse.getStatusLine().getStatusCode();
				// On any other status the body is not read and result stays null.
				if (statusCode == HTTP_RES_SUCESS_STATUS) {
					HttpEntity resEntity = httpResponse.getEntity();
					String response = EntityUtils.toString(resEntity);
					if (SystemConfig.DEBUG()) {
						AppMethod.Log(new StringBuilder("Response:").append(response).toString());
					}
					result = JSON.parseObject(response);
				}
			} catch (Exception e) {
				// Network, status and JSON parse errors are logged and swallowed, so the caller
				// only sees a null result.
				AppMethod.Log("error:" + e.getMessage());
			}
		} finally {
			// Runs on success and failure alike, releasing the request after the body has been
			// consumed.
			httpPost.abort();
		}
		long eT = System.currentTimeMillis();
		if (SystemConfig.DEBUG()) {
			// Logged after every call, failed ones included, with the elapsed time in
			// milliseconds.
			AppMethod.Log(MessageFormat.format("SUCCESS! METHOD=[{0}],URL=[{1}],STATUS=[{2}],TAKE=[{3}]", new StringBuilder(TAG).append(".post").toString(), url, statusCode,
					(eT - sT)));
		}
		return result;
	}

	@Override
	public JSONObject get() {
		JSONObject result = null;
		long sT = System.currentTimeMillis();
		String url = null;
		if (service != null && method != null) {
			url = new StringBuilder(String.valueOf(getUrl())).append(service).append("!").append(method).append(".action").toString();
		} else {
			url = getUrl();
		}
		String pm = "";
		if (service != null && !service.trim().equals("") && method != null && !method.trim().equals("")) {
			addParam("appId", APP_ID);
			if (!BaseConstant.DEBUG) {
				long idtimestamp = System.currentTimeMillis() / 1000;
				addParam("timestamp", String.valueOf(idtimestamp));
				StringBuffer sb = new StringBuffer();
				sb.append(APP_ID).append(service.toUpperCase()).append("!").append(method.toUpperCase()).append(AppMethod.getMD5Str(SIGN_KEY + idtimestamp));
				String req = AppMethod.getMD5Str(sb.toString());
				try {
					addParam("signature", URLEncoder.encode(req,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		if (getParams().size() > 0) {
			for (ParamsPair np : getParams()) {
					pm = new StringBuilder(pm).append("&").append(encodeParam(String.valueOf(np.getName()))).append("=").append(encodeParam(String.valueOf(np.getValue()))).toString();
			}
			if (getParams().size() > 0) {
				pm = pm.replaceFirst("&", "?");
			}
		}
		url = new StringBuilder(String.valueOf(url)).append(pm).toString();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse httpResponse = null;
		int statusCode = 0;
		try {
			try {
				httpGet.setParams(getHttpParams());
				httpGet.setHeader("User-Agent", USER_AGENT);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				httpResponse = httpClient.execute(httpGet);
				statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode == HTTP_RES_SUCESS_STATUS) {
					HttpEntity resEntity = httpResponse.getEntity();
					String response = EntityUtils.toString(resEntity);
					AppMethod.Log(new StringBuilder("Response:").append(response).toString());
					result = JSON.parseObject(response);
				}
			} catch (Exception e) {
				AppMethod.Log("error:" + e.getMessage());
			}
		} finally {
			httpGet.abort();
		}
		long eT = System.currentTimeMillis();
		AppMethod.Log(MessageFormat.format("SUCCESS! METHOD=[{0}],URL=[{1}],STATUS=[{2}],TAKE=[{3}]", new StringBuilder(TAG).append(".get").toString(), url, statusCode, (eT - sT)));
		return result;
	}

	@Override
	public Protocol addParam(String key, Object value) {
		// A File goes to the upload list and a String to the parameter list; any other value, null
		// included, is dropped without an error.
		if (value instanceof File) {
			getFiles().add(new UploadFile(key, (File) value));
		} else if (value instanceof String) {
			getParams().add(new ParamsPair(key, (String) value));
		}
		return this;
	}

	public void addFile(String name, File file, String filename, String mimeType, String charset) {
		getFiles().add(new UploadFile(name, file, filename, mimeType, charset));
	}

	public void addFile(String name, File file) {
		getFiles().add(new UploadFile(name, file));
	}

	public void addFile(String name, File file, String mimeType) {
		// This overload passes no file name, only the MIME type and the default UTF-8 charset.
		getFiles().add(new UploadFile(name, file, mimeType, CHARSET));
	}

	public void addFile(String name, File file, String filename, String mimeType) {
		getFiles().add(new UploadFile(name, file, filename, mimeType, CHARSET));
	}

	public void addFile(UploadFile uploadFile) {
		getFiles().add(uploadFile);
	}

	/**
	 * Form-encodes one name or value as UTF-8; if the charset is unsupported the text is returned
	 * unescaped.
	 */
	private static String encodeParam(String s) {
		try {
			// A space goes as %20: the server keeps "+" as it is.
			return URLEncoder.encode(s, CHARSET).replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

}
