/*
 * Stores one hotspot entry with start and end times, an order number and a hotspotDaylineId link
 * in the local TB_HOTSPOTDAYDETAIL table through ORMLite, keeping coordinates as text. It can be
 * built empty, from core fields, or by copying a MyHotspot field by field. The int column inType
 * is reached through getType and setType, and fastjson is told not to fill it from JSON.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="TB_HOTSPOTDAYDETAIL")
public class HotspotDayDetail {
	/**
	 * id is an ordinary column, not the table key, so ORMLite does not require it to be unique and
	 * several rows may carry the same id.
	 */
	@DatabaseField
	private Long id;
	@DatabaseField
	private Long hotspotDaylineId;
	@DatabaseField
	private Integer orderId;
	@DatabaseField
	private String startTime;
	@DatabaseField
	private String endTime;
	@DatabaseField
	private String hotspotName;
	@DatabaseField
	private Long hotspotId;
	@DatabaseField
	private String hotspotThumbImg;
	@DatabaseField
	private String hotspotIntro;
	/**
	 * auto_id is the table key. While it is null, the database generates it when ORMLite creates
	 * the row.
	 */
	@DatabaseField(generatedId=true)
	private Integer auto_id;
	@DatabaseField
	private Long bid;
	@DatabaseField
	private String price;
	@DatabaseField
	private String lon;
	@DatabaseField
	private String lonOff;
	@DatabaseField
	private String lat;
	@DatabaseField
	private String latOff;
	@DatabaseField
	private String hotspotLev;
	
	@DatabaseField
	private String hotspotAudio;
	
	@DatabaseField
	private String hotspotType;
	
	@DatabaseField
	private String hotspotStar;
	
	/**
	 * inType is a primitive int, so it is 0 rather than null when never set, and a row read back
	 * always has a number here.
	 */
	@DatabaseField
	private int inType;
	
	@DatabaseField
	private String valid;
	
	

	public HotspotDayDetail(){
		
	}
	
	/**
	 * The primitive long id is boxed into the Long field. auto_id, bid, price, coordinates and the
	 * other descriptive fields stay null, and inType stays 0.
	 */
	public HotspotDayDetail(long id, Long hotspotDaylineId, Integer orderId,
			String startTime, String endTime, String hotspotName,
			Long hotspotId, String hotspotThumbImg, String hotspotIntro) {
		super();
		this.id = id;
		this.hotspotDaylineId = hotspotDaylineId;
		this.orderId = orderId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.hotspotName = hotspotName;
		this.hotspotId = hotspotId;
		this.hotspotThumbImg = hotspotThumbImg;
		this.hotspotIntro = hotspotIntro;
	}
	
	/**
	 * Exposes inType under the name type, so fastjson serialization and bean tools see a property
	 * called type rather than inType.
	 */
	public int getType() {
		return inType;
	}

	

	/**
	 * Copies each matching field from MyHotspot, including auto_id, so the copy carries the
	 * source's generated key and an ORMLite update or delete through it addresses the row with
	 * that key. bid is not copied and stays null.
	 */
	public HotspotDayDetail(MyHotspot myHotspot) {
		this.auto_id = myHotspot.getAuto_id();
		this.hotspotDaylineId = myHotspot.getHotspotDaylineId();
		this.hotspotId = myHotspot.getHotspotId();
		this.hotspotIntro = myHotspot.getHotspotIntro();
		this.hotspotName = myHotspot.getHotspotName();
		this.hotspotThumbImg = myHotspot.getHotspotThumbImg();
		this.price = myHotspot.getPrice();
		this.lon = myHotspot.getLon();
		this.lonOff = myHotspot.getLonOff();
		this.lat = myHotspot.getLat();
		this.latOff = myHotspot.getLatOff();
		this.hotspotLev = myHotspot.getHotspotLev();
		this.hotspotAudio = myHotspot.getHotspotAudio();
		this.hotspotType = myHotspot.getHotspotType();
		this.hotspotStar = myHotspot.getHotspotStar();
		this.endTime = myHotspot.getEndTime();
		this.startTime = myHotspot.getStartTime();
		this.orderId = myHotspot.getOrderId();
		this.inType = myHotspot.getType();
		this.valid = myHotspot.getValid();
		this.id = myHotspot.getId();
	}
	/**
	 * Coordinates are stored and returned as the strings given, with no parsing here, unlike
	 * Hotspot, which converts them to BigDecimal.
	 */
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public String getLatOff() {
		return latOff;
	}
	public void setLatOff(String latOff) {
		this.latOff = latOff;
	}
	public String getLonOff() {
		return lonOff;
	}
	public void setLonOff(String lonOff) {
		this.lonOff = lonOff;
	}
	public String getHotspotType() {
		return hotspotType;
	}
	public void setHotspotType(String hotspotType) {
		this.hotspotType = hotspotType;
	}
	public String getHotspotLev() {
		return hotspotLev;
	}
	public void setHotspotLev(String hotspotLev) {
		this.hotspotLev = hotspotLev;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getHotspotAudio() {
		return hotspotAudio;
	}
	public void setHotspotAudio(String hotspotAudio) {
		this.hotspotAudio = hotspotAudio;
	}
	
	
	/**
	 * fastjson skips this setter while parsing, so a type key in JSON leaves inType unchanged.
	 * ORMLite still fills inType from its column, because it sets fields directly.
	 */
	@JSONField(deserialize=false)
	public void setType(int type) {
		this.inType = type;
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
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getHotspotName() {
		return hotspotName;
	}
	public void setHotspotName(String hotspotName) {
		this.hotspotName = hotspotName;
	}
	public Long getHotspotId() {
		return hotspotId;
	}
	public void setHotspotId(Long hotspotId) {
		this.hotspotId = hotspotId;
	}
	public String getHotspotThumbImg() {
		return hotspotThumbImg;
	}
	public void setHotspotThumbImg(String hotspotThumbImg) {
		this.hotspotThumbImg = hotspotThumbImg;
	}
	public String getHotspotIntro() {
		return hotspotIntro;
	}
	public void setHotspotIntro(String hotspotIntro) {
		this.hotspotIntro = hotspotIntro;
	}
	public void setHotspotDaylineId(Long hotspotDaylineId) {
		this.hotspotDaylineId = hotspotDaylineId;
	}
	public Long getHotspotDaylineId() {
		return hotspotDaylineId;
	}
	/**
	 * bid is set only through this setter; neither constructor fills it.
	 */
	public void setBid(Long bid) {
		this.bid = bid;
	}
	public Long getBid() {
		return bid;
	}
	public void setAuto_id(Integer auto_id) {
		this.auto_id = auto_id;
	}
	public Integer getAuto_id() {
		return auto_id;
	}
	public String getHotspotStar() {
		return hotspotStar;
	}
	public void setHotspotStar(String hotspotStar) {
		this.hotspotStar = hotspotStar;
	}
	
}
