/*
 * Holds one day of a travel line as a row that ORMLite stores in table TB_HOTSPOTDAYLINE, keyed by
 * the generated auto_id and also carrying the separate id that MyHotspot copies as its day-line
 * id. A second constructor rebuilds a day line from a MyHotspot, which is the reverse of
 * MyHotspot's constructors that take a HotspotDayline. The list of HotspotDayDetail is not a
 * column, so it must be filled through its setter, for example by fastjson, after a row is read.
 * The fastjson annotations on the setters decide which of them JSON parsing may call.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName="TB_HOTSPOTDAYLINE")
public class HotspotDayline {

	@DatabaseField
	private String valid;

	
	@DatabaseField
	private Long hotOrder;
	
	@DatabaseField
	private Long orderNum;
	
	@DatabaseField
	private Long newOrder;
	
	@DatabaseField
	private Long id;
	
	@DatabaseField
	private Long bid;

	
	@DatabaseField
	private Long travelLineId;
	
	@DatabaseField
	private Integer dayOrder;
	
	@DatabaseField
	private String title;
	
	@DatabaseField
	private String intro;
	
	/**
	 * ORMLite assigns this key on insert, so it stays null on a new object until the row is saved;
	 * id, by contrast, is only ever set by callers.
	 */
	@DatabaseField(generatedId = true)
	private Integer auto_id;
	@DatabaseField
	private int inType;
	private List<HotspotDayDetail> hotspotDayDetails;
	
	
	public HotspotDayline() {
		super();
	}

	/**
	 * MyHotspot keeps the day order as text, so it is parsed here: "2" becomes 2, null stays null,
	 * and text that is not a decimal integer makes Integer.valueOf throw NumberFormatException.
	 * The fields valid, orderNum, newOrder, bid and inType and the detail list are left at their
	 * defaults.
	 */
	public HotspotDayline(MyHotspot oldSpot) {
		super();
		if(oldSpot.getDayOrder()!=null)
		this.dayOrder = Integer.valueOf(oldSpot.getDayOrder());
		this.hotOrder = oldSpot.getHotOrder();
		this.intro = oldSpot.getIntro();
		this.id = oldSpot.getHotspotDaylineId();
		this.travelLineId = oldSpot.getLineId();
		this.title = oldSpot.getTitle();
		this.auto_id = oldSpot.getDayline_rid();
	}

	/**
	 * Exposes inType under the property name "type"; the setter below is marked so fastjson does
	 * not fill it from JSON.
	 */
	public int getType() {
		return inType;
	}
	@JSONField(deserialize=false)  
	public void setType(int type) {
		this.inType = type;
	}


	public Integer getAuto_id() {
		return auto_id;
	}
	@JSONField(deserialize=true)  
	public void setAuto_id(Integer auto_id) {
		this.auto_id = auto_id;
	}


	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}

	public String getValid() {
		return valid;
	}
	public void setValid(String valid) {
		this.valid = valid;
	}
	public Long getHotOrder() {
		return hotOrder;
	}
	public void setHotOrder(Long hotOrder) {
		this.hotOrder = hotOrder;
	}

	public Long getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(Long orderNum) {
		this.orderNum = orderNum;
	}

	public Long getNewOrder() {
		return newOrder;
	}
	public void setNewOrder(Long newOrder) {
		this.newOrder = newOrder;
	}
	public void setDayOrder(Integer dayOrder) {
		this.dayOrder = dayOrder;
	}
	public Integer getDayOrder() {
		return dayOrder;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getIntro() {
		return intro;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle() {
		return title;
	}

	@JSONField(deserialize=true)  
	public void setHotspotDayDetails(List<HotspotDayDetail> hotspotDayDetails) {
		this.hotspotDayDetails = hotspotDayDetails;
	}
	public List<HotspotDayDetail> getHotspotDayDetails() {
		return hotspotDayDetails;
	}

	public void setBid(Long bid) {
		this.bid = bid;
	}
	
	public Long getBid() {
		return bid;
	}
	public void setTravelLineId(Long travelLineId) {
		this.travelLineId = travelLineId;
	}
	
	public Long getTravelLineId() {
		return travelLineId;
	}
}
