/*
 * Extends HotspotDayDetail with the fields of the day line it belongs to (day order, day-line row
 * id, title, hot order, intro, line id), plus its own price and distance. Constructors copy from a
 * HotspotDayline, from a HotspotDayDetail, or from both, and HotspotDayline(MyHotspot) converts
 * back. Because getPrice and setPrice are overridden, price is kept in this class's own field,
 * including when the constructors call setPrice.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

/**
 * 旅行线路具体景点类
 *
 */
public class MyHotspot  extends HotspotDayDetail  {


	/**
	 * Kept as text; HotspotDayline(MyHotspot) parses it back with Integer.valueOf, so it must be
	 * null or a decimal integer.
	 */
	private String dayOrder;
	/**
	 * Receives the day line's generated auto_id, while the inherited auto_id receives the
	 * detail's.
	 */
	private Integer dayline_rid;
	
	private String title;
	
	private Long hotOrder;
	
	private String intro;
	
	private Long lineId;

	private String price;
	
	/**
	 * Is not set by any constructor and stays 0.0 until setDistance is called.
	 */
	private double distance;
	
	/**
	 * A null lineSpot leaves every field at its default. A null dayOrder stays null, while the "" +
	 * concatenation turns a null title into the string "null", not null. A dayOrder of 2 becomes "2".
	 */
	public MyHotspot(HotspotDayline lineSpot) {
		super();
		if(lineSpot!=null){
			this.setDayOrder(lineSpot.getDayOrder()==null ? null : ""+lineSpot.getDayOrder());
			this.setHotOrder(lineSpot.getHotOrder());
			this.setTitle(""+lineSpot.getTitle());
			this.setIntro(lineSpot.getIntro());
			this.setLineId(lineSpot.getTravelLineId());
			this.setHotspotDaylineId(lineSpot.getId());
			this.setDayline_rid(lineSpot.getAuto_id());
		}
	}

	/**
	 * The day-line block runs first and the detail block second, so when both arguments are
	 * non-null the detail's hotspot day-line id replaces the day line's id. Unlike the
	 * one-argument day-line constructor, the title is copied as is, so null stays null, and intro
	 * is not copied.
	 */
	public MyHotspot(HotspotDayline lineSpot,HotspotDayDetail spotDetail) {
		super();
		if(lineSpot!=null){
			this.setDayOrder(lineSpot.getDayOrder()==null ? null : ""+lineSpot.getDayOrder());
			this.setHotOrder(lineSpot.getHotOrder());
			this.setTitle(lineSpot.getTitle());
			this.setLineId(lineSpot.getTravelLineId());
			this.setHotspotDaylineId(lineSpot.getId());
			this.setDayline_rid(lineSpot.getAuto_id());
		}
		if(spotDetail!=null){
			this.setAuto_id(spotDetail.getAuto_id());
			this.setHotspotId(spotDetail.getHotspotId());
			this.setHotspotThumbImg(spotDetail.getHotspotThumbImg());
			this.setHotspotDaylineId(spotDetail.getHotspotDaylineId());
			this.setHotspotIntro(spotDetail.getHotspotIntro());
			this.setHotspotName(spotDetail.getHotspotName());
		
			this.setOrderId(spotDetail.getOrderId());
			this.setId(spotDetail.getId());
			this.setEndTime(spotDetail.getEndTime());
			this.setStartTime(spotDetail.getStartTime());
			
			this.setLon(spotDetail.getLon());
			this.setLonOff(spotDetail.getLonOff());
			this.setLat(spotDetail.getLat());
			this.setLatOff(spotDetail.getLatOff());
			// Calls this class's override, so the value lands in MyHotspot.price.
			this.setPrice(spotDetail.getPrice());
			this.setHotspotType(spotDetail.getHotspotType());
			this.setHotspotAudio(spotDetail.getHotspotAudio());
			this.setHotspotLev(spotDetail.getHotspotLev());
			this.setHotspotStar(spotDetail.getHotspotStar());
		}
		
		
	}

	/**
	 * Copies the same detail fields as the two-argument constructor; the day-line fields stay
	 * null.
	 */
	public MyHotspot(HotspotDayDetail spotDetail) {
		super();
		if(spotDetail!=null){
			this.setAuto_id(spotDetail.getAuto_id());
			this.setHotspotId(spotDetail.getHotspotId());
			this.setHotspotThumbImg(spotDetail.getHotspotThumbImg());
			this.setHotspotDaylineId(spotDetail.getHotspotDaylineId());
			this.setHotspotIntro(spotDetail.getHotspotIntro());
			this.setHotspotName(spotDetail.getHotspotName());
		
			this.setOrderId(spotDetail.getOrderId());
			this.setId(spotDetail.getId());
			this.setEndTime(spotDetail.getEndTime());
			this.setStartTime(spotDetail.getStartTime());
			
			this.setLon(spotDetail.getLon());
			this.setLonOff(spotDetail.getLonOff());
			this.setLat(spotDetail.getLat());
			this.setLatOff(spotDetail.getLatOff());
			this.setPrice(spotDetail.getPrice());
			this.setHotspotType(spotDetail.getHotspotType());
			this.setHotspotAudio(spotDetail.getHotspotAudio());
			this.setHotspotLev(spotDetail.getHotspotLev());
			this.setHotspotStar(spotDetail.getHotspotStar());
		}
		
		
	}
	
	public MyHotspot() {
		super();
	}
	
	public Integer getDayline_rid() {
		return dayline_rid;
	}

	public void setDayline_rid(Integer dayline_rid) {
		this.dayline_rid = dayline_rid;
	}
	
	public String getDayOrder() {
		return dayOrder;
	}
	public void setDayOrder(String dayOrder) {
		this.dayOrder = dayOrder;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Long getHotOrder() {
		return hotOrder;
	}
	public void setHotOrder(Long hotOrder) {
		this.hotOrder = hotOrder;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public Long getLineId() {
		return lineId;
	}
	public void setLineId(Long lineId) {
		this.lineId = lineId;
	}

	/**
	 * Overrides the parent accessor, so code that handles this object as a HotspotDayDetail reads
	 * this class's price field.
	 */
	@Override
	public String getPrice() {
		return price;
	}


	@Override
	public void setPrice(String price) {
		this.price = price;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
	
	
	
}
