/*
 * Shows the user's own travel lines and lets them add or remove whole days of a line. onCreateView
 * builds the OwnLineList view, makes this fragment its click listener and fills it through
 * MyHotspotService.getList, whose result comes back through the ZalvidorListener callbacks, each
 * of which hides the progress bar first. The add button writes two time-slot rows for a new day
 * and the subtract button drops the last day; both write through the DAO helper and then call
 * initData to reload. Deletion does its database work on a background thread and returns to the UI
 * thread for the reload or the warning dialog.
 */
package cn.com.zalvidor.android.LeziyouNew.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.zalvidor.android.LeziyouNew.domain.TravelLine;
import cn.com.zalvidor.android.LeziyouNew.service.MyHotspotService;
import cn.com.zalvidor.android.LeziyouNew.travelLine.OwnLineList;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;
import cn.com.zalvidor.android.leziyou_res.domain.MyHotspot;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OwnLinelistFragment extends BaseFragment implements ZalvidorListener,View.OnClickListener {
	/**
	 * Set in onCreateView; most methods here dereference it, so they rely on the view having been
	 * created first.
	 */
	private OwnLineList lineList;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		lineList = new OwnLineList(getActivity());
		lineList.setOnClickListener(this);
		// Loading starts while the view is built; the list is filled later, when onDbComplete or
		// onNetWorkComplete arrives.
		initData();
		return lineList.getView();
	}
	/**
	 * Shows the spinner and asks the service for the list with this fragment as listener; it is
	 * also the reload step after each add or delete.
	 */
	public void initData(){
		lineList.showProgressBar();
		MyHotspotService.getList(getActivity(), this);
	}
	/**
	 * Saves the hotspots under one day line through the service; an "addDayDetail" result equal to
	 * true in onDbComplete then triggers a reload.
	 */
	public void addDayDetail(Long dayLineId,List<Hotspot> hotspots){
		lineList.showProgressBar();
		MyHotspotService.addDayDetail(this.getActivity(), dayLineId, hotspots, this);
	}
	
	public static OwnLinelistFragment newInstance() {
		return new OwnLinelistFragment();
	}
	
	@Override
	public void onDestroy() {
		// Lets the list view release its own resources before the fragment's own teardown.
		lineList.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onDbComplete(String method, Object values) {
		// The spinner is hidden for any method name, but only "getList" results are shown, and an
		// "addDayDetail" result reloads only when it equals Boolean true, so false or null leaves
		// the list as it was.
		lineList.hideProgressBar();
		if("getList".equals(method)){
			lineList.showData(values);
		}else if("addDayDetail".equals(method) && values != null && values.equals(true)){
			initData();
		}
	}
	@Override
	public void onNetWorkComplete(String method, Object values) {
		lineList.hideProgressBar();
		// Network results are shown without checking the method name.
		lineList.showData(values);
	}
	@Override
	public void onException(Exception e) {
		// Failures only hide the spinner; the list keeps its previous content.
		lineList.hideProgressBar();
		
	}
	@Override
	public void onError(Exception e) {
		lineList.hideProgressBar();
		
	}
	@Override
	public void onCancel() {
		lineList.hideProgressBar();
		
	}
	
	

	@Override
	public void onClick(View v) {
		// Only the subtract and add button ids react; clicks on any other view are ignored.
		switch (v.getId()) {
		case R.id.btn_subtract:
			deleteHotspotyDayLine();
			break;
		case R.id.btn_add:
			addHotspotyDayLine();
			
			break;
		}
	}
	/***
	 * 追加一天，含上午、下午两个时段
	 */
	private void addHotspotyDayLine() {
		
		// The line currently held by the list view; when it is null, nothing is added.
		final TravelLine line = lineList.getMLine();
		if (line != null) {
			ArrayList<HotspotDayline> daylines = new ArrayList<HotspotDayline>();
			// Day count before adding; the new day gets order curDay + 1.
			int curDay = line.getDays();
			{
				HotspotDayline dayline = new HotspotDayline();
				dayline.setDayOrder(curDay + 1);
				dayline.setTitle("上午");
				dayline.setTravelLineId(line.getId());
				// Type 3 is the value the delete path queries with, so rows added here are the
				// ones it later finds and removes.
				dayline.setType(3);
				// Hot order 1 for the morning row and 2 for the afternoon row sets their order
				// within the day.
				dayline.setHotOrder(1l);
				dayline.setValid("1");
				// Id derived from the day count: with curDay 2 the morning row gets 2*2+999+1 =
				// 1004 and the afternoon row 1005.
				dayline.setId((long) (curDay*2+999+1));
				daylines.add(dayline);
			
				
				HotspotDayline dayline2 = new HotspotDayline();
				dayline2.setDayOrder(curDay + 1);
				dayline2.setTitle("下午");
				dayline2.setTravelLineId(line.getId());
				dayline2.setType(3);
				dayline2.setId((long) (curDay*2+999+2));
				dayline2.setHotOrder(2l);
				dayline2.setValid("1");
				daylines.add(dayline2);
				try {
					// Runs on the calling UI thread; the day rows are saved before the day count
					// changes, so if this save throws, the line keeps its old count.
					getHelper().getDayLineDao().saveOrUpdateAll(daylines);
					line.setDays(curDay + 1);
					// The travel line row is deleted by auto id and written again with the new day
					// count instead of being updated in place.
					getHelper().getTravelLineDao().deleteById(line.getAuto_id());
					getHelper().getTravelLineDao().createOrUpdate(line);
					initData();
				} catch (SQLException e) {
					// A database error is only logged, and the view is not reloaded.
					e.printStackTrace();
				}
			}
		}
	}
	/***
	 * 删除最后一天，该天已有景点时只提示
	 */
	private void deleteHotspotyDayLine() {
		final TravelLine line = lineList.getMLine();
		if (line != null) {
			final int curDay = line.getDays();
			// A line with zero days has no day to remove.
			if (curDay == 0) {
				return;
			}
			// The database work runs on this new thread, and every UI step below is posted back
			// with runOnUiThread.
			new HandlerThread("get_dao_list") {
				@Override
				public void run() {
					try {
						List<MyHotspot> daoList;	
						// Loads the hotspot entries of the last day (type 3, day curDay) to see
						// whether it still holds any places.
						daoList = getHelper().getDayLineDao().getMyhotspotList(line.getId(), 3, curDay);
						if (!isHaveDetail(daoList)) {
							// Match template: it selects every day-line row of this line with this
							// day order and type 3, morning and afternoon alike.
							HotspotDayline dayline =new HotspotDayline();
							dayline.setDayOrder(curDay);
							dayline.setType(3);
							dayline.setTravelLineId(line.getId());
							List<HotspotDayline> delList = getHelper().getDayLineDao().queryForMatching(dayline);
							// When no rows match, nothing is deleted and the view is not reloaded.
							if (delList != null && delList.size() > 0) {
								ArrayList<Integer> ids = new ArrayList<Integer>();
								for (HotspotDayline dayline2 : delList) {
									ids.add(dayline2.getAuto_id());
								}
								getHelper().getDayLineDao().deleteIds(ids);
								// The day count never drops below 1 here; deleting day 1 removes
								// its rows but leaves days at 1.
								if (curDay > 1) {
									line.setDays(curDay - 1);
								}
								getHelper().getTravelLineDao().deleteById(line.getAuto_id());
								getHelper().getTravelLineDao().createOrUpdate(line);
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										initData();
									}
								});
							}
						}else{
							// The last day still has a hotspot, so only a dialog is shown, and
							// both of its buttons just close it.
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									new AlertDialog.Builder(getActivity())
									.setTitle("温馨提示")
									.setMessage("您当前还有行程，不能删除改天")
									.setPositiveButton("确定", null)
									.setNegativeButton("取消", null).show();
								}
							});
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}
	/**
	 * Returns true as soon as one entry has a non-null hotspot id; a null list, an empty list, or
	 * entries that all lack hotspot ids give false, and false lets the day be deleted.
	 */
	protected boolean isHaveDetail(List<MyHotspot> daoList) {
		boolean flag = false;
		if (daoList != null && !daoList.isEmpty()) {
			for (MyHotspot myHotspot : daoList) {
				if (myHotspot.getHotspotId() != null) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
}
