/*
 * Plain bean for one trends entry: an id, a title, content, a publication date kept as text, a
 * thumbnail image string and an isPub flag.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class Trends {
	private Long id;
	private String title;
	private String content;
	private String pubDate;
	private String thumbImg;
	/**
	 * Integer rather than boolean, so it may be null as well as any number; nothing here maps
	 * values to states.
	 */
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

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public Integer getIsPub() {
		return isPub;
	}

	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}
}
