/*
 * Maps one row of the SM_T_APP table through ORMLite, whose DAO reads and writes these annotated
 * fields by reflection; the getters and setters only pass values through.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The app's own row from data!sync: its area, theme and last sync date.
 */
@DatabaseTable(tableName = "SM_T_APP")
public class App {
	/**
	 * With id = true rather than a generated id, ORMLite expects the caller to set this key before
	 * a create, and uses it for updates and lookups by id.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private String syncDate;
	@DatabaseField
	private Long projectId;
	@DatabaseField
	private Long themeId;
	@DatabaseField
	private Long areaId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSyncDate() {
		return syncDate;
	}

	public void setSyncDate(String syncDate) {
		this.syncDate = syncDate;
	}

	public Long getProjectId() {
		return projectId;
	}

	public void setProjectId(Long projectId) {
		this.projectId = projectId;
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
}
