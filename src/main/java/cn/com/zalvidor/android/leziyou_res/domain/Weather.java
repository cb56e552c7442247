/*
 * Holds one city's weather data as plain text: eight numbered forecast slots, each with the same
 * eleven day/night fields, followed by twenty single-valued index fields. Every value is a String
 * that the class stores and returns unchanged, with no parsing, defaults or checks, so whoever
 * fills it decides format and meaning. Callers populate it through the setters, in any order, and
 * read back through the matching getters, and nothing ties one field to another. toString dumps
 * all fields by reflection, one per line.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import cn.net.torsalix.android.api.domain.BaseBean;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every field starts out
 * null until its setter runs, so a getter called first returns null, not an empty string.
 */
public class Weather extends BaseBean {

	/**
	 * Set and read like any other field; no code here requires it before the forecast fields are
	 * filled or uses it to look anything up.
	 */
	private String	cityId;
	/**
	 * Starts slot 1. The number after the underscore is the slot, 1 to 8, and every slot repeats
	 * the same eleven names: date, then icon, info, temp, wd and wp, each split into day and
	 * night. Slot n is read by swapping the suffix.
	 */
	private String	date_1;							// 时间
	private String	icon_day_1;						// 白天图标
	private String	icon_night_1;						// 夜晚图标
	private String	info_day_1;						// 白天天气
	private String	info_night_1;						// 夜晚天气
	private String	temp_day_1;						// 白天温度
	private String	temp_night_1;						// 夜晚温度
	/**
	 * wd_day_1 and wd_night_1 form a day/night pair like the icon, info and temp pairs above; the
	 * class gives them no meaning beyond being stored text.
	 */
	private String	wd_day_1;
	private String	wd_night_1;
	/**
	 * Same day/night pairing for wp; wp_night_1 closes slot 1.
	 */
	private String	wp_day_1;
	private String	wp_night_1;
	/**
	 * Slot 2 begins; its eleven fields mirror slot 1 in name and order, differing only in the
	 * suffix.
	 */
	private String	date_2;
	private String	icon_day_2;
	private String	icon_night_2;
	private String	info_day_2;
	private String	info_night_2;
	private String	temp_day_2;
	private String	temp_night_2;
	private String	wd_day_2;
	private String	wd_night_2;
	private String	wp_day_2;
	private String	wp_night_2;
	/**
	 * Slot 3, same eleven-field layout.
	 */
	private String	date_3;
	private String	icon_day_3;
	private String	icon_night_3;
	private String	info_day_3;
	private String	info_night_3;
	private String	temp_day_3;
	private String	temp_night_3;
	private String	wd_day_3;
	private String	wd_night_3;
	private String	wp_day_3;
	private String	wp_night_3;
	/**
	 * Slot 4, same layout. Slots are separate fields rather than an array, so adding a field to
	 * one slot means adding it to all eight, each with its own getter and setter.
	 */
	private String	date_4;
	private String	icon_day_4;
	private String	icon_night_4;
	private String	info_day_4;
	private String	info_night_4;
	private String	temp_day_4;
	private String	temp_night_4;
	private String	wd_day_4;
	private String	wd_night_4;
	private String	wp_day_4;
	private String	wp_night_4;
	/**
	 * Slot 5, same layout.
	 */
	private String	date_5;
	private String	icon_day_5;
	private String	icon_night_5;
	private String	info_day_5;
	private String	info_night_5;
	private String	temp_day_5;
	private String	temp_night_5;
	private String	wd_day_5;
	private String	wd_night_5;
	private String	wp_day_5;
	private String	wp_night_5;
	/**
	 * Slot 6, same layout.
	 */
	private String	date_6;
	private String	icon_day_6;
	private String	icon_night_6;
	private String	info_day_6;
	private String	info_night_6;
	private String	temp_day_6;
	private String	temp_night_6;
	private String	wd_day_6;
	private String	wd_night_6;
	private String	wp_day_6;
	private String	wp_night_6;
	/**
	 * Slot 7, same layout.
	 */
	private String	date_7;
	private String	icon_day_7;
	private String	icon_night_7;
	private String	info_day_7;
	private String	info_night_7;
	private String	temp_day_7;
	private String	temp_night_7;
	private String	wd_day_7;
	private String	wd_night_7;
	private String	wp_day_7;
	private String	wp_night_7;
	/**
	 * Slot 8, the last. There is no ninth, so any day past the eighth has nowhere to go in this
	 * object.
	 */
	private String	date_8;
	private String	icon_day_8;
	private String	icon_night_8;
	private String	info_day_8;
	private String	info_night_8;
	private String	temp_day_8;
	private String	temp_night_8;
	private String	wd_day_8;
	private String	wd_night_8;
	private String	wp_day_8;
	private String	wp_night_8;
	/**
	 * From here to yszs the fields carry no slot suffix, so each holds one value for the whole
	 * object rather than one per slot; there are twenty such fields, all plain text.
	 */
	private String	xsmgmqxzs;
	private String	kqwrkstjzs;		// 空气污染物扩散条件指数
	private String	gmzs;			// 感冒指数
	private String	zwxzs;
	private String	cyzs;			// 穿衣指数
	private String	ssdzs;			// 舒适度指数
	private String	hzzs;			// 化妆指数
	private String	mfzs;
	private String	xczs;			// 洗车指数
	private String	lkzs;
	private String	jtzs;			// 交通指数
	private String	lyzs;
	private String	ydzs;			// 运动指数
	private String	clzs;			// 晨练指数
	private String	dyzs;			// 钓鱼指数
	private String	hczs;			// 划船指数
	private String	yhzs;
	private String	gjzs;
	private String	lszs;
	private String	yszs;

