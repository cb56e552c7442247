/*
 * Shows a piece of content in a WebView on a detail screen. setContent renders an HTML string and
 * setUrl loads a page, while showData does nothing, so content arrives only through these two
 * setters.
 */
package cn.com.zalvidor.android.LeziyouNew.extra;

import android.view.View;
import android.webkit.WebView;

import cn.com.zalvidor.android.LeziyouNew.activity.SimpleDetailActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.zhangwu.R;

/**
 * @Description  简单内容显示页
 */
public class SimpleIntro extends
		FunctionView<SimpleDetailActivity> {

	private static final long serialVersionUID = 1L;
	/**内容显示*/
	private WebView intro;
	public SimpleIntro(SimpleDetailActivity a) {
		super(a);
		view=a.getLayoutInflater().inflate(R.layout.simple_detail, null);
		a.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) throws Exception {
		
	}

	@Override
	public void initView(View view) {
		intro=(WebView) view.findViewById(R.id.txt_content);
	}
	public void setContent(String content){
		if(!AppMethod.isEmpty(content)){
			// The HTML is loaded with no base URL as UTF-8 text. A null or empty string is ignored
			// and leaves the previous page showing.
			intro.loadDataWithBaseURL(null, content, "text/html","utf-8", null);
		}
	}
	public void setUrl(String url){
		if(!AppMethod.isEmpty(url)){
			// Empty URLs are skipped in the same way, so earlier content stays.
			intro.loadUrl(url);
		}
	}

}
