/*
 * Holds one hotel as a serializable bean with no table mapping, so it can be passed in an Intent
 * extra. All fields are boxed or String, so any of them may be null when unset.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

public class Hotel implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String imgURL;
	/**
	 * A boxed Integer that is null until set, so a caller that unboxes it, for example to draw
	 * stars, must check it first.
	 */
	private Integer star;
	private String address;
	private String fax;
	private String intro;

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

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