	/**
	 * Returns null until setCityId has been called; otherwise the value comes back exactly as
	 * stored.
	 */
	public String getCityId() {
	
		return cityId;
	}

	/**
	 * Replaces the stored id without checking, so null or an empty string is accepted and later
	 * returned as is.
	 */
	public void setCityId(String cityId) {
	
		this.cityId = cityId;
	}

	/**
	 * Slot-1 accessors start here. Every getter in this class returns its field directly and every
	 * setter overwrites it, so a value set twice keeps only the second. Apart from that, the order
	 * of setter calls doesn't matter.
	 */
	public String getDate_1() {
	
		return date_1;
	}

	/**
	 * Takes the date as text, with no format parsed or enforced, so getDate_1 returns whatever
	 * string was given.
	 */
	public void setDate_1(String date_1) {
	
		this.date_1 = date_1;
	}

	/**
	 * Returns the stored icon value untouched; turning it into something displayable is left to
	 * the caller.
	 */
	public String getIcon_day_1() {
	
		return icon_day_1;
	}

	public void setIcon_day_1(String icon_day_1) {
	
		this.icon_day_1 = icon_day_1;
	}

	public String getIcon_night_1() {
	
		return icon_night_1;
	}

	public void setIcon_night_1(String icon_night_1) {
	
		this.icon_night_1 = icon_night_1;
	}

	public String getInfo_day_1() {
	
		return info_day_1;
	}

	public void setInfo_day_1(String info_day_1) {
	
		this.info_day_1 = info_day_1;
	}

	public String getInfo_night_1() {
	
		return info_night_1;
	}

	public void setInfo_night_1(String info_night_1) {
	
		this.info_night_1 = info_night_1;
	}

	/**
	 * Temperatures come back as text, not numbers. A caller that compares or computes with them
	 * must parse them itself and cope with null or non-numeric strings.
	 */
	public String getTemp_day_1() {
	
		return temp_day_1;
	}

	public void setTemp_day_1(String temp_day_1) {
	
		this.temp_day_1 = temp_day_1;
	}

