/*
 * Describes one panorama tied to a hotspot. It has a source image, six face images (top, bottom,
 * left, right, front and back), a name, a validity flag, and creation, update and sycDate values
 * kept as strings. It is a Serializable bean with a fixed serialVersionUID.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class Panorama  implements Serializable{

	/**
	 * Fixed version, so serialized instances stay readable as long as the field set remains
	 * compatible.
	 */
	private static final long serialVersionUID = 4697070712340814902L;

	private Long id;
	private String name;
	private String srcImg;
	private String topImg;
	private String leftImg;
	private String bottomImg;
	private String frontImg;
	private String backImg;
	/**
	 * The hotspot is held only as an id and a name, not as a Hotspot object, so nothing else is
	 * loaded with a panorama.
	 */
	private Long hotspotId;
	private String hotspotName;
	/**
	 * valid is a primitive int, so a new or unset Panorama reads as 0 rather than null.
	 */
	private int valid;
	/**
	 * The date fields are plain strings; the class neither parses nor checks their format.
	 */
	private String createDate;
	private String updateDate;
	private String sycDate;
	private String rightImg;
	
	public Panorama(JSONObject jObject) {
	}

	public Panorama() {
	}

	public String getBackImg() {
		return backImg;
	}

	public void setBackImg(String backImg) {
		this.backImg = backImg;
	}

	public String getBottomImg() {
		return bottomImg;
	}

	public void setBottomImg(String bottomImg) {
		this.bottomImg = bottomImg;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getFrontImg() {
		return frontImg;
	}

	public void setFrontImg(String frontImg) {
		this.frontImg = frontImg;
	}

	public Long getHotspotId() {
		return hotspotId;
	}

	public void setHotspotId(Long hotspotId) {
		this.hotspotId = hotspotId;
	}

	public String getHotspotName() {
		return hotspotName;
	}

	public void setHotspotName(String hotspotName) {
		this.hotspotName = hotspotName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLeftImg() {
		return leftImg;
	}

	public void setLeftImg(String leftImg) {
		this.leftImg = leftImg;
	}

	public String getSrcImg() {
		return srcImg;
	}

	public void setSrcImg(String srcImg) {
		this.srcImg = srcImg;
	}

	public String getSycDate() {
		return sycDate;
	}

	public void setSycDate(String sycDate) {
		this.sycDate = sycDate;
	}

	public String getTopImg() {
		return topImg;
	}

	public void setTopImg(String topImg) {
		this.topImg = topImg;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public int getValid() {
		return valid;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	public void setRightImg(String rightImg) {
		this.rightImg = rightImg;
	}

	public String getRightImg() {
		return rightImg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
