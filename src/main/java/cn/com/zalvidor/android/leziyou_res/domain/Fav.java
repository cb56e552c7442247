/*
 * Maps a row of SM_T_FAV that links a member id to one Hotspot. memberId and valid use columns
 * named after their fields.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A member's favourite hotspot; the hotspot row is read back with it.
 */
@DatabaseTable(tableName = "SM_T_FAV")
public class Fav {
	@DatabaseField(id = true)
	private Long id;
	@DatabaseField
	private Long memberId;
	@DatabaseField
	private String valid;
	/**
	 * The column stores only the hotspot's id. foreignAutoRefresh makes ORMLite query the Hotspot
	 * row whenever a Fav is read, so getHotspot returns filled fields at the cost of one extra
	 * query per Fav.
	 */
	@DatabaseField(columnName = "HOTSPOT_ID", foreign = true, foreignAutoRefresh = true)
	private Hotspot hotspot;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public Hotspot getHotspot() {
		return hotspot;
	}

	public void setHotspot(Hotspot hotspot) {
		this.hotspot = hotspot;
	}
}