	/**
	 * The night value is kept separately from the day value, and nothing checks one against the
	 * other.
	 */
	public String getTemp_night_1() {
	
		return temp_night_1;
	}

	public void setTemp_night_1(String temp_night_1) {
	
		this.temp_night_1 = temp_night_1;
	}

	/**
	 * Returns wd_day_1 as stored, or null if it was never set.
	 */
	public String getWd_day_1() {
	
		return wd_day_1;
	}

	public void setWd_day_1(String wd_day_1) {
	
		this.wd_day_1 = wd_day_1;
	}

	public String getWd_night_1() {
	
		return wd_night_1;
	}

	public void setWd_night_1(String wd_night_1) {
	
		this.wd_night_1 = wd_night_1;
	}

	public String getWp_day_1() {
	
		return wp_day_1;
	}

	public void setWp_day_1(String wp_day_1) {
	
		this.wp_day_1 = wp_day_1;
	}

	public String getWp_night_1() {
	
		return wp_night_1;
	}

	public void setWp_night_1(String wp_night_1) {
	
		this.wp_night_1 = wp_night_1;
	}

	/**
	 * Slot-2 accessors follow the same pattern as slot 1. There is no indexed getter, so a caller
	 * reading slot n must pick the method with suffix n.
	 */
	public String getDate_2() {
	
		return date_2;
	}

	public void setDate_2(String date_2) {
	
		this.date_2 = date_2;
	}

	public String getIcon_day_2() {
	
		return icon_day_2;
	}

	public void setIcon_day_2(String icon_day_2) {
	
		this.icon_day_2 = icon_day_2;
	}

	public String getIcon_night_2() {
	
		return icon_night_2;
	}

	public void setIcon_night_2(String icon_night_2) {
	
		this.icon_night_2 = icon_night_2;
	}

	public String getInfo_day_2() {
	
		return info_day_2;
	}

	public void setInfo_day_2(String info_day_2) {
	
		this.info_day_2 = info_day_2;
	}

	public String getInfo_night_2() {
	
		return info_night_2;
	}

	public void setInfo_night_2(String info_night_2) {
	
		this.info_night_2 = info_night_2;
	}

	public String getTemp_day_2() {
	
		return temp_day_2;
	}

	public void setTemp_day_2(String temp_day_2) {
	
		this.temp_day_2 = temp_day_2;
	}

	public String getTemp_night_2() {
	
		return temp_night_2;
	}

	public void setTemp_night_2(String temp_night_2) {
	
		this.temp_night_2 = temp_night_2;
	}

	public String getWd_day_2() {
	
		return wd_day_2;
	}

	public void setWd_day_2(String wd_day_2) {
	
		this.wd_day_2 = wd_day_2;
	}

	public String getWd_night_2() {
	
		return wd_night_2;
	}

	public void setWd_night_2(String wd_night_2) {
	
		this.wd_night_2 = wd_night_2;
	}

	public String getWp_day_2() {
	
		return wp_day_2;
	}

	public void setWp_day_2(String wp_day_2) {
	
		this.wp_day_2 = wp_day_2;
	}

	public String getWp_night_2() {
	
		return wp_night_2;
	}

	public void setWp_night_2(String wp_night_2) {
	
		this.wp_night_2 = wp_night_2;
	}

	/**
	 * Slot-3 accessors, same pattern.
	 */
	public String getDate_3() {
	
		return date_3;
	}

	public void setDate_3(String date_3) {
	
		this.date_3 = date_3;
	}

	public String getIcon_day_3() {
	
		return icon_day_3;
	}

	public void setIcon_day_3(String icon_day_3) {
	
		this.icon_day_3 = icon_day_3;
	}

	public String getIcon_night_3() {
	
		return icon_night_3;
	}

	public void setIcon_night_3(String icon_night_3) {
	
		this.icon_night_3 = icon_night_3;
	}

	public String getInfo_day_3() {
	
		return info_day_3;
	}

