/*
 * Plain bean with no persistence annotations: an id, the text in des, and creation and update
 * dates.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

/**
 * A member's travel note.
 */
public class Note {
	private Long id;
	private String des;
	/**
	 * Dates are kept as text and never parsed here, so comparing or sorting them depends on the
	 * format the producer used.
	 */
	private String createDate;
	private String updateDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
}
