/*
 * Plain bean for one status entry: an id and text, the member's name, a creation time already in
 * string form, a source, a profile image URL, an original picture and a fromType string, none of
 * them parsed or checked.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class Status {
	private String id;
	private String memberName;
	private String text;
	private String createdAtStr;
	private String source;
	private String profileImageUrl;
	/**
	 * Named with an underscore, so its accessors are getOriginal_pic and setOriginal_pic; code
	 * that maps fields by name must use that spelling.
	 */
	private String original_pic;
	private String fromType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreatedAtStr() {
		return createdAtStr;
	}

	public void setCreatedAtStr(String createdAtStr) {
		this.createdAtStr = createdAtStr;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public String getOriginal_pic() {
		return original_pic;
	}

	public void setOriginal_pic(String original_pic) {
		this.original_pic = original_pic;
	}

	public String getFromType() {
		return fromType;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}
}