	public void setInfo_day_3(String info_day_3) {
	
		this.info_day_3 = info_day_3;
	}

	public String getInfo_night_3() {
	
		return info_night_3;
	}

	public void setInfo_night_3(String info_night_3) {
	
		this.info_night_3 = info_night_3;
	}

	public String getTemp_day_3() {
	
		return temp_day_3;
	}

	public void setTemp_day_3(String temp_day_3) {
	
		this.temp_day_3 = temp_day_3;
	}

	public String getTemp_night_3() {
	
		return temp_night_3;
	}

	public void setTemp_night_3(String temp_night_3) {
	
		this.temp_night_3 = temp_night_3;
	}

	public String getWd_day_3() {
	
		return wd_day_3;
	}

	public void setWd_day_3(String wd_day_3) {
	
		this.wd_day_3 = wd_day_3;
	}

	public String getWd_night_3() {
	
		return wd_night_3;
	}

	public void setWd_night_3(String wd_night_3) {
	
		this.wd_night_3 = wd_night_3;
	}

	public String getWp_day_3() {
	
		return wp_day_3;
	}

	public void setWp_day_3(String wp_day_3) {
	
		this.wp_day_3 = wp_day_3;
	}

	public String getWp_night_3() {
	
		return wp_night_3;
	}

	public void setWp_night_3(String wp_night_3) {
	
		this.wp_night_3 = wp_night_3;
	}

	/**
	 * Slot-4 accessors, same pattern.
	 */
	public String getDate_4() {
	
		return date_4;
	}

	public void setDate_4(String date_4) {
	
		this.date_4 = date_4;
	}

	public String getIcon_day_4() {
	
		return icon_day_4;
	}

	public void setIcon_day_4(String icon_day_4) {
	
		this.icon_day_4 = icon_day_4;
	}

	public String getIcon_night_4() {
	
		return icon_night_4;
	}

	public void setIcon_night_4(String icon_night_4) {
	
		this.icon_night_4 = icon_night_4;
	}

	public String getInfo_day_4() {
	
		return info_day_4;
	}

	public void setInfo_day_4(String info_day_4) {
	
		this.info_day_4 = info_day_4;
	}

	public String getInfo_night_4() {
	
		return info_night_4;
	}

	public void setInfo_night_4(String info_night_4) {
	
		this.info_night_4 = info_night_4;
	}

	public String getTemp_day_4() {
	
		return temp_day_4;
	}

	public void setTemp_day_4(String temp_day_4) {
	
		this.temp_day_4 = temp_day_4;
	}

	public String getTemp_night_4() {
	
		return temp_night_4;
	}

	public void setTemp_night_4(String temp_night_4) {
	
		this.temp_night_4 = temp_night_4;
	}

	public String getWd_day_4() {
	
		return wd_day_4;
	}

	public void setWd_day_4(String wd_day_4) {
	
		this.wd_day_4 = wd_day_4;
	}

	public String getWd_night_4() {
	
		return wd_night_4;
	}

	public void setWd_night_4(String wd_night_4) {
	
		this.wd_night_4 = wd_night_4;
	}

	public String getWp_day_4() {
	
		return wp_day_4;
	}

	public void setWp_day_4(String wp_day_4) {
	
		this.wp_day_4 = wp_day_4;
	}

	public String getWp_night_4() {
	
		return wp_night_4;
	}

	public void setWp_night_4(String wp_night_4) {
	
		this.wp_night_4 = wp_night_4;
	}

	/**
	 * Slot-5 accessors, same pattern.
	 */
	public String getDate_5() {
	
		return date_5;
	}

	public void setDate_5(String date_5) {
	
		this.date_5 = date_5;
	}

	public String getIcon_day_5() {
	
		return icon_day_5;
	}

	public void setIcon_day_5(String icon_day_5) {
	
		this.icon_day_5 = icon_day_5;
	}

	public String getIcon_night_5() {
	
		return icon_night_5;
	}

