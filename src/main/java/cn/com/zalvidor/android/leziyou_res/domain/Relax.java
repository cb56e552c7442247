package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

public class Relax implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String pic;
	private String midPic;
	private String price;
	private String num;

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

	public String getMidPic() {
		return midPic;
	}

	public void setMidPic(String midPic) {
		this.midPic = midPic;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
