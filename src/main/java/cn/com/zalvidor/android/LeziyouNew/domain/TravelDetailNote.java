/*
 * Plain bean with no persistence annotations: des text, an address, a midImg string, lag and lng
 * strings, creation and update dates and a day number, all stored exactly as set.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

/**
 * One album entry of a travel note.
 */
public class TravelDetailNote {
	private Long id;
	private String des;
	private String address;
	private String midImg;
	/**
	 * Kept as a string like lng, so any numeric use needs parsing by the caller, which fails on
	 * empty or malformed text.
	 */
	private String lag;
	private String lng;
	private String createDate;
	private String updateDate;
	/**
	 * Boxed Integer, null until set; nothing here limits its range.
	 */
	private Integer dayNum;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMidImg() {
		return midImg;
	}

	public void setMidImg(String midImg) {
		this.midImg = midImg;
	}

	public String getLag() {
		return lag;
	}

	public void setLag(String lag) {
		this.lag = lag;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public Integer getDayNum() {
		return dayNum;
	}

	public void setDayNum(Integer dayNum) {
		this.dayNum = dayNum;
	}
}