	public void setIcon_night_5(String icon_night_5) {
	
		this.icon_night_5 = icon_night_5;
	}

	public String getInfo_day_5() {
	
		return info_day_5;
	}

	public void setInfo_day_5(String info_day_5) {
	
		this.info_day_5 = info_day_5;
	}

	public String getInfo_night_5() {
	
		return info_night_5;
	}

	public void setInfo_night_5(String info_night_5) {
	
		this.info_night_5 = info_night_5;
	}

	public String getTemp_day_5() {
	
		return temp_day_5;
	}

	public void setTemp_day_5(String temp_day_5) {
	
		this.temp_day_5 = temp_day_5;
	}

	public String getTemp_night_5() {
	
		return temp_night_5;
	}

	public void setTemp_night_5(String temp_night_5) {
	
		this.temp_night_5 = temp_night_5;
	}

	public String getWd_day_5() {
	
		return wd_day_5;
	}

	public void setWd_day_5(String wd_day_5) {
	
		this.wd_day_5 = wd_day_5;
	}

	public String getWd_night_5() {
	
		return wd_night_5;
	}

	public void setWd_night_5(String wd_night_5) {
	
		this.wd_night_5 = wd_night_5;
	}

	public String getWp_day_5() {
	
		return wp_day_5;
	}

	public void setWp_day_5(String wp_day_5) {
	
		this.wp_day_5 = wp_day_5;
	}

	public String getWp_night_5() {
	
		return wp_night_5;
	}

	public void setWp_night_5(String wp_night_5) {
	
		this.wp_night_5 = wp_night_5;
	}

	/**
	 * Slot-6 accessors, same pattern.
	 */
	public String getDate_6() {
	
		return date_6;
	}

	public void setDate_6(String date_6) {
	
		this.date_6 = date_6;
	}

	public String getIcon_day_6() {
	
		return icon_day_6;
	}

	public void setIcon_day_6(String icon_day_6) {
	
		this.icon_day_6 = icon_day_6;
	}

	public String getIcon_night_6() {
	
		return icon_night_6;
	}

	public void setIcon_night_6(String icon_night_6) {
	
		this.icon_night_6 = icon_night_6;
	}

	public String getInfo_day_6() {
	
		return info_day_6;
	}

	public void setInfo_day_6(String info_day_6) {
	
		this.info_day_6 = info_day_6;
	}

	public String getInfo_night_6() {
	
		return info_night_6;
	}

	public void setInfo_night_6(String info_night_6) {
	
		this.info_night_6 = info_night_6;
	}

	public String getTemp_day_6() {
	
		return temp_day_6;
	}

	public void setTemp_day_6(String temp_day_6) {
	
		this.temp_day_6 = temp_day_6;
	}

	public String getTemp_night_6() {
	
		return temp_night_6;
	}

	public void setTemp_night_6(String temp_night_6) {
	
		this.temp_night_6 = temp_night_6;
	}

	public String getWd_day_6() {
	
		return wd_day_6;
	}

	public void setWd_day_6(String wd_day_6) {
	
		this.wd_day_6 = wd_day_6;
	}

	public String getWd_night_6() {
	
		return wd_night_6;
	}

	public void setWd_night_6(String wd_night_6) {
	
		this.wd_night_6 = wd_night_6;
	}

	public String getWp_day_6() {
	
		return wp_day_6;
	}

	public void setWp_day_6(String wp_day_6) {
	
		this.wp_day_6 = wp_day_6;
	}

	public String getWp_night_6() {
	
		return wp_night_6;
	}

	public void setWp_night_6(String wp_night_6) {
	
		this.wp_night_6 = wp_night_6;
	}

	/**
	 * Slot-7 accessors, same pattern.
	 */
	public String getDate_7() {
	
		return date_7;
	}

	public void setDate_7(String date_7) {
	
		this.date_7 = date_7;
	}

	public String getIcon_day_7() {
	
		return icon_day_7;
	}

