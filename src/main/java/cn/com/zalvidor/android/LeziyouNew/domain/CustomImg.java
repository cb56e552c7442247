/*
 * Maps one row of the SM_T_CUSTOM_IMG table through ORMLite annotations. Each row holds several
 * image source strings plus the theme and area it applies to. ORMLite reads and writes the fields
 * by their column names, and every accessor passes the value through with no checks.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 定制化的图片实体
 */
@DatabaseTable(tableName="SM_T_CUSTOM_IMG")
public class CustomImg {

	/**
	 * Primary key taken from the ID column. It is marked id rather than generatedId, so ORMLite
	 * does not generate it; the value comes from whoever fills the object.
	 */
	@DatabaseField(columnName="ID",id=true)
	private Long id;
	@DatabaseField(columnName="APPSRC")
	private String appSrc;
	@DatabaseField(columnName="LOGOSRC")
	private String logoSrc;
	@DatabaseField(columnName="LOGINSRC")
	private String loginSrc;
	@DatabaseField(columnName="BGSRC")
	private String bgSrc;
	@DatabaseField(columnName="THEMEID")
	private Long themeId;
	@DatabaseField(columnName="AREAID")
	private Long areaId;
	@DatabaseField(columnName="AREANAME")
	private String areaName;
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getAppSrc() {
		return appSrc;
	}
	public void setAppSrc(String appSrc) {
		this.appSrc = appSrc;
	}
	public String getLogoSrc() {
		return logoSrc;
	}
	public void setLogoSrc(String logoSrc) {
		this.logoSrc = logoSrc;
	}
	public String getLoginSrc() {
		return loginSrc;
	}
	public void setLoginSrc(String loginSrc) {
		this.loginSrc = loginSrc;
	}
	public String getBgSrc() {
		return bgSrc;
	}
	public void setBgSrc(String bgSrc) {
		this.bgSrc = bgSrc;
	}
	public Long getThemeId() {
		return themeId;
	}
	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}
	public Long getAreaId() {
		return areaId;
	}
	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	
}
