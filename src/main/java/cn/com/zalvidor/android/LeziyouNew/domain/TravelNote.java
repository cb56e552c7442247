/*
 * Holds one travel note linked by id to a member and to a travel line, with title, body, day,
 * publish date, order and two flags. It adds only these fields to BaseBean and sets none of
 * BaseBean's own members.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import cn.net.torsalix.android.api.domain.BaseBean;

public class TravelNote extends BaseBean {
    private Long memberId; // 会员id
    private Long travelLineId; // 旅线id
    private String title; // 游记名称
    private String des; // 游记内容
    /**
     * A boxed Integer, like orderId, isPub and isHot, so each stays null until set, and unboxing a
     * null throws.
     */
    private Integer dayId; // 天id
    private String pubDate; // 发布日期
    private Integer orderId; // 排序id
    private Integer isPub ;// 是否发布
    private Integer isHot;

	/**
	 * Leaves every field null; callers fill them through the setters.
	 */
	public TravelNote() {
    }
    
	public Long getMemberId() {
		return memberId;
	}
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	public Long getTravelLineId() {
		return travelLineId;
	}
	public void setTravelLineId(Long travelLineId) {
		this.travelLineId = travelLineId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public Integer getDayId() {
		return dayId;
	}

	public void setDayId(Integer dayId) {
		this.dayId = dayId;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getIsPub() {
		return isPub;
	}

	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}

	public Integer getIsHot() {
		return isHot;
	}

	public void setIsHot(Integer isHot) {
		this.isHot = isHot;
	}

}
