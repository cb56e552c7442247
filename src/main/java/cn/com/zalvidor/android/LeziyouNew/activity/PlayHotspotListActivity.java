/*
 * Lists places to play in the current city, using a list view loaded by class name. onCreate
 * builds that view, sets its title and requests the list for the stored cityId. getTagsSelectors
 * loads tag choices and freshDbData runs a refreshed query. Each reply hides the progress bar, is
 * routed by method name to showData or showTag, and is then passed to the parent's handler.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;

import java.util.List;

/**
 * 玩景点跳转界面
 * 
 */
public class PlayHotspotListActivity extends BaseHotspotActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	try {
    	// The view is created by reflection from its class name, with this activity wrapped as the
    	// argument. If creation throws, the exception is printed and the null check below shows a
    	// toast instead of loading data.
    	functionView = (BaseHotspotListView) invokeInstanceMethod("cn.com.zalvidor.android.leziyou_res.view.hotspot.HotspotListView", new ActivityWrapper(this));
	} catch (Exception e) {
	    e.printStackTrace();
	}
	if(functionView == null){
	    ToastMsg("类加载出错勒");
	}else{
	    if(!AppMethod.isEmpty(title)){
		 functionView.setTitle(title);
	    }
	    cityId = ShareValue.getSharePreferenceInstance(this).getShareValue("cityId");
	    // 查询玩景点列表
	    initData(null);
	}
    }

    @Override
    protected void initData(Integer hotspotType) {
	functionView.showProgressBar();
	HotspotService.getPlayList(this, String.valueOf(cityId), this);
    }

    /**
     * 获取标签选择
     */
    @Override
    public void getTagsSelectors() {
	functionView.showProgressBar();
	String areaId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
	String appId = "132";
	HotspotService.getPlayTagsSelects(getDatabaseHelper(), this, areaId,appId);
    }

    @Override
    public void onDbComplete(String method, Object values) {
	functionView.hideProgressBar();
	try {
	    // getPlayList and freshDbPlayData both fill the list, and getPlayTagsSelects fills the tag
	    // selector. A reply that is not a List fails the cast, and the catch below handles it.
	    if ("getPlayList".equals(method)) {
		functionView.showData(values);
	    } else if ("freshDbPlayData".equals(method)) {
		functionView.showData(values);
	    } else if("getPlayTagsSelects".equals(method)){
		functionView.showTag((List<Tag>) values);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
	super.onDbComplete(method, values);
    }

    @Override
    public void onNetWorkComplete(String method, Object values) {
	functionView.hideProgressBar();
	if ("getPlayList".equals(method)) {
	    try {
		functionView.showData(values);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} 
	super.onNetWorkComplete(method, values);
    }
    
    @Override
    public void freshDbData() {
	functionView.showProgressBar();
	initSearchHotspot();
	HotspotService.freshDbPlayData(activity,searchHotspot, searchKey, orderString, this);
    }
}
