/*
 * Shows a static "about us" page: the constructor inflates the shared detail layout and makes it
 * the activity's content, runs the base setup and then initView, which hides the image and renders
 * a fixed HTML string in the WebView.
 */
package cn.com.zalvidor.android.LeziyouNew.setting;

import android.view.View;
import android.webkit.WebView;

import cn.com.zalvidor.android.LeziyouNew.activity.AboutUsActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.zhangwu.R;

public class AboutUs extends FunctionView<AboutUsActivity> {

	private static final long serialVersionUID = 66L;
	private WebView content;

	public AboutUs(AboutUsActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.simple_detail,
				null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@Override
	public <T> void showData(T... t) {

	}

	@Override
	public void initView(View view) {
		setTitle("关于我们");
		view.findViewById(R.id.img).setVisibility(View.GONE);
		content = (WebView) view.findViewById(R.id.txt_content);
		content.setPadding(15, 0, 0, 0);
		// A null base URL and history URL load the inline string directly as UTF-8 HTML.
		content.loadDataWithBaseURL(null, "我们都是好孩子", "text/html", "utf-8", null);
	}

}
