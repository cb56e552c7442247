/*
 * Carries one member's account data (id, names, contact fields and head picture) through plain
 * getters and setters; MerchantOrder holds one, and the listener of loginByWeibo receives one.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

public class Member implements Serializable {
	/**
	 * Fixed at 1, so a serialized member still reads back after fields change; fields missing from
	 * that form come back null.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;
	private String userName;
	private String qq;
	private String mail;
	private String nickName;
	private String headPic;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}
}
