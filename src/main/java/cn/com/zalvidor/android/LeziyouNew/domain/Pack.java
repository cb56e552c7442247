/*
 * ORMLite entity for TB_PACK: each row names a pack, the path it is fetched from, its size, a
 * validity flag string and an integer download tag.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An offline data pack; downloadTag is kept on the phone only.
 */
@DatabaseTable(tableName = "TB_PACK")
public class Pack {
	/**
	 * Key set by the caller rather than generated; creating a second row with an existing id
	 * fails, so saving a pack again needs update or createOrUpdate.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String srcPath;
	@DatabaseField
	private Long size;
	@DatabaseField
	private String valid;
	/**
	 * Boxed, so a pack whose tag was never set holds null rather than 0.
	 */
	@DatabaseField
	private Integer downloadTag;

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

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public Integer getDownloadTag() {
		return downloadTag;
	}

	public void setDownloadTag(Integer downloadTag) {
		this.downloadTag = downloadTag;
	}
}
