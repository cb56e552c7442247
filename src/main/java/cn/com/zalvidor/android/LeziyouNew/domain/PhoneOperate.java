/*
 * ORMLite entity for SM_T_PHONEOPERATE holding only a caller-assigned primary key and no other
 * columns.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SM_T_PHONEOPERATE")
public class PhoneOperate {
	@DatabaseField(id = true)
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
