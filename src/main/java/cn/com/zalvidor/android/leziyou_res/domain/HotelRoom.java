/*
 * Holds one hotel room price plan as an ORMLite entity for the SM_T_HOTEL table and as a
 * Serializable value that can be passed between components. Annotated fields without a columnName
 * take the field name as their column name, so renaming a field changes the column it reads.
 * Prices, dates and cancellation hours are all kept as strings, so any arithmetic or date
 * comparison has to parse them first, and the setters do no checking or conversion.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SM_T_HOTEL")
/**
 * 酒店详细信息实体类
 */
public class HotelRoom implements Serializable {
	/**
	 * Java serialization only accepts a stored instance when this number matches, so changing it
	 * stops previously serialized objects from being read back.
	 */
	private static final long serialVersionUID = 161L;
	@DatabaseField(generatedId=true, id = true)
	private Long id;// PK 主键 自增
	@DatabaseField
	private String name;// 房型名称
	@DatabaseField
	private Long hotelId;//酒店id
	@DatabaseField
	private String priceName;// 价格计划名称
	@DatabaseField
	private String resvGuaType;// 保留方式
	@DatabaseField
	private String resvGuaDesc;// 保留信息描述
	/**
	 * The price fields bpd, tp and dp are text, not numbers, so sorting them as stored compares
	 * characters; for example "90" sorts after "100".
	 */
	@DatabaseField
	private String bpd;// 中间价
	@DatabaseField
	private String fajin;// 发津
	@DatabaseField
	private String desc;// 房价描述
	@DatabaseField
	private String beginDate;// 起始时间
	/**
	 * Integer rather than boolean, so null means no value was stored, which stays distinct from
	 * any flag code.
	 */
	@DatabaseField
	private Integer resvCanCxl;// 是否可取消
	@DatabaseField
	private String resvCxlDesc;// 取消描述
	@DatabaseField
	private String resvCxlHour;// 取消小时
	@DatabaseField
	private String cancelRuleInfo;// 取消规则
	@DatabaseField
	private String tp;// 房间单价
	@DatabaseField
	private String dp;// 门市价
	@DatabaseField
	private String resvStatus;// 预定状态
	@DatabaseField
	private Integer allowBookCount;// 购房间数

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
	 * Static accessor returning the constant 161; it is not an instance property, and ORMLite maps
	 * only the annotated fields, so it never becomes a column.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
