/*
 * ORMLite entity for the SM_T_HOTSPOTTYPE table, one row per hotspot type with a name and a code
 * string.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SM_T_HOTSPOTTYPE")
public class HotspotType {
	/**
	 * Primary key assigned by the caller, not generated, so it must be set before the row is
	 * created.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String code;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
