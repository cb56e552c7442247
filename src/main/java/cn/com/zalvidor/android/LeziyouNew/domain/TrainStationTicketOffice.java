/*
 * Holds one ticket sales point as strings: district, name, address, phone number and opening
 * hours, each read and written through a plain getter and setter.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 车站指定售票信息
 *
 */
public class TrainStationTicketOffice {
	private String belongDistrict;// 行政区
	private String srvName;// 售票点名称
	private String address;// 地址
	private String linktel;// 联系电话
	

	private String yinyeHours;// 营业时间

	/**
	 * Builds the text by reflection over every declared field, one field per line under the class
	 * name, so fields added later appear without editing this method.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}

	public String getBelongDistrict() {
		return belongDistrict;
	}

	public void setBelongDistrict(String belongDistrict) {
		this.belongDistrict = belongDistrict;
	}

	public String getSrvName() {
		return srvName;
	}

	public void setSrvName(String srvName) {
		this.srvName = srvName;
	}

	public String getLinktel() {
		return linktel;
	}

	public void setLinktel(String linktel) {
		this.linktel = linktel;
	}

	public String getYinyeHours() {
		return yinyeHours;
	}

	public void setYinyeHours(String yinyeHours) {
		this.yinyeHours = yinyeHours;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
