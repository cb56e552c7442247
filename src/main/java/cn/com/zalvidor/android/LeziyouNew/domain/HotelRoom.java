/*
 * Maps one hotel room entry to the SM_T_HOTEL table through ORMLite. It is Serializable, so
 * instances can be written with Java serialization. No field gives a columnName, so ORMLite's
 * default column naming applies. Every accessor is a plain passthrough, and the numeric values are
 * boxed so an absent value stays null rather than becoming zero.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SM_T_HOTEL")
public class HotelRoom implements Serializable {
	/**
	 * Fixed serialization version; changing it makes previously serialized instances unreadable by
	 * this class.
	 */
	private static final long serialVersionUID = 161l;

	/**
	 * Primary key marked generatedId, so the database assigns it on insert and it is normally null
	 * on a new object.
	 */
	@DatabaseField(generatedId = true, id = true)
	private Long id;
	@DatabaseField
	private Long hotelId;
	/**
	 * beginDate is stored as text; the class does not parse or check its format.
	 */
	@DatabaseField
	private String beginDate;
	@DatabaseField
	private String bpd;
	@DatabaseField
	private String cancelRuleInfo;

	@DatabaseField
	private String desc;

	@DatabaseField
	private String dp;

	@DatabaseField
	private String fajin;

	@DatabaseField
	private String name;

	@DatabaseField
	private String priceName;

	@DatabaseField
	private Integer resvCanCxl;

	@DatabaseField
	private String resvCxlDesc;
	/**
	 * resvCxlHour is kept as a string, not a number, so callers must parse it themselves.
	 */
	@DatabaseField
	private String resvCxlHour;
	@DatabaseField
	private String resvGuaDesc;
	@DatabaseField
	private String resvGuaType;

	@DatabaseField
	private String resvStatus;

	@DatabaseField
	private String tp;

	/**
	 * allowBookCount may be null when no value was stored, so callers must check for null before
	 * unboxing it.
	 */
	@DatabaseField
	private Integer allowBookCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getHotelId() {
		return hotelId;
	}

	public void setHotelId(Long hotelId) {
		this.hotelId = hotelId;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getBpd() {
		return bpd;
	}

	public void setBpd(String bpd) {
		this.bpd = bpd;
	}

	public String getCancelRuleInfo() {
		return cancelRuleInfo;
	}

	public void setCancelRuleInfo(String cancelRuleInfo) {
		this.cancelRuleInfo = cancelRuleInfo;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDp() {
		return dp;
	}

	public void setDp(String dp) {
		this.dp = dp;
	}

	public String getFajin() {
		return fajin;
	}

	public void setFajin(String fajin) {
		this.fajin = fajin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPriceName() {
		return priceName;
	}

	public void setPriceName(String priceName) {
		this.priceName = priceName;
	}

	public Integer getResvCanCxl() {
		return resvCanCxl;
	}

	public void setResvCanCxl(Integer resvCanCxl) {
		this.resvCanCxl = resvCanCxl;
	}

	public String getResvCxlDesc() {
		return resvCxlDesc;
	}

	public void setResvCxlDesc(String resvCxlDesc) {
		this.resvCxlDesc = resvCxlDesc;
	}

	public String getResvCxlHour() {
		return resvCxlHour;
	}

	public void setResvCxlHour(String resvCxlHour) {
		this.resvCxlHour = resvCxlHour;
	}

	public String getResvGuaDesc() {
		return resvGuaDesc;
	}

	public void setResvGuaDesc(String resvGuaDesc) {
		this.resvGuaDesc = resvGuaDesc;
	}

	public String getResvGuaType() {
		return resvGuaType;
	}

	public void setResvGuaType(String resvGuaType) {
		this.resvGuaType = resvGuaType;
	}

	public String getResvStatus() {
		return resvStatus;
	}

	public void setResvStatus(String resvStatus) {
		this.resvStatus = resvStatus;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public Integer getAllowBookCount() {
		return allowBookCount;
	}

	public void setAllowBookCount(Integer allowBookCount) {
		this.allowBookCount = allowBookCount;
	}

	/**
	 * Static accessor that returns the serialization constant; calling it has no effect on
	 * serialization.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