	public void setIcon_day_7(String icon_day_7) {
	
		this.icon_day_7 = icon_day_7;
	}

	public String getIcon_night_7() {
	
		return icon_night_7;
	}

	public void setIcon_night_7(String icon_night_7) {
	
		this.icon_night_7 = icon_night_7;
	}

	public String getInfo_day_7() {
	
		return info_day_7;
	}

	public void setInfo_day_7(String info_day_7) {
	
		this.info_day_7 = info_day_7;
	}

	public String getInfo_night_7() {
	
		return info_night_7;
	}

	public void setInfo_night_7(String info_night_7) {
	
		this.info_night_7 = info_night_7;
	}

	public String getTemp_day_7() {
	
		return temp_day_7;
	}

	public void setTemp_day_7(String temp_day_7) {
	
		this.temp_day_7 = temp_day_7;
	}

	public String getTemp_night_7() {
	
		return temp_night_7;
	}

	public void setTemp_night_7(String temp_night_7) {
	
		this.temp_night_7 = temp_night_7;
	}

	public String getWd_day_7() {
	
		return wd_day_7;
	}

	public void setWd_day_7(String wd_day_7) {
	
		this.wd_day_7 = wd_day_7;
	}

	public String getWd_night_7() {
	
		return wd_night_7;
	}

	public void setWd_night_7(String wd_night_7) {
	
		this.wd_night_7 = wd_night_7;
	}

	public String getWp_day_7() {
	
		return wp_day_7;
	}

	public void setWp_day_7(String wp_day_7) {
	
		this.wp_day_7 = wp_day_7;
	}

	public String getWp_night_7() {
	
		return wp_night_7;
	}

	public void setWp_night_7(String wp_night_7) {
	
		this.wp_night_7 = wp_night_7;
	}

	/**
	 * Slot-8 accessors, the last numbered group.
	 */
	public String getDate_8() {
	
		return date_8;
	}

	public void setDate_8(String date_8) {
	
		this.date_8 = date_8;
	}

	public String getIcon_day_8() {
	
		return icon_day_8;
	}

	public void setIcon_day_8(String icon_day_8) {
	
		this.icon_day_8 = icon_day_8;
	}

	public String getIcon_night_8() {
	
		return icon_night_8;
	}

	public void setIcon_night_8(String icon_night_8) {
	
		this.icon_night_8 = icon_night_8;
	}

	public String getInfo_day_8() {
	
		return info_day_8;
	}

	public void setInfo_day_8(String info_day_8) {
	
		this.info_day_8 = info_day_8;
	}

	public String getInfo_night_8() {
	
		return info_night_8;
	}

	public void setInfo_night_8(String info_night_8) {
	
		this.info_night_8 = info_night_8;
	}

	public String getTemp_day_8() {
	
		return temp_day_8;
	}

	public void setTemp_day_8(String temp_day_8) {
	
		this.temp_day_8 = temp_day_8;
	}

	public String getTemp_night_8() {
	
		return temp_night_8;
	}

	public void setTemp_night_8(String temp_night_8) {
	
		this.temp_night_8 = temp_night_8;
	}

	public String getWd_day_8() {
	
		return wd_day_8;
	}

	public void setWd_day_8(String wd_day_8) {
	
		this.wd_day_8 = wd_day_8;
	}

	public String getWd_night_8() {
	
		return wd_night_8;
	}

	public void setWd_night_8(String wd_night_8) {
	
		this.wd_night_8 = wd_night_8;
	}

	public String getWp_day_8() {
	
		return wp_day_8;
	}

	public void setWp_day_8(String wp_day_8) {
	
		this.wp_day_8 = wp_day_8;
	}

	public String getWp_night_8() {
	
		return wp_night_8;
	}

	public void setWp_night_8(String wp_night_8) {
	
		this.wp_night_8 = wp_night_8;
	}

