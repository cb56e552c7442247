/*
 * Shows a travel line's itinerary one day at a time, with previous and next buttons. onCreate
 * reads the dayOrder, days, lineId and lineName extras, builds a DayDetailView as functionView
 * with this activity as its click listener, and loads the starting day. initData sets the day
 * heading, sets tag to 1 and asks TravelLineService for that day. The completion, exception, error
 * and cancel callbacks each hide the progress bar and set tag back to 0, which re-enables paging.
 * Both location hooks from NewAutoMapActivity are left empty.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import cn.com.zalvidor.android.LeziyouNew.NewAutoMapActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.newstyle.extra.NewDayDetailView;
import cn.com.zalvidor.android.LeziyouNew.service.TravelLineService;
import cn.com.zalvidor.android.LeziyouNew.travelLine.DayDetailView;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import com.amap.api.location.AMapLocation;

import java.util.List;

/**
 * 每日行程明细
 * @see DayDetailView
 *
 */
public class DayDetailActivity extends NewAutoMapActivity implements View.OnClickListener,ZalvidorListener{

	///业务层view
	private DayDetailView dayDetailView;
	
	///分割之后的业务层view
	private NewDayDetailView newDayDetailView;
	
	///当前天数
	private int curDay;
	
	///行程总天数
	private int days;
	
	///翻页禁用标识
	private int tag;
	
	///线路ID
	private Long lineId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dayDetailView = new DayDetailView(this);
		functionView = dayDetailView;
		functionView.setOnClickListener(this);
		// Missing extras read as 0. With days at 0 the next button never advances curDay, but each
		// press still reloads the current day.
		curDay=activity.getIntent().getIntExtra("dayOrder", 0);
		days=activity.getIntent().getIntExtra("days", 0);
		lineId=activity.getIntent().getLongExtra("lineId", 0);
		String title=activity.getIntent().getStringExtra("lineName");
		if(!AppMethod.isEmpty(title)){
			functionView.setTitle(title);
		}
		initData(curDay);
	}
	
	/**
	 * 数据异步加载
	 * @param curDay当前天数
	 */
	protected void initData(int curDay){
		functionView.showProgressBar();
		if(dayDetailView!=null)
			dayDetailView.setDayText("第"+AppMethod.transitionChinese(curDay)+"天行程");
		else if(newDayDetailView!=null)
			dayDetailView.setDayText("第"+AppMethod.transitionChinese(curDay)+"天行程");
		tag=1;//加载完成前禁用翻页
		TravelLineService.getDayDetail(activity, curDay,0, lineId, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pre_day:
			if(tag!=1){
				// Keeps curDay from stepping below 1 or above days. A press at either end still
				// reloads: with days = 3 and curDay = 3, next stays on 3 and fetches day 3 again.
				if (curDay > 1) {
					curDay--;
				}
				initData(curDay);
			}
			break;
		case R.id.btn_next_day:
			if(tag!=1){
				if (curDay < days) {
					curDay++;
				}
				initData(curDay);
			}
			break;
		}
	}
	
	public void onDbComplete(String methodName, Object obj) {
		try {
			functionView.hideProgressBar();
			tag=0;
			// When the split view is present, the day's hotspots are converted and marked on the
			// map before the list is shown.
			if(newDayDetailView!=null)
				refreshMarkHotspot(AppMethod.changeMyHotspotList((List<MyHotspot>)obj),true);
			functionView.showData(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onNetWorkComplete(String methodName, Object obj) {
		try {
			functionView.hideProgressBar();
			tag=0;
			List<MyHotspot> list=(List<MyHotspot>)obj;
			// A null or empty network result shows nothing, which leaves the previous day's
			// content under the heading initData already changed.
			if(list!=null&&list.size()>0){
				if(newDayDetailView!=null)
					refreshMarkHotspot(AppMethod.changeMyHotspotList((List<MyHotspot>)obj),true);
				functionView.showData(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewLocation(Location loc) {


	}
	
	/**
	 * Exception, error and cancel hide the progress bar and reset tag, so paging works again.
	 */
	public void onException(Exception e) {
		functionView.hideProgressBar();
		tag=0;
	}

	public void onError(Exception e) {
		functionView.hideProgressBar();
		tag=0;
	}

	public void onCancel() {
		functionView.hideProgressBar();
		tag=0;
	}

	@Override
	protected void noNewAmapLocation(AMapLocation amapLocation) {
	
	}

}
