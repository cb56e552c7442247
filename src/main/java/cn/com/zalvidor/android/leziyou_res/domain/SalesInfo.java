package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

public class SalesInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String discountPrice;
	private String midPic;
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

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getMidPic() {
		return midPic;
	}

	public void setMidPic(String midPic) {
		this.midPic = midPic;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
