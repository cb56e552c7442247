package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SM_T_TAG")
public class Tag {
	@DatabaseField(id = true, columnName = "ID")
	private Long id;
	@DatabaseField(columnName = "NAME")
	private String name;
	@DatabaseField(columnName = "ICON")
	private String icon;
	@DatabaseField(columnName = "AREAID")
	private Long areaId;
	@DatabaseField(columnName = "APPID")
	private Long appId;
	@DatabaseField(columnName = "TAGTYPEID")
	private Long tagTypeId;
	@DatabaseField(columnName = "ISVALID")
	private String isValid;

	public Tag() {
	}

	public Tag(Long id) {
		this.id = id;
	}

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	public Long getTagTypeId() {
		return tagTypeId;
	}

	public void setTagTypeId(Long tagTypeId) {
		this.tagTypeId = tagTypeId;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
}
