/*
 * Plain bean for one status with its text, sname, source, three picture strings and creation time,
 * plus an optional nested WeiboStatus in subStatus.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class WeiboStatus {
	private String id;
	private String text;
	private String sname;
	private String source;
	/**
	 * The underscore names give accessors such as getThumbnail_pic, so name-based mapping must use
	 * these exact spellings.
	 */
	private String thumbnail_pic;
	private String bmiddle_pic;
	private String original_pic;
	private String createdAt;
	/**
	 * Same type as its holder, so statuses can nest to any depth; code walking the chain must stop
	 * at null, and a status set as its own subStatus would never end.
	 */
	private WeiboStatus subStatus;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getThumbnail_pic() {
		return thumbnail_pic;
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}

	public String getBmiddle_pic() {
		return bmiddle_pic;
	}

	public void setBmiddle_pic(String bmiddle_pic) {
		this.bmiddle_pic = bmiddle_pic;
	}

	public String getOriginal_pic() {
		return original_pic;
	}

	public void setOriginal_pic(String original_pic) {
		this.original_pic = original_pic;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public WeiboStatus getSubStatus() {
		return subStatus;
	}

	public void setSubStatus(WeiboStatus subStatus) {
		this.subStatus = subStatus;
	}
}
