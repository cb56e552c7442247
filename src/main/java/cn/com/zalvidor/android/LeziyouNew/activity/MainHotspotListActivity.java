/*
 * Shows a list of hotspots for the current city. The list is either one hotspot type, chosen by
 * the "op" intent extra, or a general play list when no type is set. onCreate fills the type
 * fields and calls initData, which asks HotspotService for data; results come back through the
 * ZalvidorListener callbacks, keyed by a type string, and are passed to NewHotspotListView.
 * freshDbData instead rebuilds the searchHotspot filter and reloads from the local database using
 * orderString. doSortByDistance sorts a given list in place, using the cached location or a
 * freshly loaded one.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.LeziyouConstant;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotel;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotOperoterType;
import cn.com.zalvidor.android.leziyou_res.view.hotspot.NewHotspotListView;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主页跳转热点列表
 * 
 */
public class MainHotspotListActivity extends BaseActivity implements
		ZalvidorListener {

	protected NewHotspotListView functionView;
	protected Hotel searchHotel;
	protected String type;
	/**
	 * Null means no hotspot type, so initData, freshDbData and getTagsSelectors take the play-list
	 * calls instead of the typed ones; setHotspotType maps -1 to null.
	 */
	protected Integer hotspotType;
	protected Hotspot searchHotspot;
	protected Long areaId;
	protected String channelCode;
	/**
	 * ORDER BY text passed to the local queries: type descending, then rows that have an orderId
	 * before rows without one, then orderId ascending.
	 */
	protected String orderString = "type desc,orderId is null asc,orderId asc";
	protected HotspotOperoterType hotspotOperoterType;
	protected String searchKey;
	protected String cityId;
	protected String title;
	protected Location curLocation;
	/**
	 * Counts the locations that have arrived since doSortByDistance last reset it; only the first
	 * arrival, when lock becomes 1, sorts the list.
	 */
	protected int lock;


	/**
	 * @param arg0
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		functionView = new NewHotspotListView(
				new ActivityWrapper(this.activity));
		// op is upper-cased before the opMap lookup, so a lower-case extra finds the same entry; a
		// missing or unknown op leaves type and hotspotType null, and initData then loads the play
		// list.
		String op = getIntent().getStringExtra("op");
		if (op != null) {
			this.hotspotOperoterType = LeziyouConstant.opMap.get(op
					.toUpperCase());
			if (hotspotOperoterType != null) {
				this.type = hotspotOperoterType.getHotspotCode();
				// The tag type id becomes an Integer by way of its string form.
				this.hotspotType = Integer.valueOf(""
						+ hotspotOperoterType.getTagTypeId());
				// setTypeName and setTypeCode are called by name through invokeMethod, not
				// directly.
				this.invokeMethod(functionView, "setTypeName",
						hotspotOperoterType.getTypeName());
				this.invokeMethod(functionView, "setTypeCode", this.type);
			}
		}
		title = getIntent().getStringExtra("title");
		cityId = ShareValue.getSharePreferenceInstance(this.activity)
				.getShareValue("cityId");
		if (!AppMethod.isEmpty(title)) {
			functionView.setTitle(title);
		}

		// Passing "Y" shows the progress bar before the request; the completion callbacks hide it
		// again.
		initData("Y");
	}

	public void initData(String isRequest) {

		// Any value other than "Y" starts the request without showing the progress bar.
		if (isRequest.equals("Y"))
			functionView.showProgressBar();
		// cityId was read once in onCreate; String.valueOf turns a null cityId into the text
		// "null" instead of failing here.
		if (hotspotType != null)
			HotspotService.getHotspotsByTypeAndArea(hotspotType,
					String.valueOf(cityId), this, this);
		else
			HotspotService.getPlayList(this, String.valueOf(cityId), this);
	}

	/**
	 * 读取本地化的数据更新视图
	 */
	public void freshDbData() {
		functionView.showProgressBar();
		// The filter is rebuilt on every refresh, so values changed through the setters reach the
		// local query.
		this.initSearchHotspot();
		if (hotspotType == null)
			HotspotService.freshDbPlayData(this.activity, searchHotspot,
					searchKey, orderString, this);
		else
			HotspotService.freshDbData(this.activity, searchHotspot, searchKey,
					orderString, this);
	}

	protected void initSearchHotspot() {
		// searchHotspot is reused between calls, and fields are only overwritten, never cleared:
		// an empty type or null hotspotType leaves any earlier value in place.
		if (this.searchHotspot == null)
			this.searchHotspot = new Hotspot();
		// 设置常量条件
		searchHotspot.setValid("1");
		searchHotspot.setPub(1);
		// 设置参数条件
		if (!AppMethod.isEmpty(type)) {
			searchHotspot.setType(type);
		}
		if (this.hotspotType != null) {
			searchHotspot.setSpotType(hotspotType);
		}

			// 本地版设置cityId
			String isOne = ShareValue.getSharePreferenceInstance(activity)
					.getShareValue("is_one");
			String cityLevel = ShareValue
					.getSharePreferenceInstance(this.activity).getShareValue(
							"city_level");
			if (!(AppMethod.isEmpty(isOne))) {
				// Long.valueOf needs cityId to be a decimal number; a null or non-numeric value
				// throws NumberFormatException.
				searchHotspot.setCityId(Long.valueOf(cityId));
			} else {
				searchHotspot.setCityId(Long.valueOf(cityId));
			}
		searchHotspot.setChannelCode(channelCode);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onDbComplete(String type, Object resultList) {
		try {
			// The type string names the request that finished. List results go to showData, and
			// district and tag results go to their own views. An unknown type only ends the
			// loading state below.
			if (type.equals("getHotspotsByTypeAndArea")) {
				functionView.showData(resultList);
			} else if (type.equals("getDistrictSelects")) {

				functionView.showDistrictGridView((List) resultList);
			} else if ("getPlayList".equals(type)) {
				functionView.showData(resultList);
			} else if (type.equals("getTagsSelects")) {
				functionView.showTag((List) resultList);
			} else if ("getPlayTagsSelects".equals(type)) {
				functionView.showTag((List) resultList);
			} else if ("freshDbData".equals(type) || "freshDbPlayData".equals(type)) {
				functionView.showData(resultList);
			}
			// This runs for every result type, so the progress bar and any pending pull-to-refresh
			// end; refreshListView is checked because it can be null.
			functionView.hideProgressBar();
			if (this.functionView.refreshListView != null)
				this.functionView.refreshListView.onRefreshComplete();

		} catch (Exception e) {
			functionView.hideProgressBar();
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onException(Exception e) {

	}

	@Override
	public void onNetWorkComplete(String type, Object resultList) {
		try {
			// Typed results, play-list results and hotel results from the network are all shown
			// the same way.
			if (type.equals("getHotspotsByTypeAndArea") || "getPlayList".equals(type)) {
				functionView.showData(resultList);
			} else if (type.equals("getHotelByTypeAndArea")) {
				functionView.showData(resultList);
			}
			functionView.hideProgressBar();
			if (this.functionView.refreshListView != null)
				this.functionView.refreshListView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setOrderString(String orderString) {
		this.orderString = orderString;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setHotspotType(Integer hotspotType) {
		// -1 clears the type: it becomes null, so the play-list calls are used afterwards.
		if (hotspotType == -1)
			this.hotspotType = null;
		else
			this.hotspotType = hotspotType;
	}

	/**
	 * 获取筛选标签
	 */
	public void getTagsSelectors(){
		String cityId= ShareValue.getSharePreferenceInstance(activity)
                .getShareValue("cityId");
		String cityLevel = "132";
		if (hotspotType != null) {
			// Type 7 takes the tags of type 8.
			Integer tagType = hotspotType == 7 ? 8 : hotspotType;
			HotspotService.getTagsSelects(getDatabaseHelper(), this,
					String.valueOf(tagType), cityId, cityLevel);
		} else {
		
			HotspotService.getPlayTagsSelects(this.getDatabaseHelper(), this,
					cityId, cityLevel);
		}
	}
	/**
	 * 距离排序
	 */
	public void doSortByDistance(final List<Hotspot> hList) {
		if (curLocation != null && hList != null && hList.size() > 0) {
			this.sortByDistance(hList, curLocation);
		} else {
			// Resetting lock means at most one of the two deliveries below sorts the list: the
			// synchronous return or the later callback.
			this.lock = 0;
			AsyncLocationLoader asyncLocationLoader = new AsyncLocationLoader();

			// loadLocation can return a location at once and can also report one later through the
			// callback; both paths store it in curLocation.
			Location location = asyncLocationLoader.loadLocation(this,
					new AsyncLocationLoader.LocationCallback() {

						@Override
						public void locationLoaded(final Location location) {
							curLocation = location;
							lock++;
							if (lock < 2) {
								if (location != null && hList != null
										&& hList.size() > 0) {
									sortByDistance(hList, location);
								} else {
									Toast.makeText(MainHotspotListActivity.this, "请确认是否开启定位服务？",
											Toast.LENGTH_LONG).show();
								}
							}
						}
					});

			if (location != null && hList != null && hList.size() > 0) {
				curLocation = location;
				lock++;
				if (lock < 2) {
					sortByDistance(hList, location);
				}
			} else {
				// Reached when no location came back at once or the list is empty; the callback
				// may still sort the list later.
				Toast.makeText(MainHotspotListActivity.this, "正在定位..请稍后..",
						Toast.LENGTH_LONG).show();
			}
		}
		
	}

	private void sortByDistance(final List<Hotspot> hList,
			final Location location) {
		// AppMethod.setDistance gets the list and location before the comparator reads getDistance
		// on each item.
		AppMethod.setDistance(hList, location);

		Collections.sort(hList, new Comparator<Hotspot>() {
			@Override
			public int compare(Hotspot object1, Hotspot object2) {
				// Nearest first. Hotspots without a distance are placed last.
				int result = 0;
				// Worked example: distances 3.2, null, 1.5 sort to 1.5, 3.2, null; two null
				// distances compare equal and keep their order.
				if (object1.getDistance() == null
						|| object2.getDistance() == null) {
					if (object1.getDistance() != null) {
						result = -1;
					} else if (object2.getDistance() != null) {
						result = 1;
					}
				} else {
					if (object1.getDistance() > object2.getDistance()) {
						result = 1;
					} else if (object1.getDistance() < object2.getDistance()) {
						result = -1;
					} else {
						result = 0;
					}
				}
				return result;
			}
		});
	}

}
