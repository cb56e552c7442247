/*
 * Maps a hotspot category name and channel code to drawable resource ids, one for lists and one
 * for the large map. Only the four-argument constructor sets the map drawable, and parentId is set
 * only through its setter.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

public class HotspotTypeMap {
	
	private int drawableId;
	private String name;
	private String channelCode;
	private int mapDrawableId;//大地图专用resouceId
	private Long parentId;
	
	/**
	 * The argument order differs from the other constructors: name comes first and the map
	 * drawable comes before the list drawable. parentId is left null.
	 */
	public HotspotTypeMap(String name,String channelCode, int map_drawableId,int drawableId)
	{
		super();
		this.name = name;
		this.channelCode = channelCode;
		this.mapDrawableId=map_drawableId;
		this.drawableId = drawableId;
	}
	
	/**
	 * channelCode stays null and mapDrawableId stays 0.
	 */
	public HotspotTypeMap(int drawableId, String name) {
		super();
		this.drawableId = drawableId;
		this.name = name;

	}
	
	public HotspotTypeMap(int drawableId, String name, String channelCode) {
		super();
		this.drawableId = drawableId;
		this.name = name;
		this.channelCode = channelCode;
	}
	
	public int getDrawableId() {
		return drawableId;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Long getParentId() {
		return parentId;
	}

	public int getMapDrawableId() {
		return mapDrawableId;
	}

	public void setMapDrawableId(int mapDrawableId) {
		this.mapDrawableId = mapDrawableId;
	}

	
	
}
