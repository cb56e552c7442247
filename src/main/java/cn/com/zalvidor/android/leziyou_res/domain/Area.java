/*
 * Maps one row of the SM_T_AREA table through ORMLite column annotations, and can also be built
 * from a fastjson object whose keys match the field names. pid holds the id of the parent area, so
 * areas link into a tree by id.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.alibaba.fastjson.JSONObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An area (city or district); pid is its parent area.
 */
@DatabaseTable(tableName = "SM_T_AREA")
public class Area {
	/**
	 * id = true makes ID the primary key, used for lookups and updates by id. The value comes from
	 * the data and is not generated.
	 */
	@DatabaseField(id = true, columnName = "ID")
	private Long id;
	@DatabaseField(columnName = "PID")
	private Long pid;
	@DatabaseField(columnName = "NAME")
	private String name;
	@DatabaseField(columnName = "LEVEL")
	private String level;
	@DatabaseField(columnName = "ISPUB")
	private Integer isPub;
	@DatabaseField(columnName = "ISRECOMMEND")
	private Integer isRecommend;
	@DatabaseField(columnName = "SORT")
	private Integer sort;
	@DatabaseField(columnName = "RECSORT")
	private Integer recSort;
	@DatabaseField(columnName = "THUMBIMG")
	private String thumbImg;
	@DatabaseField(columnName = "LATITUDE")
	private Double latitude;
	@DatabaseField(columnName = "LONGITUDE")
	private Double longitude;

	/**
	 * ORMLite needs this no-argument constructor to build the objects it reads from rows.
	 */
	public Area() {
	}

	/**
	 * From one element of city!jsonList's cities.
	 */
	public Area(JSONObject j) {
		// fastjson's getLong, getInteger and getDouble return null for a key whose value is null,
		// and the boxed field types keep that null.
		id = j.getLong("id");
		pid = j.getLong("pid");
		name = j.getString("name");
		level = j.getString("level");
		isPub = j.getInteger("isPub");
		isRecommend = j.getInteger("isRecommend");
		sort = j.getInteger("sort");
		recSort = j.getInteger("recSort");
		thumbImg = j.getString("thumbImg");
		latitude = j.getDouble("latitude");
		longitude = j.getDouble("longitude");
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public Integer getIsPub() {
		return isPub;
	}

	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}

	public Integer getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(Integer isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setRecSort(Integer recSort) {
		this.recSort = recSort;
	}

	public String getThumbImg() {
		return thumbImg;
	}

	public void setThumbImg(String thumbImg) {
		this.thumbImg = thumbImg;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
