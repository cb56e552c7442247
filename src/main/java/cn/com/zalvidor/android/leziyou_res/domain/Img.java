/*
 * Maps one row of the SM_T_IMG table for ORMLite and lets it travel between screens as a
 * Serializable; each column is a field with a getter and setter, and nothing is checked or
 * derived.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An image of a hotspot (type 10: the beauty gallery).
 */
@DatabaseTable(tableName = "SM_T_IMG")
public class Img implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id = true makes this the table's key, supplied with the data rather than generated by the
	 * database.
	 */
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String bigImg;
	/**
	 * HotelGralleryAdapter and AppMethod.showMidImg load midImg as it stands, while
	 * ImgCityChannelAdapter appends bigImg to its image host instead.
	 */
	@DatabaseField
	private String midImg;
	@DatabaseField
	private Integer merImgType;
	@DatabaseField
	private String valid;
	@DatabaseField
	private Integer type;
	@DatabaseField
	private Long hotspotId;

	public Img() {
	}

	/**
	 * Only the hotspot link is set; the id and every other field stay null.
	 */
	public Img(Long hotspotId) {
		this.hotspotId = hotspotId;
	}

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

	public String getBigImg() {
		return bigImg;
	}

	public void setBigImg(String bigImg) {
		this.bigImg = bigImg;
	}

	public String getMidImg() {
		return midImg;
	}

	public void setMidImg(String midImg) {
		this.midImg = midImg;
	}

	public Integer getMerImgType() {
		return merImgType;
	}

	public void setMerImgType(Integer merImgType) {
		this.merImgType = merImgType;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getHotspotId() {
		return hotspotId;
	}

	public void setHotspotId(Long hotspotId) {
		this.hotspotId = hotspotId;
	}
}
