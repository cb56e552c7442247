/*
 * Shows one guide article, either from the intent or by loading it. When there is no "docId"
 * extra, the title and content come straight from the "title" and "content" extras. Otherwise
 * ChannelService.viewChannel loads that document through the activity's database helper. Whichever
 * completion callback fires passes a non-null result to ChannelInfo.showData. onDestroy releases
 * the view.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.channel.ChannelInfo;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.net.torsalix.android.api.common.ZalvidorListener;

/**
 * 各个攻略
 * @see ChannelInfo
 *
 */
public class ChannelInfoActivity extends BaseActivity implements ZalvidorListener {
	
	///攻略业务层view
	private ChannelInfo channelInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		channelInfo=new ChannelInfo(this);
		initData();		
	}
	
	/**
	 * 初始化加载数据
	 */
	private void initData(){
		// The default -1 marks a launch without a document id, which selects the extras-only
		// branch.
		Long docId=getIntent().getLongExtra("docId", -1L);
		if(docId==null||docId==-1L){
			String title=getIntent().getStringExtra("title");
			String content=getIntent().getStringExtra("content");
			channelInfo.setTitle(title);
			channelInfo.setContent(content);
		}else{
			ChannelService.viewChannel(getDatabaseHelper(), this, String.valueOf(docId));
		}
	}

	@Override
	public void onDbComplete(String methodName, Object obj) {
		// Checking channelInfo lets a result that arrives after onDestroy cleared the view be
		// dropped.
		if (obj != null&&channelInfo!=null)
			channelInfo.showData(obj);
	}

	@Override
	public void onNetWorkComplete(String methodName, Object obj) {
		if (obj != null&&channelInfo!=null)
			channelInfo.showData(obj);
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(channelInfo!=null){
			// The field is cleared after release so any later callback skips the released view.
			channelInfo.release();
			channelInfo=null;
		}
	}

}
