/*
 * Shows one document: its title in a TextView and its HTML body in a JavaScript-enabled WebView.
 * When a page finishes loading, an injected script gives each img a click handler. That handler
 * calls back through the imagelistner bridge, which opens the image in PhotoViewPagerActivity; the
 * bridge can also start video playback through StartSystemActivity. showData and bindChannel take
 * a Doc, setContent takes raw HTML, and release destroys the WebView.
 */
package cn.com.zalvidor.android.LeziyouNew.channel;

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
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;

public class ChannelInfo extends FunctionView<ChannelInfoActivity> implements
		AdapterView.OnItemSelectedListener {

	private TextView title;
	private WebView txtContent;

	public ChannelInfo(ChannelInfoActivity activity) {
		super(activity);
		view = activity.getLayoutInflater().inflate(R.layout.channel_info, null);
		activity.setContentView(view);
		initCommenView();
		initView(view);
	}
	

	@SuppressLint( { "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	public void initView(View view) {
		title = (TextView) view.findViewById(R.id.tv_title);		
		txtContent = (WebView) view.findViewById(R.id.content_id);	
		txtContent.getSettings().setJavaScriptEnabled(true);
		// The bridge name must match window.imagelistner in the script built by
		// addImageClickListner.
		txtContent.addJavascriptInterface(new JavascriptInterface(activity), "imagelistner");
		txtContent.setWebViewClient(new MyWebViewClient());
	}

	public class JavascriptInterface {

		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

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

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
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

	public void bindChannel(Doc channel) {
		if (channel != null) {
			title.setText(channel.getTitle());			
			if (txtContent != null) {
				// The content is loaded as an HTML string in UTF-8 with no base URL.
				txtContent.loadDataWithBaseURL(null, channel.getContent(), "text/html", "UTF-8", null);
			}
		}
	}
	
	public void setContent(String content){
		
		// Skips loading when the WebView was released or AppMethod.isEmpty reports the content as
		// empty.
		if(txtContent!=null&&!AppMethod.isEmpty(content)){
			txtContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		}		
	}

	private void openInPhotoViewPager(String imgPath){
		// PhotoViewPagerActivity receives a one-element array under imgs that holds the clicked
		// src.
		String[] strings = {imgPath};
		Intent intent = new Intent(activity, PhotoViewPagerActivity.class);
		intent.putExtra("imgs", strings);
		activity.startActivity(intent);
	}

	private void openInVedio(String vedioPath){
		StartSystemActivity.playVedio(activity, vedioPath);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void showData(T... t) {
		if(t!=null){
			// Expects t[0] to be a Doc; a null Doc is ignored.
			Doc channel=(Doc)t[0];		
			if(channel!=null){
				bindChannel(channel);
			}
		}		
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}


	public void release() {

		// After destroy the field is nulled, so later bindChannel and setContent calls skip
		// loading, though bindChannel still sets the title.
		if(txtContent!=null){
			txtContent.removeAllViews();
			txtContent.destroy();
			txtContent = null;
		}
	}
	
	// 给页面元素注入点击事件，回调到 imagelistner 接口
	private void addImageClickListner() {
        // Builds a javascript: URL whose immediately run function sets onclick on each img to pass
        // this.src to openImage. loadUrl then runs it in the current page.
        StringBuffer sb = new StringBuffer();  
        sb.append("javascript:(function()");
        sb.append("{");
        sb.append("var objs=document.getElementsByTagName('img');");
        sb.append("for(var i=0;i<objs.length;i++)  ");
        sb.append("  {");
        sb.append("   objs[i].onclick=function()  ");
        sb.append("     {");
        sb.append("        window.imagelistner.openImage(this.src);  ");
        sb.append("     }");
        sb.append("  }");
        sb.append("})");
        sb.append("()");
        txtContent.loadUrl(sb.toString());
    }
}