	/**
	 * Accessors for the twenty unsuffixed fields follow. Each field has exactly one getter and one
	 * setter, named after the field with its first letter capitalised.
	 */
	public String getXsmgmqxzs() {
	
		return xsmgmqxzs;
	}

	public void setXsmgmqxzs(String xsmgmqxzs) {
	
		this.xsmgmqxzs = xsmgmqxzs;
	}

	/**
	 * Returns the stored kqwrkstjzs text; this class imposes no level or scale on it.
	 */
	public String getKqwrkstjzs() {
	
		return kqwrkstjzs;
	}

	public void setKqwrkstjzs(String kqwrkstjzs) {
	
		this.kqwrkstjzs = kqwrkstjzs;
	}

	public String getGmzs() {
	
		return gmzs;
	}

	public void setGmzs(String gmzs) {
	
		this.gmzs = gmzs;
	}

	public String getZwxzs() {
	
		return zwxzs;
	}

	public void setZwxzs(String zwxzs) {
	
		this.zwxzs = zwxzs;
	}

	/**
	 * Returns cyzs as stored, or null if setCyzs never ran.
	 */
	public String getCyzs() {
	
		return cyzs;
	}

	public void setCyzs(String cyzs) {
	
		this.cyzs = cyzs;
	}

	public String getSsdzs() {
	
		return ssdzs;
	}

	public void setSsdzs(String ssdzs) {
	
		this.ssdzs = ssdzs;
	}

	public String getHzzs() {
	
		return hzzs;
	}

	public void setHzzs(String hzzs) {
	
		this.hzzs = hzzs;
	}

	public String getMfzs() {
	
		return mfzs;
	}

	public void setMfzs(String mfzs) {
	
		this.mfzs = mfzs;
	}

	public String getXczs() {
	
		return xczs;
	}

	public void setXczs(String xczs) {
	
		this.xczs = xczs;
	}

	public String getLkzs() {
	
		return lkzs;
	}

	public void setLkzs(String lkzs) {
	
		this.lkzs = lkzs;
	}

	public String getJtzs() {
	
		return jtzs;
	}

	public void setJtzs(String jtzs) {
	
		this.jtzs = jtzs;
	}

	public String getLyzs() {
	
		return lyzs;
	}

	public void setLyzs(String lyzs) {
	
		this.lyzs = lyzs;
	}

	public String getYdzs() {
	
		return ydzs;
	}

	public void setYdzs(String ydzs) {
	
		this.ydzs = ydzs;
	}

	public String getClzs() {
	
		return clzs;
	}

	public void setClzs(String clzs) {
	
		this.clzs = clzs;
	}

	public String getDyzs() {
	
		return dyzs;
	}

	public void setDyzs(String dyzs) {
	
		this.dyzs = dyzs;
	}

	public String getHczs() {
	
		return hczs;
	}

	public void setHczs(String hczs) {
	
		this.hczs = hczs;
	}

	public String getYhzs() {
	
		return yhzs;
	}

	public void setYhzs(String yhzs) {
	
		this.yhzs = yhzs;
	}

	public String getGjzs() {
	
		return gjzs;
	}

	public void setGjzs(String gjzs) {
	
		this.gjzs = gjzs;
	}

	public String getLszs() {
	
		return lszs;
	}

	public void setLszs(String lszs) {
	
		this.lszs = lszs;
	}

	/**
	 * getYszs and setYszs close the list; any new index field needs its own pair added alongside
	 * these.
	 */
	public String getYszs() {
	
		return yszs;
	}

	public void setYszs(String yszs) {
	
		this.yszs = yszs;
	}

	/**
	 * Builds the text by reflection rather than by naming fields, so fields added later show up
	 * without editing this method.
	 */
	@Override
	public String toString() {

		// MULTI_LINE_STYLE puts the class name and identity hash on the first line, then each
		// field as name=value on its own line, showing unset fields as <null>. Static and
		// transient fields are left out.
		return ReflectionToStringBuilder
					.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

}
