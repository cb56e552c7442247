/*
 * Shows a Doc's title and HTML content in a WebView and turns taps on images and video blocks
 * inside that content into native screens. Whenever a page finishes loading, MyWebViewClient runs
 * injected JavaScript that attaches onclick handlers. Those handlers call back through the
 * JavascriptInterface registered as imagelistner, which opens a photo viewer or the system video
 * player. Data arrives through showData or bindChannel, and release destroys the WebView; after
 * that, bindChannel only sets the title.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.ChannelInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.activity.PhotoViewPagerActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;

/**
 * 频道小语、门票详情
 * 
 */
public class ChannelInfo extends FunctionView<ChannelInfoActivity> implements
		AdapterView.OnItemSelectedListener {

	private TextView title;
	private WebView txtContent;

	public ChannelInfo(ChannelInfoActivity act) {
		super(act);
		// The view is inflated and made the activity content here, before initCommenView and
		// initView look up children in it.
		view = act.getLayoutInflater().inflate(R.layout.channel_info, null);
		act.setContentView(view);
		initCommenView();
		initView(view);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void initView(View view) {

		title = (TextView) view.findViewById(R.id.tv_title);
		txtContent = (WebView) view.findViewById(R.id.content_id);
		txtContent.getSettings().setJavaScriptEnabled(true);
		// The name imagelistner must match window.imagelistner in the injected script, or the
		// clicks find no handler.
		txtContent.addJavascriptInterface(new JavascriptInterface(activity),
				"imagelistner");
		txtContent.setWebViewClient(new MyWebViewClient());

	}

	/**
	 * 绑定数据
	 * 
	 * @param channel
	 */
	public void bindChannel(Doc channel) {
		if (channel != null) {
			title.setText(channel.getTitle());
			if (txtContent != null) {
				// With a null base URL the content is loaded as about:blank, so relative links
				// inside it have nothing to resolve against.
				txtContent.loadDataWithBaseURL(null, channel.getContent(),
						"text/html", "UTF-8", null);
			}
		}
	}

	/**
	 * 打开图片
	 * 
	 * @param imgPath
	 */
	private void openInPhotoViewPager(String imgPath) {
		String[] strings = { imgPath };
		Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
		// The tapped picture is sent as a one-element array under the imgs key.
		intent.putExtra("imgs", strings);
		activity.startActivity(intent);

	}

	/**
	 * 打开视频
	 * 
	 * @param vedioPath
	 */
	private void openInVedio(String vedioPath) {
		StartSystemActivity.playVedio(activity, vedioPath);
	}

	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			// The first argument must be a Doc; a null first element is ignored.
			Doc channel = (Doc) t[0];
			if (channel != null) {
				bindChannel(channel);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * 在退出时，关闭链接
	 */
	public void release() {
		if (txtContent != null) {
			// Child views are removed before destroy, and the field is set to null so that later
			// bindChannel calls skip the WebView.
			txtContent.removeAllViews();
			txtContent.destroy();
			txtContent = null;
		}
	}

	// 监听图片 ，和视频
	private void addImageClickListner() {
		// 注入js，遍历objs中的节点并添加onclick函数，点击时调用本地接口传递url
		StringBuffer sb = new StringBuffer();

		// Selects every img and every element with class doc_vedio. An element whose class
		// attribute is exactly doc_vedio passes its url attribute to openVedio; any other match
		// passes its src to openImage.
		sb.append("javascript:(function()").append("{")
				.append("var objs = document.querySelectorAll(\"img,.doc_vedio\");")
				.append("for(var i=0;i<objs.length;i++)  ").append("  {")
				.append("   objs[i].onclick=function()  ").append("     {")
				.append("        if(this.className=='doc_vedio'){")
				.append("            window.imagelistner.openVedio(this.getAttribute('url'));  ")
				.append("          }").append("else {")
				.append("        window.imagelistner.openImage(this.src);  ").append("           }")
				.append("     }").append("  }").append("})").append("()");
		txtContent.loadUrl(sb.toString());
	}

	/**
	 * 图片链接的对象
	 * 
	 */
	public class JavascriptInterface {
		@SuppressWarnings("unused")
		private Context context;

		/** Instantiate the interface and set the context */
		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * js中通过imagelistner按方法名调用，不要因为混淆而改变名字。
		 * **/

		@android.webkit.JavascriptInterface
		public void openImage(String img) {
			System.out.println(img);
			openInPhotoViewPager(img);
		}

		@android.webkit.JavascriptInterface
		public void openVedio(String url) {
			openInVedio(url);
		}
	}

	/**
	 * 用于给html图片加上点击事件
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// Handlers are attached only after the page has finished, because the elements they
			// target must already exist; each new page load repeats the injection.
			addImageClickListner();
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

}
