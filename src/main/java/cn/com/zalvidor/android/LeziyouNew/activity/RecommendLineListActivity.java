/*
 * Shows recommended travel lines for the stored city and lets the user search them by days and tag
 * or load tag choices. onCreate puts RecommendLineList into functionView and loads the list.
 * searchLine and getTagsSelectors send further queries with this activity as listener. Database
 * replies are routed by method name, every network reply goes to showData, and failures only hide
 * the progress bar.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.os.Bundle;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.LeziyouConstant;
import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.newstyle.extra.NewRecommendLineList;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.LeziyouNew.service.TravelLineService;
import cn.com.zalvidor.android.LeziyouNew.travelLine.RecommendLineList;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.List;

/**
 * 推荐线路列表
 * 
 * 
 */
public class RecommendLineListActivity extends BaseActivity implements ZalvidorListener {
	private RecommendLineList lineList;
	private NewRecommendLineList newRecommendLineList;
	private TravelLine line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		lineList = new RecommendLineList(this);
		// The callbacks use functionView for the progress bar and the data, so it must be set
		// before initData runs.
		functionView = lineList;
		
		initData();

	}

	private void initData() {
		String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		functionView.showProgressBar();
		if(AppMethod.isEmpty(cityId)){
			// With no stored city, the recommended list uses city "81", while searchLine uses
			// "100".
			cityId = "81";
		}
		TravelLineService.getRecommenedLineList(cityId, this, this);
	}

	/**
	 * 搜索线路
	 * 
	 * @param days
	 *            天数
	 * @param tag
	 *            标签
	 * */

	public void searchLine(Integer days, String tag) {
		// One TravelLine is reused as the search filter, and every call overwrites its fields.
		if (line == null) {
			line = new TravelLine();
		}
		
		String cityId = ShareValue.getSharePreferenceInstance(activity)
				.getShareValue("cityId");
		// The search is limited to the city's line type 1, published, valid lines with the given
		// days and tag.
		line.setLineType(1);
		line.setIsPublish("1");//发布
		line.setValid("1");//有效
		line.setDays(days);
		line.setTags(tag);
		// A cityId that is not a number makes Long.valueOf throw NumberFormatException here, and
		// nothing in this method catches it.
		line.setCityId(Long.valueOf(AppMethod.isEmpty(cityId) ? "100" : cityId));
		TravelLineService.searchLineListByLine(activity, line, this);
	}

	@Override
	public void onDbComplete(String method, Object values) {
		functionView.hideProgressBar();
		try {
			if (method.equals("getRecommenedLineList")) {
				functionView.showData(values);
			} else if (method.equals("getTagsSelects")) {
				// Tags go to whichever list view is set, with lineList checked first.
				if(lineList!=null){
					lineList.showTag((List<Tag>) values);
				}else if(newRecommendLineList!=null){
					newRecommendLineList.showTag((List<Tag>) values);
				}
			} else if ("searchLineListByLine".equals(method)) {
				functionView.showData(values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		functionView.hideProgressBar();
		try {
			functionView.showData(values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onException(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		functionView.hideProgressBar();
	}

	@Override
	public void onCancel() {
		functionView.hideProgressBar();
	}

	/**
	 * 获取标签
	 */
	public void getTagsSelectors(){
		String areaId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		String appId = "132";
		// The tag query uses the TRAVELLINE type with the stored city as its area. Its reply
		// arrives in onDbComplete as "getTagsSelects".
		HotspotService.getTagsSelects(getDatabaseHelper(),this,String.valueOf(LeziyouConstant.TRAVELLINE),areaId,appId);
	}
}
