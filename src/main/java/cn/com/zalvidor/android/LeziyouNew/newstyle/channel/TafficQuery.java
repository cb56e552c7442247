/*
 * Shows a web page in the load_web WebView of the inherited view, with JavaScript enabled, loading
 * whatever URL is passed to showData.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.channel;

import android.view.View;
import android.webkit.WebView;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.zhangwu.R;

public class TafficQuery extends FunctionView<BaseActivity>{

	private static final long serialVersionUID = 196L;

	private WebView webView;
	
	public TafficQuery(BaseActivity act) {
		super(act);
		initView(view);
	}

	@Override
	public void initView(View view) {
		
		webView = (WebView) view.findViewById(R.id.load_web);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public <T> void showData(T... t) {
		// The first argument must be a String URL.
		String url = (String) t[0];
		webView.loadUrl(url);
	}

}
