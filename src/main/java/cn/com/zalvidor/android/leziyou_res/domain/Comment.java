/*
 * Maps a row of SM_T_COMMENT. The bare @DatabaseField annotations let ORMLite name each column
 * after its field, so renaming a field changes the column it reads. id is the primary key, and
 * createDate is kept as text, not parsed.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A member's comment on a hotspot.
 */
@DatabaseTable(tableName = "SM_T_COMMENT")
public class Comment {
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private String title;
	@DatabaseField
	private String content;
	@DatabaseField
	private Double score;
	@DatabaseField
	private String createDate;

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

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
