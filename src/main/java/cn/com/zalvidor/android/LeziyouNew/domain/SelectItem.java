/*
 * Describes one option in a sort or filter menu: a display name plus an optional icon, where
 * imgLoadType tells a consumer whether to show no image, the drawable in resId, or the file at
 * imgPath. The short constructors set imgLoadType to match the image source they accept. The
 * static factories build fixed option lists in which every item uses a bundled drawable and a null
 * imgPath.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import cn.com.zalvidor.android.zhangwu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序条件的通用对象
 * 
 *
 */
public class SelectItem {

	/**
	 * Allowed values of imgLoadType; a default-constructed item keeps 0, so it counts as having no
	 * picture.
	 */
	public static final int IMG_LOAD_NO_PIC = 0;
	public static final int IMG_LOAD_RES = 1;
	public static final int IMG_LOAD_SD = 2;

	private int imgLoadType;// 图片加载方式0为不加载，1为本地资源，2为sd卡

	/**
	 * No constructor fills this, so it stays null unless setIdLong is called.
	 */
	private Long idLong;

	private String imgPath;

	private int resId;

	private String name;

	/**
	 * Extra value carried beside name; only the five-argument constructor and the setter fill it.
	 */
	private String anotherValue;

	/**
	 * 默认空的构造函数
	 */
	public SelectItem() {
	}

	/**
	 * 有图片 有文字 的构造函数
	 */
	public SelectItem(String imgPath, int resId, int imgLoadType, String name) {
		// The caller picks imgLoadType freely, so it must agree with whichever of imgPath or resId
		// is filled; nothing here checks that.
		super();
		this.imgLoadType = imgLoadType;
		this.imgPath = imgPath;
		this.resId = resId;
		this.name = name;
	}

	/**
	 * 有sd卡图片 有文字 的构造函数
	 */
	public SelectItem(String imgPath, String name) {
		super();
		this.imgPath = imgPath;
		this.name = name;
		this.imgLoadType = IMG_LOAD_SD;
	}

	/**
	 * 有本地图片 有文字 的构造函数
	 */
	public SelectItem(int resId, String name) {
		super();
		this.resId = resId;
		this.name = name;
		this.imgLoadType = IMG_LOAD_RES;
	}

	/**
	 * 只有文字 没有图片的构造函数
	 */
	public SelectItem(String name) {
		super();
		this.imgLoadType = IMG_LOAD_NO_PIC;
		this.name = name;
	}

	/**
	 * 有图片 有文字 有另一个值 的构造函数
	 */
	public SelectItem(String imgPath, int resId, int imgLoadType,
			String name, String anotherValue) {
		super();
		this.imgLoadType = imgLoadType;
		this.imgPath = imgPath;
		this.resId = resId;
		this.name = name;
		this.anotherValue = anotherValue;
	}

	/**
	 * Labels stored in name by getSortSelectList, so editing one changes the name every built sort
	 * item carries.
	 */
	public final static String PINYIN_DOWN = "拼音";
	public final static String PRICE_DOWN = "价格高到低";
	public final static String PRICE_UP = "价格低到高";
	public final static String LEV_DOWN = "推荐";
	public final static String DISTANCE = "距离";

	/**
	 * Builds a new list on every call. For "GW" it holds three options, recommended, pinyin and
	 * distance, in that order. Any other value, null included, gives five, with price low-to-high
	 * and high-to-low between recommended and pinyin. The null test runs first, so a null type
	 * reaches the five-item branch instead of throwing.
	 */
	public static List<SelectItem> getSortSelectList(String type) {
		List<SelectItem> selectItems = new ArrayList<SelectItem>();
		if (type != null && type.equals("GW")) {
			selectItems.add(new SelectItem(null, R.drawable.sort_recommend, IMG_LOAD_RES,
					LEV_DOWN));
			selectItems.add(new SelectItem(null, R.drawable.sort_pinyin, IMG_LOAD_RES,
					PINYIN_DOWN));
			selectItems.add(new SelectItem(null, R.drawable.sort_distance, IMG_LOAD_RES,
					DISTANCE));
		} else {
			selectItems.add(new SelectItem(null, R.drawable.sort_recommend, IMG_LOAD_RES,
					LEV_DOWN));
			selectItems.add(new SelectItem(null, R.drawable.sort_price_up, IMG_LOAD_RES,
					PRICE_UP));
			selectItems.add(new SelectItem(null, R.drawable.sort_price_down, IMG_LOAD_RES,
					PRICE_DOWN));
			selectItems.add(new SelectItem(null, R.drawable.sort_pinyin, IMG_LOAD_RES,
					PINYIN_DOWN));
			selectItems.add(new SelectItem(null, R.drawable.sort_distance, IMG_LOAD_RES,
					DISTANCE));
		}
		return selectItems;
	}

	public static List<SelectItem> getGWSortSelectList() {
		List<SelectItem> selectItems = new ArrayList<SelectItem>();
		return selectItems;
	}

	/**
	 * Five radius filters, "全部" first and then rising distances; all share the sort_distance icon,
	 * so only name tells them apart.
	 */
	public static List<SelectItem> getDistanceSelectList() {
		List<SelectItem> selectItems = new ArrayList<SelectItem>();
		selectItems.add(new SelectItem(null, R.drawable.sort_distance,
				IMG_LOAD_RES, "全部"));
		selectItems.add(new SelectItem(null, R.drawable.sort_distance,
				IMG_LOAD_RES, "500米"));
		selectItems.add(new SelectItem(null, R.drawable.sort_distance,
				IMG_LOAD_RES, "1公里"));
		selectItems.add(new SelectItem(null, R.drawable.sort_distance,
				IMG_LOAD_RES, "2公里"));
		selectItems.add(new SelectItem(null, R.drawable.sort_distance,
				IMG_LOAD_RES, "5公里"));
		return selectItems;
	}

	/**
	 * Six day filters, "全部" and then one to five days, reusing the sort_distance icon just as the
	 * radius list does.
	 */
	public static List<SelectItem> getDateSelectList() {
		List<SelectItem> selectItems = new ArrayList<SelectItem>();
		selectItems.add(new SelectItem(null, R.drawable.sort_distance,
				IMG_LOAD_RES, "全部"));
		selectItems
				.add(new SelectItem(null, R.drawable.sort_distance, IMG_LOAD_RES, "1天"));
		selectItems
				.add(new SelectItem(null, R.drawable.sort_distance, IMG_LOAD_RES, "2天"));
		selectItems
				.add(new SelectItem(null, R.drawable.sort_distance, IMG_LOAD_RES, "3天"));
		selectItems
				.add(new SelectItem(null, R.drawable.sort_distance, IMG_LOAD_RES, "4天"));
		selectItems
				.add(new SelectItem(null, R.drawable.sort_distance, IMG_LOAD_RES, "5天"));
		return selectItems;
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
