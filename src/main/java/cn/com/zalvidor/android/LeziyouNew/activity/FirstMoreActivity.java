/*
 * Shows a "more" list for the channel in the "cid" extra. onCreate creates a FirstMoreView by
 * class name through invokeInstanceMethod with an ActivityWrapper, and runs initData only if that
 * worked. initData shows progress and calls ChannelService.getChannelList. Only the database
 * callback acts: it hides the progress bar and passes a non-null result to showData as a List. The
 * other four callbacks do nothing.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.view.firstview.FirstMoreView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

public class FirstMoreActivity extends BaseActivity implements ZalvidorListener{
	
	//业务层展示view
	private FirstMoreView firstMoreView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			firstMoreView = (FirstMoreView)invokeInstanceMethod(
					"cn.com.zalvidor.android.leziyou_res.view.firstview.FirstMoreView", 
					new ActivityWrapper(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When creation failed, initData is skipped, so this activity starts no request and the
		// callbacks that use firstMoreView are not triggered from here.
		if(firstMoreView!=null)
			initData();
	}
	
	/**
	 * 数据异步加载
	 */
	private void initData(){
		long pid = getIntent().getLongExtra("cid", 0);
        // A missing "cid" reads as 0 and stops with a toast before the progress bar appears.
        if(pid == 0){
        	Toast.makeText(getApplication(), "Id出错", Toast.LENGTH_LONG).show();
        	return;
        }
		invokeMethod(firstMoreView, "showProgressBar", null);
		ChannelService.getChannelList(pid, this, this);
	}

	@Override
	public void onDbComplete(String methodName, Object obj) {
		firstMoreView.hideProgressBar();
		if(obj!=null)
			firstMoreView.showData((List)obj);
	}

	@Override
	public void onNetWorkComplete(String methodName, Object obj) {
		
	}

	@Override
	public void onException(Exception e) {
		
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onCancel() {
		
	}

}
