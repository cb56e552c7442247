/*
 * Holds the name, tag type id, code and numeric type of a hotspot category. Three of the setters
 * return this so calls can be chained; setHotspotType returns void, so it must close a chain or be
 * called on its own.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

public class HotspotOperoterType {
	private String typeName;
	private Long tagTypeId;
	private String hotspotCode;
	private Integer hotspotType;

	public String getTypeName() {
		return typeName;
	}

	public HotspotOperoterType setTypeName(String typeName) {
		this.typeName = typeName;
		return this;
	}

	public Long getTagTypeId() {
		return tagTypeId;
	}

	public HotspotOperoterType setTagTypeId(Long tagTypeId) {
		this.tagTypeId = tagTypeId;
		return this;
	}

	public String getHotspotCode() {
		return hotspotCode;
	}

	public HotspotOperoterType setHotspotCode(String hotspotCode) {
		this.hotspotCode = hotspotCode;
		return this;
	}

	public Integer getHotspotType() {
		return hotspotType;
	}

	public void setHotspotType(Integer hotspotType) {
		this.hotspotType = hotspotType;
	}
}
