/*
 * Links one hotspot to one tag as a row of the HOTSPOT_R_TAG table, storing them as foreign keys
 * in HOTSPOT_ID and TAG_ID. Because foreignAutoRefresh is set, ORMLite loads the full Hotspot and
 * Tag objects whenever a row is read, which costs extra queries on each read.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.leziyou_res.domain.Tag;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="HOTSPOT_R_TAG")
public class Hotspot_R_Tag {
	/**
	 * ORMLite does not generate this id; it comes from a constructor or setId.
	 */
	@DatabaseField(id=true)
	private Long id;
	
	@DatabaseField(columnName="HOTSPOT_ID",foreign=true, foreignAutoRefresh=true)
	private Hotspot hotspot;
	
	@DatabaseField(columnName="TAG_ID",foreign=true, foreignAutoRefresh=true)
	private Tag tag;
	
	public Hotspot_R_Tag() {
	}
	public Hotspot_R_Tag(Long id) {
		this.id=id;
	}
	public Hotspot_R_Tag(Long id, Hotspot hotspot, Tag tag) {
		this.id=id;
		this.hotspot=hotspot;
		this.tag=tag;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Hotspot getHotspot() {
		return hotspot;
	}
	@JSONField(deserialize=true)
	public void setHotspot(Hotspot hotspot) {
		this.hotspot = hotspot;
	}
	public Tag getTag() {
		return tag;
	}
	@JSONField(deserialize=true)
	public void setTag(Tag tag) {
		this.tag = tag;
	}
	
}
