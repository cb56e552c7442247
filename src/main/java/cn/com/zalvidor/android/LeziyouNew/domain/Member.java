/*
 * Extends the resource module's Member with a phone number kept as a string, null until set.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class Member extends cn.com.zalvidor.android.leziyou_res.domain.Member {
	private static final long serialVersionUID = 1L;
	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
