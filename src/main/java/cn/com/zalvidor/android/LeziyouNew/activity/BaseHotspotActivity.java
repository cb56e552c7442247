/*
 * A base activity for screens that list hotspots or hotels. onCreate maps the intent's op to a
 * HotspotOperoterType and reads the title and cityId. Filter fields set through the setters are
 * folded into searchHotspot by initSearchHotspot or initSearchHotel before each refresh.
 * HotspotService then replies on this object, and the callbacks choose a functionView action by
 * method name. Distance sorting uses a cached location or loads one first.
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
import cn.com.zalvidor.android.leziyou_res.view.hotspot.BaseHotspotListView;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base for hotspot and hotel list screens. Results come back through the ZalvidorListener callbacks
 * and go to functionView, so a subclass must set functionView before any load, callback or
 * onDestroy.
 */
public class BaseHotspotActivity extends BaseActivity implements ZalvidorListener {
	protected HotspotOperoterType hotspotOperoterType;
	protected BaseHotspotListView functionView;// 分类显示
	protected String cityId;// 城市
	protected Long areaId;// 地区
	protected String type;// 类型
	protected String searchKey;// 搜索关键字
	protected Hotspot searchHotspot;
	protected Hotel searchHotel;
	protected Location curLocation;
	protected String channelCode;
	/**
	 * The default order clause passed to freshDbData. setOrderString replaces it.
	 */
	protected String orderString = "type desc,orderId is null asc,orderId asc";
	protected String title;
	/**
	 * Counts location deliveries in doSortByDistance, so only the first delivery sorts the list.
	 */
	protected int lock;// 锁
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		String op = getIntent().getStringExtra("op");
		if (op != null) {
			// The op is upper-cased before the lookup. initData, initDataHotel and
			// getTagsSelectors read the result, so they need an op that maps.
			hotspotOperoterType = LeziyouConstant.opMap
					.get(op.toUpperCase());
		}
		title = getIntent().getStringExtra("title");
		// The city ID comes from shared preferences as a string. The search builders parse it with
		// Long.valueOf, so it must be numeric there.
		cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
	}

	protected void initData(Integer hotspotType) {
		functionView.showProgressBar();
		// type is overwritten from hotspotOperoterType on every load, replacing any value from
		// setType.
		type = this.hotspotOperoterType.getHotspotCode();
		HotspotService.getHotspotsByTypeAndArea(
				hotspotType, String.valueOf(cityId),
				this, this);
	}

	protected void initDataHotel(Integer currentPage) {
		functionView.showProgressBar();
		type = this.hotspotOperoterType.getHotspotCode();
		HotspotService.getHotelByTypeAndArea(
				currentPage, String.valueOf(cityId),
				this, this);
	}

	public void initSearchHotel() {
		if (searchHotspot == null) {
			searchHotspot = new Hotspot();
		}
		String is_one = ShareValue.getSharePreferenceInstance(activity).getShareValue("is_one");
		// When is_one is non-empty the hotel search filters by areaId as district. Otherwise it
		// filters by the parsed cityId as city.
		if(!AppMethod.isEmpty(is_one)){
			searchHotspot.setDistrictId(areaId);	
		}
		else{
			searchHotspot.setCityId(Long.valueOf(cityId));
		}
		searchHotspot.setChannelCode(channelCode);
	}

	public void freshHotelData() {
		functionView.showProgressBar();
		initSearchHotel();
		// The page is fixed at 1, and the area string is areaId when set, else cityId.
		HotspotService.getHotelByTypeAndArea(1, String.valueOf(areaId != null ? areaId : cityId), this, this);
	}

	protected void initSearchHotspot() {
		if (searchHotspot == null) {
			searchHotspot = new Hotspot();
		}
		searchHotspot.setValid("1");
		searchHotspot.setPub(1);
		if (!AppMethod.isEmpty(type)) {
			searchHotspot.setType(type);
		}
		
		String is_one = ShareValue.getSharePreferenceInstance(activity).getShareValue("is_one");
		String city_level = ShareValue.getSharePreferenceInstance(activity).getShareValue("city_level");
		
		// With is_one set, city_level "3" uses cityId as a city. Any other level uses it as a
		// district, so is_one "1", level "2" and cityId "12" give districtId 12.
		if(!AppMethod.isEmpty(is_one)){
			if(city_level!=null && city_level.equals("3")){
				//市
				searchHotspot.setCityId(Long.valueOf(cityId));
			}
			else{
				//区
				searchHotspot.setDistrictId(Long.valueOf(cityId));	
			}
		}
		else{
			searchHotspot.setCityId(Long.valueOf(cityId));
		}
		// An explicit areaId wins over the district chosen above: with areaId 34 the districtId
		// becomes 34.
		if (areaId != null) {
			searchHotspot.setDistrictId(areaId);
		}
		// searchHotspot is reused, so fields set by earlier calls stay until clearAreaId discards
		// the object.
		searchHotspot.setChannelCode(channelCode);
	}
	
	

	public void freshDbData() {
		functionView.showProgressBar();
		initSearchHotspot();
		HotspotService.freshDbData(activity, searchHotspot, searchKey,orderString,this);
	}
	
	public void doSortByDistance(final List<Hotspot> hList) {
		if (curLocation != null && hList != null && hList.size() > 0) {
			sortByDistance(hList, curLocation);
		}else{
			// lock is reset here. Both the direct return and the callback below may deliver a
			// location. The first one to raise lock to 1 sorts (or toasts), and later ones see 2
			// or more and are ignored.
			lock = 0;
			AsyncLocationLoader loder = new AsyncLocationLoader();
			Location lo = loder.loadLocation(BaseHotspotActivity.this,
					new AsyncLocationLoader.LocationCallback() {
						@Override
						public void locationLoaded(Location location) {
							curLocation = location;
							lock++;
							if(lock<2){
								if (location != null && hList != null&& hList.size() > 0) {
									sortByDistance(hList, location);
								} else {
									Toast.makeText(BaseHotspotActivity.this, "请确认是否开启定位服务？",
											Toast.LENGTH_LONG).show();
								}
							}
						}
					});
			// A location returned at once sorts now. Otherwise the "locating" toast shows and the
			// callback handles the result.
			if (lo != null && hList != null && hList.size() > 0) {
				curLocation = lo;
				lock++;
				if(lock<2){
					sortByDistance(hList, lo);
				}
			}else{
				Toast.makeText(this, "正在定位..请稍后..", Toast.LENGTH_LONG).show();
			}
		}
	}

	private void sortByDistance(List<Hotspot> hList, Location currentLocation) {
		// Runs before the sort, whose comparator reads getDistance.
		AppMethod.setDistance(hList, currentLocation);
		Collections.sort(hList, new Comparator<Hotspot>() {
			@Override
			public int compare(Hotspot ob1, Hotspot ob2) {
				// Sorts by ascending distance with nulls last: distances 5, null and 2 end up as
				// 2, 5, null.
				int flag = -1;
				if (ob1.getDistance() != null && ob2.getDistance() != null) {
					if (ob1.getDistance() > ob2.getDistance()) {
						flag = 1;
					} else if (ob1.getDistance() < ob2.getDistance()) {
						flag = -1;
					} else {
						flag = 0;
					}
				} else if (ob1.getDistance() == null && ob2.getDistance() == null) {
					flag = 0;
				} else if (ob1.getDistance() == null) {
					flag = 1;
				}
				return flag;
			}
		});
	}

	@Override
	public void onException(Exception e) {
		functionView.hideProgressBar();
		if (e != null) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Exception e) {
		functionView.hideProgressBar();
		if (e != null) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel() {
		functionView.hideProgressBar();
	}

	@Override
	protected void onDestroy() {
		// The view is torn down before the superclass, which needs functionView to be set.
		functionView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDbComplete(String method, Object values) {
		try {
			// An unknown method name only hides the progress bar.
			if (method.equals("getHotspotsByTypeAndArea")) {
				functionView.showData(values);
			} else if (method.equals("getDistrictSelects")) {
				functionView.showDistrictGridView((List) values);
			}
			else if (method.equals("getTagsSelects")) {
				functionView.showTag((List) values);
			} else if ("freshDbData".equals(method)) {
				functionView.showData(values);
			}
			functionView.hideProgressBar();
		} catch (Exception e) {
			functionView.hideProgressBar();
			e.printStackTrace();
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
		try {
			if (method.equals("getHotspotsByTypeAndArea")) {
				functionView.showData(values);
			} else if (method.equals("getHotelByTypeAndArea")) {
				functionView.showData(values);
			}
			functionView.hideProgressBar();
		} catch (Exception e) {
			functionView.hideProgressBar();
			e.printStackTrace();
		}
	}

	public void getDistrictSelectors() {
		// A local cityId, read again from preferences, shadows the field.
		String cityId = ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		HotspotService.getDistrictSelects(
				this.getDatabaseHelper(), this, cityId);
	}
	
	public void getTitleChannel(){
		
	}

	public void getTagsSelectors() {
		
		Long tagType =hotspotOperoterType.getTagTypeId();
		String aeraId =ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		// The app ID is fixed at "132". The tag type comes from hotspotOperoterType and the area
		// from the stored cityId.
		String appId = "132";
		HotspotService.getTagsSelects(
				this.getDatabaseHelper(), this, String.valueOf(tagType), aeraId, appId);
		
	}
	
	public HotspotOperoterType getHotspotOperoterType() {
		return hotspotOperoterType;
	}

	public void setHotspotOperoterType(HotspotOperoterType hotspotOperoterType) {
		this.hotspotOperoterType = hotspotOperoterType;
	}

	public void setAreaId(Long districtId) {
		this.areaId = districtId;
	}

	/** 全部: no district; the search is built afresh. */
	public void clearAreaId() {
		this.areaId = null;
		this.searchHotspot = null;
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

}
