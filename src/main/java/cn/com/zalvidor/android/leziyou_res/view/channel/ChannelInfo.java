/*
 * Shows one document's title and HTML body in a WebView and makes the media in that body tappable.
 * bindChannel or setContent loads the HTML. When the page finishes loading, MyWebViewClient
 * injects a script that adds click handlers to every img element and every .doc_vedio element.
 * Those handlers call back into JavascriptInterface, registered as imagelistner, which opens an
 * image in PhotoViewPagerActivity or passes a video URL to the system player. After release
 * destroys the WebView, both loading methods skip the content.
 */
package cn.com.zalvidor.android.leziyou_res.view.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.leziyou_res.view.FunctionView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.StartSystemActivity;

public class ChannelInfo extends FunctionView<Activity> implements
		android.widget.AdapterView.OnItemSelectedListener {

	private WebView txtContent;
	/**
	 * This class's own title field, bound to tv_title in this layout.
	 */
	private TextView title;

	public ChannelInfo(ActivityWrapper activityWrapper) {
		super(activityWrapper);
		view = activity.getLayoutInflater().inflate(R.layout.channel_info, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void initView(View view) {
		title = (TextView) view.findViewById(R.id.tv_title);
		txtContent = (WebView) view.findViewById(R.id.content_id);
		WebSettings webSettings = txtContent.getSettings();
		// JavaScript must be enabled for the injected click script and the imagelistner bridge to
		// work.
		webSettings.setJavaScriptEnabled(true);
		// The name imagelistner must match window.imagelistner in the script built by
		// addImageClickListner.
		txtContent.addJavascriptInterface(new JavascriptInterface(activity),
				"imagelistner");

		txtContent.setWebViewClient(new MyWebViewClient());
	}

	public void bindChannel(Doc channel) {
		if (channel != null) {
			title.setText(channel.getTitle());
			if (txtContent != null) {
				// A null base URL with text/html and UTF-8 renders the document body directly; the
				// title is still set even after release has nulled the WebView.
				txtContent.loadDataWithBaseURL(null, channel.getContent(),
						"text/html", "UTF-8", null);
			}
		}
	}

	private void openInPhotoViewPager(String imgPath) {
		// The viewer reads an array under the imgs extra, so the single path is wrapped in a
		// one-element array.
		String[] strings = { imgPath };
		Intent in = AppMethod.getIntentByClassName(activity,
				"PhotoViewPagerActivity");
		in.putExtra("imgs", strings);
		activity.startActivity(in);
	}

	private void openInVedio(String vedioPath) {
		StartSystemActivity.playVedio(activity,vedioPath);
	}

	@Override
	public <T> void showData(T... t) {
		if (t != null) {
			// Only the first argument is read and cast to Doc; any further arguments are ignored.
			Doc channel = (Doc) t[0];
			if (channel != null) {
				bindChannel(channel);
			}
		}
	}

	public void showData(Doc t) {
		if (t != null) {
			Doc channel = (Doc) t;
			if (channel != null) {
				bindChannel(channel);
			}
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	public void release() {
		if (txtContent != null) {
			// Child views are removed before destroy, and the field is set to null so that
			// bindChannel and setContent skip loading afterwards.
			txtContent.removeAllViews();
			txtContent.destroy();
			txtContent = null;
		}

	}

	public void setContent(String content) {
		// Null or empty content is skipped, which leaves the page already shown.
		if (txtContent != null && !AppMethod.isEmpty(content)) {
			txtContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8",
					null);
		}
	}

	// 注入js函数监听
	private void addImageClickListner() {
		StringBuffer sb = new StringBuffer();
		sb.append("javascript:(function()");
		sb.append("{");
		// The script runs as a javascript: URL in the current page and selects every img element
		// and every element with the doc_vedio class.
		sb.append("var objs = document.querySelectorAll(\"img,.doc_vedio\");");
		sb.append("for(var i=0;i<objs.length;i++)  ");
		sb.append("  {");
		sb.append("   objs[i].onclick=function()  ");
		sb.append("     {");
		// className is compared exactly: an element whose class attribute is exactly doc_vedio
		// opens as a video using its url attribute, and any other element, images included, opens
		// its src as an image.
		sb.append("        if(this.className!='doc_vedio'){");
		sb.append("        window.imagelistner.openImage(this.src);  ");
		sb.append("          }else if(this.className=='doc_vedio'){");
		sb.append("            window.imagelistner.openVedio(this.getAttribute('url'))");
		sb.append("           }");
		sb.append("     }");
		sb.append("  }");
		sb.append("}");
		sb.append("())");
		txtContent.loadUrl(sb.toString());
	}

	// 接口类
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * The annotation exposes the method to page script; without it, calls from the injected
		 * handlers are not delivered on current Android versions.
		 */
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

	// 监听
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// JavaScript is enabled again at page start and at page finish, and the click script
			// is injected only after the page finishes, so the img and .doc_vedio elements already
			// exist when the handlers are attached.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// 界面加载完成添加图片点击监听
			addImageClickListner();
		}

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
