/*
 * Maps a row of SM_T_DOC with explicit upper-case column names, so the fields can be renamed
 * without touching the table. id is the primary key and comes from the row rather than being
 * generated. isPub is an Integer flag.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A document a channel shows; ChannelDaoImpl joins it by ID.
 */
@DatabaseTable(tableName = "SM_T_DOC")
public class Doc {
	@DatabaseField(id = true, columnName = "ID")
	private Long id;
	@DatabaseField(columnName = "TITLE")
	private String title;
	@DatabaseField(columnName = "CONTENT")
	private String content;
	@DatabaseField(columnName = "ISPUB")
	private Integer isPub;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getIsPub() {
		return isPub;
	}

	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}
}
