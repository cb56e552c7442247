/*
 * Shows the channels under the "cid" extra and opens the one tapped. The list view is obtained by
 * reflection: the special cid 1503573 gets a CityChannelList, any other cid a ChannelList, both
 * from a static getChannelListInstance. Every later call to the view goes through invokeMethod by
 * method name. initData starts the ChannelService load, plus BeautyImgService images for the
 * special cid. Results come back through onDbComplete or onNetWorkComplete, which dispatch on
 * methodName to showData, showImgs or setDoc. onItemClick maps the tapped row to a channel and
 * opens it.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.BeautyImgService;
import cn.com.zalvidor.android.LeziyouNew.service.ChannelService;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.domain.Doc;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 各个<维基>列表的窗体
 *
 */
public class ChannelListActivity extends BaseActivity implements ZalvidorListener,AdapterView.OnItemClickListener{
	
	///维基列表业务view
	private Object channelListObj = null;
	
	///<栏目>集合
	private List<Channel> channels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// The same cid test is repeated in initData to pick the matching service call, so the
			// two checks must change together.
			if(getIntent().getLongExtra("cid", 0)==1503573L){
				channelListObj = invokeStaticMethod("cn.com.zalvidor.android.leziyou_res.view.channel.CityChannelList", 
						"getChannelListInstance", new ActivityWrapper(this.activity));
			}else{
				channelListObj = invokeStaticMethod("cn.com.zalvidor.android.leziyou_res.view.channel.ChannelList", 
						"getChannelListInstance", new ActivityWrapper(this.activity));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If the reflective lookup failed, a toast is shown and title and data loading are
		// skipped; the activity stays open with no list view.
		if(channelListObj == null){
			ToastMsg("类加载出错");
			return;
		}
		
		String title=getIntent().getStringExtra("title");
		if(!AppMethod.isEmpty(title)){
			invokeMethod(channelListObj, "setTitle", title);
		}
		
		initData();
	}
	
	/**
	 * 加载数据
	 */
	protected void initData(){
		long pid = getIntent().getLongExtra("cid", 0);
        // A missing "cid" reads as 0 and stops here with a toast, before the progress bar is
        // shown.
        if(pid == 0){
        	Toast.makeText(getApplication(), "Id出错", Toast.LENGTH_LONG).show();
        	return;
        }
		invokeMethod(channelListObj, "showProgressBar", null);
		if(pid==1503573L){
			// For the city channel, two requests run side by side. Each result returns under its
			// own methodName, "getCityChannelList" or "getImgs".
			ChannelService.getCityChannelList(pid, this, this);
			BeautyImgService.getImgs(this, this);
		}else
			ChannelService.getChannelList(pid, this, this);
		// The item click listener is attached after the requests have been started.
		invokeMethod(channelListObj, "setOnItemClickListener", this);
	}
	
	public void onDbComplete(String methodName, Object obj) {
		// methodName names the service call that produced obj. For example, "viewChannel" comes
		// from getDocInfo and its obj is cast to Doc for setDoc.
		if(methodName.equals("getChannelList")){
			this.channels = (List<Channel>)obj;
			try {
				invokeMethod(channelListObj, "showData", channels);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if("getCityChannelList".equals(methodName)){
			if(obj!=null){
				try {
					this.channels = (List<Channel>)obj;
					invokeMethod(channelListObj, "showData", channels);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else if("getImgs".equals(methodName)){
			if(obj!=null)
				invokeMethod(channelListObj, "showImgs", (List)obj);
		}else if(methodName.equals("viewChannel")){
			if(channelListObj!=null)
				try {
					invokeMethod(channelListObj, "setDoc", (Doc) obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		// Reached for every database result, including method names that match none of the
		// branches, so the progress bar is always hidden on this path.
		invokeMethod(channelListObj, "hideProgressBar", null);
	}
	
	@Override
	protected void onDestroy() {
		if(channelListObj!=null){
			invokeMethod(channelListObj, "onDestroy", null);
		}
		super.onDestroy();
	}
	
	/**
	 * Loads a single document by id; the result returns in onDbComplete as "viewChannel" and goes
	 * to the view's setDoc.
	 */
	public void getDocInfo(Long docId){
		invokeMethod(channelListObj, "showProgressBar", null);
		ChannelService.viewChannel(getDatabaseHelper(), this, String.valueOf(docId));
	}
	
	public void onNetWorkComplete(String methodName, Object obj) {
		// The network path handles only the plain list and the images. It hides the progress bar
		// only for the list, so the city list and document results are ignored here.
		if(methodName.equals("getChannelList")){
			this.channels = (List<Channel>)obj;
			invokeMethod(channelListObj, "showData", obj);
			invokeMethod(channelListObj, "hideProgressBar", null);
		}else if("getImgs".equals(methodName)){
			if(obj!=null)
				invokeMethod(channelListObj, "showImgs", (List)obj);
		}
	}
	
	public void onException(Exception e) {
		invokeMethod(channelListObj, "hideProgressBar", null);
	}
	
	public void onError(Exception e) {
		invokeMethod(channelListObj, "hideProgressBar", null);
	}
	
	public void onCancel() {
		invokeMethod(channelListObj, "hideProgressBar", null);
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if(channelListObj!=null)
			this.channels=(List<Channel>) invokeMethod(channelListObj, "getChannels", null);
		if(channels!=null&&channels.size()>0){
			Channel c=(Channel)channels.get(arg2);
				startActivityByChannel(c);
		}
		else{
			Toast.makeText(getApplicationContext(), "channel 为null", Toast.LENGTH_LONG).show();
		}
	}
}
