/*
 * Maps one app setting, a string key with a string value, to a row of TB_APPSTORE through ORMLite
 * annotations.
 */
package cn.net.torsalix.android.api.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One key/value setting of the app.
 */
@DatabaseTable(tableName = "TB_APPSTORE")
public class AppStore {
	/**
	 * The database fills this in on insert, so it is null until the row is created.
	 */
	@DatabaseField(generatedId = true)
	private Long id;
	@DatabaseField
	private String key;
	@DatabaseField
	private String value;

	public AppStore() {
	}

	public AppStore(String key) {
		this.key = key;
	}

	public AppStore(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
