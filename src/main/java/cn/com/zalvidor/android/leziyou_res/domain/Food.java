/*
 * A plain serializable value with an id, a name and a picture string, with no table mapping, so it
 * can be put into an Intent extra or a Bundle.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

public class Food implements Serializable {
	/**
	 * Serialized forms stay compatible while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String pic;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
