/*
 * Wraps a JavaScript-enabled WebView found in the inherited view. showData loads its first
 * argument as a URL.
 */
package cn.com.zalvidor.android.LeziyouNew.channel;

import android.view.View;
import android.webkit.WebView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.zhangwu.R;

public class TafficQuery extends FunctionView<BaseActivity> {

	private static final long serialVersionUID = 196L;
	private WebView webView;

	public TafficQuery(BaseActivity activity) {
		super(activity);
		initView(view);
	}

	@Override
	public void initView(View v) {
		webView = (WebView) v.findViewById(R.id.load_web);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public <T> void showData(T... url) {
		// The first argument must be a String URL, since it is cast directly.
		webView.loadUrl((String)url[0]);
	} 
}
