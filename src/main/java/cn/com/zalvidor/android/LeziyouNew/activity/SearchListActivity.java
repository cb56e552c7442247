/*
 * Shows a list of hotspot search results and its tag selectors. onCreate reads the search filters
 * from the "data" bundle extra, and initData builds a Hotspot filter from the saved city id and
 * spot type, then asks HotspotService for the list. Replies reach onDbComplete keyed by method
 * name. Search results are shown as received, or trimmed to hotspots nearer than the given
 * distance. Tag results fill the selector. The location is cached in curLocation and shared by the
 * distance sort and the filter. Both load it through AsyncLocationLoader when it is missing and
 * use lock to act on only the first location that arrives.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.location.Location;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.BaseActivity;
import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.search.SearchList;
import cn.com.zalvidor.android.LeziyouNew.service.HotspotService;
import cn.com.zalvidor.android.leziyou_res.common.ShareValue;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;
import cn.net.torsalix.android.api.common.AsyncLocationLoader;
import cn.net.torsalix.android.api.common.ZalvidorListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchListActivity extends BaseActivity implements ZalvidorListener {
	private SearchList searchList;
	private Integer spotType;
	private String tag;
	private Double distance;
	private String[] price;
	private Hotspot searchHotspot;
	private String searchKey;
	private String orderStr;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		searchList = new SearchList(this);
		// Without this bundle every filter stays null, so no spot type is set on the filter and
		// results are shown without distance trimming.
		Bundle data = getIntent().getBundleExtra("data");
		if (data != null) {
			// A value of -1 marks an absent spot type or distance, and the checks further on treat
			// it the same as null.
			spotType = data.getInt("spotType", -1);
			tag = data.getString("tag");
			distance = data.getDouble("distance", -1);
			price = data.getStringArray("price");
			searchKey = data.getString("searchKey");
			type = data.getString("type");
		}
		if (AppMethod.isEmpty(type)) {
			searchList.hideSelect();
		}
		initData();
	}

	public void initData() {
		searchList.showProgressBar();
		initSerchHotspot();
		// orderStr stays null until setOrderStr runs, so the first request carries no ordering.
		HotspotService.getSearchList(activity, searchHotspot, tag, price, searchKey, orderStr, this);
	}

	public void getTagsSelectors() {
		// Asks for tags matching the current spot type and the saved city; the reply comes back to
		// onDbComplete under "getTagsSelects".
		String cid=ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		String tid="132";
		HotspotService.getTagsSelects(getDatabaseHelper(), this, String.valueOf(spotType), cid, tid);
	}

	private void initSerchHotspot() {
		// An existing filter, such as one set through setSearchHotspot, is reused, and only city,
		// valid, pub and spot type are written onto it.
		if (searchHotspot == null) {
			searchHotspot = new Hotspot();
		}
		String cityId=ShareValue.getSharePreferenceInstance(activity).getShareValue("cityId");
		// Long.valueOf throws NumberFormatException if the saved city id is not numeric.
		if(!AppMethod.isEmpty(cityId))
		searchHotspot.setCityId(Long.valueOf(cityId));
		searchHotspot.setValid("1");
		searchHotspot.setPub(1);
		// A spot type of -1 or null leaves any spot type already on a reused filter unchanged.
		if (spotType != null && spotType != -1) {
			searchHotspot.setSpotType(spotType);
		}
	}

	public void setSearchList(SearchList searchList) {
		this.searchList = searchList;
	}

	public void setSpotType(Integer spotType) {
		this.spotType = spotType;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public void setPrice(String[] price) {
		this.price = price;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	@Override
	public void onDbComplete(String method, Object values) {
		// The bar is hidden before any branch runs, so it is cleared even when a cast below fails
		// and the exception is only logged.
		searchList.hideProgressBar();
		try {
			if ("getSearchList".equals(method)) {
				if(distance==null||distance==-1){
				searchList.showData(values);
				}else{
					if (values!= null) {
						List<Hotspot> hots = (List<Hotspot>) values;
						if (hots != null && hots.size() > 0) {
							// An empty list skips showData, so the view keeps whatever it showed
							// before.
							List<Hotspot> dHots = getDistanceHots(hots);
							searchList.showData(dHots);
						}
					}
				}
			}else if("getTagsSelects".equals(method)){
				if(values!=null){
					List<Tag> tags = (List<Tag>) values;
					searchList.showTag(tags);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNetWorkComplete(String method, Object values) {
	}

	@Override
	public void onException(Exception e) {
		searchList.hideProgressBar();
	}

	@Override
	public void onError(Exception e) {
		searchList.hideProgressBar();
	}

	@Override
	public void onCancel() {
		searchList.hideProgressBar();
	}

	public String getType() {
		return type;
	}

	public void setOrderStr(String orderStr) {
		this.orderStr = orderStr;
	}

	public void setSearchHotspot(Hotspot searchHotspot) {
		this.searchHotspot = searchHotspot;
	}

	private Location curLocation;
	private int lock;

	/**
	 * Sorts the list in place by distance from curLocation, first loading the location when none
	 * is cached or the list is empty.
	 */
	public void sortByDistance(final List<Hotspot> hList) {
		if (curLocation != null && hList != null && hList.size() > 0) {
			sortByDistance(hList, curLocation);
		} else {
			// lock is reset so that only one of the callback path and the synchronous return below
			// sorts the list: whichever raises lock to 1 first acts, and the other sees 2.
			this.lock = 0;
			AsyncLocationLoader loader = new AsyncLocationLoader();
			Location location = loader.loadLocation(
					SearchListActivity.this,
					new AsyncLocationLoader.LocationCallback() {
						@Override
						public void locationLoaded(Location location) {
							SearchListActivity.this.curLocation = location;
							lock++;
							if (lock < 2) {
								if (location != null && hList != null
										&& hList.size() > 0) {
									sortByDistance(hList, location);
								} else {
									Toast.makeText(SearchListActivity.this,
											"请确认是否开启定位服务？", Toast.LENGTH_LONG)
											.show();
								}
							}
						}
					});
			// loadLocation may return a location at once. If it does not, a waiting toast appears
			// and the callback is left to do the sort.
			if (location != null && hList != null && hList.size() > 0) {
				curLocation = location;
				lock++;
				if (lock < 2) {
					sortByDistance(hList, location);
				}
			} else {
				Toast.makeText(SearchListActivity.this, "正在定位..请稍后..",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Fills each hotspot's distance through AppMethod.setDistance, then sorts ascending with
	 * unknown distances last; for example, 3.0, null and 1.5 sort to 1.5, 3.0, null.
	 */
	private void sortByDistance(final List<Hotspot> hList,
			Location curLocation) {
		AppMethod.setDistance(hList, curLocation);
		Collections.sort(hList, new Comparator<Hotspot>() {
			@Override
			public int compare(Hotspot ob1, Hotspot ob2) {
				if (ob1.getDistance() != null && ob2.getDistance() != null) {
					if (ob1.getDistance() > ob2.getDistance()) {
						return 1;
					} else if (ob1.getDistance() < ob2.getDistance()) {
						return -1;
					}
					return 0;
				}
				if (ob1.getDistance() != null) {
					return -1;
				}
				if (ob2.getDistance() != null) {
					return 1;
				}
				return 0;
			}
		});
	}

	/**
	 * Returns the hotspots nearer than distance, first loading the location when none is cached.
	 */
	private List<Hotspot> getDistanceHots(final List<Hotspot> list) {
		List<Hotspot> resList = new ArrayList<Hotspot>();
		// 按距离取数据
		if (curLocation != null) {
			resList = getListByDistance(list, curLocation);
		} else {
			this.lock = 0;
			// The callback cannot reassign resList, so it fills this same list object instead. The
			// caller keeps that object unless the synchronous branch below replaces resList.
			final List<Hotspot> list1 = resList;
			AsyncLocationLoader loader = new AsyncLocationLoader();
			Location location = loader.loadLocation(
					SearchListActivity.this,
					new AsyncLocationLoader.LocationCallback() {
						@Override
						public void locationLoaded(Location location) {
							SearchListActivity.this.curLocation = location;
							lock++;
							if (lock < 2) {
								if (location != null && list != null
										&& list.size() > 0) {
									list1.clear();
									list1.addAll(getListByDistance(list,
											location));
								} else {
									Toast.makeText(SearchListActivity.this,
											"请确认是否开启定位服务？", Toast.LENGTH_LONG)
											.show();
								}
							}
						}
					});
			if (location != null && list != null && list.size() > 0) {
				curLocation = location;
				lock++;
				if (lock < 2) {
					resList = getListByDistance(list, location);
				}
			} else {
				Toast.makeText(SearchListActivity.this, "正在定位..请稍后..",
						Toast.LENGTH_LONG).show();
			}
		}

		return resList;
	}

	/**
	 * The test is strictly less-than, so with distance 5.0 a hotspot at exactly 5.0 is dropped. A
	 * hotspot with no computed distance is always dropped, and a null or empty input returns null.
	 */
	private List<Hotspot> getListByDistance(List<Hotspot> hotspots,
			Location location) {
		if (hotspots != null && !hotspots.isEmpty()) {
			AppMethod.setDistance(hotspots, location);
			List<Hotspot> list = new ArrayList<Hotspot>();
			for (Hotspot hotspot : hotspots) {
				if (hotspot.getDistance() != null
						&& hotspot.getDistance() < distance) {
					list.add(hotspot);
				}
			}
			return list;
		}
		return null;
	}

}
