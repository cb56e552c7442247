/*
 * Holds one item for sale as a serializable bean with no table mapping. Every price and the count
 * are Strings, so nothing here parses or checks them. A value such as "12.50" passes through
 * unchanged, ready for text such as the total_fee of ZalvidorPay.getNewOrderInfo, which takes the
 * price as a String.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

public class Goods implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String price;
	private String yhPrice;
	private String dxPrice;
	private String thumbImg;
	private String num;
	/**
	 * Date text that is already formatted, not a date value.
	 */
	private String validDateStr;
	private String desc;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getYhPrice() {
		return yhPrice;
	}

	public void setYhPrice(String yhPrice) {
		this.yhPrice = yhPrice;
	}

	public String getDxPrice() {
		return dxPrice;
	}

	public void setDxPrice(String dxPrice) {
		this.dxPrice = dxPrice;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getValidDateStr() {
		return validDateStr;
	}

	public void setValidDateStr(String validDateStr) {
		this.validDateStr = validDateStr;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
