/*
 * Maps one row of the SM_T_CHANNEL table to an object through ORMLite, with each annotated field
 * bound to the named column and read or written through a plain getter and setter. Every field
 * uses a boxed type, so a column left empty in the database comes back as null rather than zero.
 * One field, docIntro, carries no annotation and therefore lives only in memory.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="SM_T_CHANNEL")
public class Channel {

	/**
	 * With id = true and no generatedId, ORMLite treats ID as the primary key whose value the
	 * caller supplies, so it must be set before a create because the database does not fill it in.
	 */
	@DatabaseField(id = true, columnName = "ID")
	private Long id;
	@DatabaseField(columnName="PID")
	private Long pid;
	@DatabaseField(columnName="THEMEID")
	private Long themeId;
	@DatabaseField(columnName="CHANNELNAME")
	private String channelName;
	@DatabaseField(columnName="CHANNELCODE")
	private String channelCode;
	@DatabaseField(columnName="CLIENTICON")
	private String clientIcon;
	@DatabaseField(columnName="CLIENTSELICON")
	private String clientSelIcon;
	@DatabaseField(columnName="CHANNELTYPE")
	private String channelType;
	@DatabaseField(columnName="ORDERID")
	private Integer orderId;
	@DatabaseField(columnName="AREAID")
	private Long areaId;
	/**
	 * ISPUB and ISVALID are held as Integer, not boolean, so whatever numeric code is stored in
	 * the column is kept as it stands.
	 */
	@DatabaseField(columnName="ISPUB")
	private Integer isPub;
	@DatabaseField(columnName="DOCID")
	private Long docId;
	@DatabaseField(columnName="OPERATECODE")
	private String operateCode;
	@DatabaseField(columnName="ISVALID")
	private Integer isValid;
	/**
	 * Not mapped to any column, so a value set here is never written by a DAO save and is gone
	 * whenever the object is reloaded from the table.
	 */
	private String docIntro;
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getPid() {
		return pid;
	}
	public void setPid(Long pid) {
		this.pid = pid;
	}
	public Long getThemeId() {
		return themeId;
	}
	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getClientIcon() {
		return clientIcon;
	}
	public void setClientIcon(String clientIcon) {
		this.clientIcon = clientIcon;
	}
	public String getClientSelIcon() {
		return clientSelIcon;
	}
	public void setClientSelIcon(String clientSelIcon) {
		this.clientSelIcon = clientSelIcon;
	}
	public String getChannelType() {
		return channelType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public Long getAreaId() {
		return areaId;
	}
	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}
	public Integer getIsPub() {
		return isPub;
	}
	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}
	public Long getDocId() {
		return docId;
	}
	public void setDocId(Long docId) {
		this.docId = docId;
	}
	public String getOperateCode() {
		return operateCode;
	}
	public void setOperateCode(String operateCode) {
		this.operateCode = operateCode;
	}
	public Integer getIsValid() {
		return isValid;
	}
	public void setIsValid(Integer isValid) {
		this.isValid = isValid;
	}
	public String getDocIntro() {
		return docIntro;
	}
	public void setDocIntro(String docIntro) {
		this.docIntro = docIntro;
	}
	
	
}
