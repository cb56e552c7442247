/*
 * Describes one entry of a selection list: a display name, an optional image given by a file path
 * or a resource id, and an optional extra value and id. imgLoadType tells the view which image
 * source applies, and the constructors set it to match the arguments they take. Static factories
 * build the fixed lists for sorting, distance and day-count choices, each time as a new ArrayList.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import cn.com.zalvidor.android.leziyou_res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据选择模块组件
 *
 */
public class SelectItem {

	/**
	 * 数据
	 */
	public static final String NORMAL_SORT = "默认排序";
	/**
	 * These labels are the displayed names of sort choices; the sort list below uses only
	 * NORMAL_SORT, DISTANCE and LEV_DOWN.
	 */
	public static final String DISTANCE = "距离";
	public static final String PINYIN_DOWN = "拼音";
	public static final String LEV_DOWN = "评价";
	public static final String PRICE_UP = "价格低到高";
	public static final String PRICE_DOWN = "价格高到低";
	/**
	 * 属性
	 */
	public static final int IMG_LOAD_NO_PIC=0;
	/**
	 * IMG_LOAD_RES means resId is used, and IMG_LOAD_SD means imgPath is used.
	 */
	public static final int IMG_LOAD_RES=1;
	public static final int IMG_LOAD_SD=2;

	private String imgPath;
	private int resId;
	private String name;
	/**
	 * Chooses which of imgPath and resId matters; the other is ignored.
	 */
	private int imgLoadType;//0, 无图,1，资源, 2，SD卡
	private String anotherValue;
	private Long idLong;

	public SelectItem() {
		super();
	}

	/**
	 * Takes the load type from the caller, so it does not have to match whether imgPath or resId
	 * is given.
	 */
	public SelectItem(String imgPath, int resId,int imgLoadType, String name) {
		super();
		this.imgLoadType = imgLoadType;
		this.imgPath = imgPath;
		this.resId = resId;
		this.name = name;
		
	}

	/**
	 * A path-only item is marked IMG_LOAD_SD, and resId stays 0.
	 */
	public SelectItem(String imgPath,String name) {
		super();
		this.imgPath = imgPath;
		this.name = name;
		this.imgLoadType=IMG_LOAD_SD;
		
	}

	/**
	 * A resource-only item is marked IMG_LOAD_RES, and imgPath stays null.
	 */
	public SelectItem(int resId,String name) {
		super();
		this.resId = resId;
		this.name = name;
		this.imgLoadType=IMG_LOAD_RES;
	}
	
	/**
	 * A name-only item has no image: imgPath is null and resId is 0.
	 */
	public SelectItem(String name) {
		super();
		this.imgLoadType=IMG_LOAD_NO_PIC;
		this.name = name;
	}
	
	/**
	 * This constructor and setAnotherValue are the only code that sets anotherValue; idLong is set
	 * only by setIdLong.
	 */
	public SelectItem(String imgPath, int resId,int imgLoadType, String name,String value) {
		super();
		this.imgLoadType = imgLoadType;
		this.imgPath = imgPath;
		this.resId = resId;
		this.name = name;
		this.anotherValue = value;
	}

	/**
	 * A null itemType takes the else branch. Both branches add the same three items in this order:
	 * default sort, distance and rating. So the result for "GW", for null and for any other value
	 * is the same.
	 */
	public static List<SelectItem> getSortSelectList(String itemType) {
		List<SelectItem> selectList = new ArrayList<SelectItem>();
			if (itemType != null && itemType.equals("GW")) {
				selectList.add(new SelectItem(null, R.drawable.sort_pinyin, SelectItem.IMG_LOAD_RES,SelectItem.NORMAL_SORT));
				selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES, SelectItem.DISTANCE));
				selectList.add(new SelectItem(null, R.drawable.sort_recommend, SelectItem.IMG_LOAD_RES, SelectItem.LEV_DOWN));
			} else {
				selectList.add(new SelectItem(null, R.drawable.sort_pinyin, SelectItem.IMG_LOAD_RES,SelectItem.NORMAL_SORT));
				selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES, SelectItem.DISTANCE));
				selectList.add(new SelectItem(null, R.drawable.sort_recommend, SelectItem.IMG_LOAD_RES, SelectItem.LEV_DOWN));
			}
		return selectList;
	}
	
	/**
	 * Returns a new list with no items.
	 */
	public static List<SelectItem> getGWSortSelectList() {
		List<SelectItem> selectList = new ArrayList<SelectItem>();
		return selectList;
	}
	
	/**
	 * Returns five items that all use the distance icon. Index 0 is the "all" choice, and indexes
	 * 1 to 4 are 500 m, 1 km, 2 km and 5 km.
	 */
	public static List<SelectItem> getDistanceSelectList() {
		List<SelectItem> selectList = new ArrayList<SelectItem>();
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES, "全部"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"500米"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"1公里"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"2公里"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"5公里"));
		return selectList;
	}

	/**
	 * Returns six items: index 0 is "all", and index n for n from 1 to 5 stands for n days.
	 */
	public static List<SelectItem> getDateSelectList() {
		List<SelectItem> selectList = new ArrayList<SelectItem>();
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES, "全部"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"1天"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"2天"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"3天"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"4天"));
		selectList.add(new SelectItem(null, R.drawable.sort_distance, SelectItem.IMG_LOAD_RES,"5天"));
		return selectList;
	}

	public Long getIdLong() {
		return idLong;
	}

	public void setIdLong(Long idLong) {
		this.idLong = idLong;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public int getImgLoadType() {
		return imgLoadType;
	}

	public void setImgLoadType(int imgLoadType) {
		this.imgLoadType = imgLoadType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAnotherValue() {
		return anotherValue;
	}

	public void setAnotherValue(String anotherValue) {
		this.anotherValue = anotherValue;
	}
}
