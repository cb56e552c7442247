/*
 * Holds one place record that the app stores locally through ORMLite in the SM_T_HOTSPOT table and
 * also fills from JSON through fastjson annotations. Fields marked @DatabaseField are columns. The
 * rest, such as distance, the image, food, room and goods lists, and the merchant, live only in
 * memory and are null on any row read back from the table. Instances are built empty, from a bare
 * id, or from a MyHotspot whose text coordinates are parsed into BigDecimal values. All other
 * members are plain accessors with no checks, and every field is an object type, so null is a
 * legal value for each.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@DatabaseTable(tableName="SM_T_HOTSPOT")
public class Hotspot implements Serializable{

	/**
	 * Java serialization compares this value when an instance is read back from a stream. Keeping
	 * it fixed lets earlier serialized Hotspot objects load after compatible field changes;
	 * changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 161L;
	
	/**
	 * Wrapper types are used throughout, so an absent JSON key or an SQL NULL leaves the field
	 * null rather than zero, and callers must null-check before unboxing.
	 */
	@DatabaseField
	private Long cityId;
	@DatabaseField
	private String cityName;
	@DatabaseField
	private Integer certifyStatus;
	
	/**
	 * businessHour is not a column: it is carried only in memory and is null on any Hotspot loaded
	 * from the table.
	 */
	private String businessHour;
	
	@DatabaseField
	private String valid;
	
	@DatabaseField
	private String baseMobile;
	
	@DatabaseField
	private Integer isFav;
	
	/**
	 * The primary key comes from the data and is not generated. Two records with the same id
	 * therefore map to one row, and an ORMLite update or createOrUpdate writes over the earlier
	 * one.
	 */
	@DatabaseField(id=true)
	private Long id;
	@DatabaseField
	private String name;
	
	/**
	 * distance lives only in memory and is separate from the persisted Long column dis below;
	 * nothing in this class derives one from the other.
	 */
	private Double distance;
	
	@DatabaseField
	private String intro;
	@DatabaseField
	private Integer lev;
	@DatabaseField
	private String thumbPic;
	
	@DatabaseField
	private String linkTel;
	
	@DatabaseField
	private String tags;
	
	@DatabaseField
	private String trafficGuide;
	
	@DatabaseField
	private String address;
	
	/**
	 * lng and lag hold the raw coordinates. The MyHotspot constructor fills lag from getLat and
	 * lng from getLon.
	 */
	@DatabaseField
	private BigDecimal lng;
	
	@DatabaseField
	private BigDecimal lag;
	/**
	 * 中心经纬度，设置中心坐标时需要中心坐标偏移到地图上，跟原始经纬度相比需要做偏移存储
	 * 
	 */
	@DatabaseField
	private BigDecimal lngoff;
	/**
	 * 中心经纬度，设置中心坐标时需要中心坐标偏移到地图上，跟原始经纬度相比需要做偏移存储
	 */
	@DatabaseField
	private BigDecimal lagoff;
	
	@DatabaseField
	private String audio;
	
	@DatabaseField
	private Integer pub;
	
	@DatabaseField
	private String openTime;
	@DatabaseField
	private String closeTime;
	
	@DatabaseField
	private String price;
	
	@DatabaseField
	private String playtime;
	
	@DatabaseField
	private Long parentId;
	
	@DatabaseField
	private Long districtId;
	
	@DatabaseField
	private String districtName;
	
	@DatabaseField
	private Integer isSpot;
	@DatabaseField
	private String type;
	
	@DatabaseField
	private String aid;
	
	//图片列表，json使用,详情接口返回值
	private List<Img> imgs;
	
	@DatabaseField
	private String material;
	
	@DatabaseField
	private String flavor;
	
	@DatabaseField
	private String parking_num;
	
	@DatabaseField
	private String shopping_range;
	
	@DatabaseField
	private String hold_time_start;
	
	@DatabaseField
	private String hold_time_end;
	
	@DatabaseField
	private String hoster;
	
	@DatabaseField
	private String meals_num;
	
	@DatabaseField
	private String channelCode;
	
	//json使用
	@JSONField(name="isRecommend")
	@DatabaseField
	private Integer recommend;
	//0-景点,1-门票,2-交通段
	@DatabaseField
	private Integer spotType;
	
	@DatabaseField
	private String star;
	
	@DatabaseField
	private String positioning;
	
	@DatabaseField
	private String theme;
	
	@DatabaseField
	private String fax;
	
	@DatabaseField
	private String csqq;
	
	@DatabaseField
	private String official_website;
	
	@DatabaseField
	private String opened;
	
	@DatabaseField
	private String rooms;
	
	@DatabaseField
	private String breakfast_price;
	
	@DatabaseField
	private String businesss_facilities;
	
	@DatabaseField
	private String leisure_facilities;
	
	@DatabaseField
	private String credit_card;
	
	@DatabaseField
	private String cost_explain;
	
	@DatabaseField
	private String room_facilities;
	
	@DatabaseField
	private String facility;
	
	@DatabaseField
	private String coupon;
	
	@DatabaseField
	private String scenery;
	
	@DatabaseField
	private String service;
	
	/**
	 * The fields from recommended_season through tips are not columns. They last only while this
	 * object is held in memory or serialized, not across a reload from the database.
	 */
	private String recommended_season;
	
	private String booking_website;
	
	private String exchange_address;
	
	private String car_park;
	
	private String tips;
	
	@DatabaseField
	private String content;
	/*
	 * 景点推荐指数。
	 */
	@DatabaseField
	private Integer recommendIndex;
	/*
	 * 景点所属的行程类型id
	 */
	@DatabaseField
	private String types;
	/*
	 * 行程景点的时间和自定义景点时间的排序
	 */
	@DatabaseField
	private Integer orderId;
	/*
	 * 景点是否限制时间  1-是 0-否
	 */
	@DatabaseField
	private Integer limit;
	/*
	 * 景点标签列表 （/xxx./xxx./xxx.）
	 */
	@DatabaseField
	private String tagNames;
	/*
	 * 餐饮列表
	 */
	private List<Food> foods;
	
	/**
	 * These lists are not columns, so ORMLite neither stores nor loads them and they stay null on
	 * a loaded row until code sets them. Each setter keeps the caller's list by reference, without
	 * copying it.
	 */
	private List<SalesInfo> salesInfos;
	
	private List<Relax> relaxs;
	
	private List<RoomType> roomTypes;

	/**
	 * signCount is a Long, so a count read from the table is null when it was never set, not 0.
	 */
	@DatabaseField
	private Long signCount;
	
	@DatabaseField
	private Integer isMust;
	
	@DatabaseField
	private String updateLaLntNotice;
	
	@DatabaseField
	private String driverGuide;
	/**
	 * dis is a persisted Long, unlike the in-memory Double distance; setting one leaves the other
	 * untouched.
	 */
	@DatabaseField
	private Long dis;
	@DatabaseField
	private Long memberId;
	
	
	/**
	 * 商家信息
	 */
	private Merchant merchant;
	
	/**
	 * 商品列表
	 */
	private List<Goods> goodsList;
	
	/**
	 * avg_score is kept as text and is not persisted, so it holds a value only where code or JSON
	 * parsing set it on this object.
	 */
	private String avg_score;
	
	/**
	 * ORMLite and fastjson create the object through this no-argument constructor before filling
	 * its fields.
	 */
	public Hotspot(){
		
	}
	
	/**
	 * Sets only the key and leaves every other field null, which is enough for ORMLite calls that
	 * work from the id alone.
	 */
	public Hotspot(Long id ){
		this.id = id;
	}
	
	/**
	 * Copies MyHotspot's id, name, type, intro, audio and four coordinates; every other field of
	 * the new Hotspot stays null.
	 */
	public Hotspot(MyHotspot myHotspot) {
		// getHotspotId() must not be null: calling longValue() on a null id throws
		// NullPointerException before any field is set.
		setId(myHotspot.getHotspotId().longValue());
		setName(myHotspot.getHotspotName());
		setType(myHotspot.getHotspotType());
		// Each coordinate is copied only when its source string is non-null, so a missing value
		// leaves the BigDecimal field null. A non-numeric string such as "abc" makes
		// Double.valueOf throw NumberFormatException, and the constructor aborts.
		if (myHotspot.getLat() != null) {
			// Double.valueOf followed by BigDecimal.valueOf goes through Double.toString. So
			// "120.1" becomes 120.1 with scale 1, not the long binary expansion that new
			// BigDecimal(120.1) would give. Digits beyond what a double can hold, about 17
			// significant digits, are lost.
			setLag(BigDecimal.valueOf(Double.valueOf(myHotspot.getLat())));
		}
		if (myHotspot.getLatOff() != null) {
			setLagoff(BigDecimal.valueOf(Double.valueOf(myHotspot.getLatOff())));
		}
		if (myHotspot.getLon() != null) {
			setLng(BigDecimal.valueOf(Double.valueOf(myHotspot.getLon())));
		}
		if (myHotspot.getLonOff() != null) {
			setLngoff(BigDecimal.valueOf(Double.valueOf(myHotspot.getLonOff())));
		}
		setIntro(myHotspot.getHotspotIntro());
		setAudio(myHotspot.getHotspotAudio());
		getStar();
	}
	
	

	public Integer getIsFav() {
		return isFav;
	}

	/**
	 * deserialize=false stops fastjson from calling this setter while parsing. An isFav key in a
	 * response is ignored, and the value comes only from code or from the table, which ORMLite
	 * fills through the field itself.
	 */
	@JSONField(deserialize=false)
	public void setIsFav(Integer isFav) {
		this.isFav = isFav;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getCertifyStatus() {
		return certifyStatus;
	}

	public void setCertifyStatus(Integer certifyStatus) {
		this.certifyStatus = certifyStatus;
	}

	public String getBusinessHour() {
		return businessHour;
	}

	public void setBusinessHour(String businessHour) {
		this.businessHour = businessHour;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getBaseMobile() {
		return baseMobile;
	}

	public void setBaseMobile(String baseMobile) {
		this.baseMobile = baseMobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public Integer getLev() {
		return lev;
	}

	public void setLev(Integer lev) {
		this.lev = lev;
	}


	public String getThumbPic() {
		return thumbPic;
	}

	public void setThumbPic(String thumbPic) {
		this.thumbPic = thumbPic;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getTrafficGuide() {
		return trafficGuide;
	}

	public void setTrafficGuide(String trafficGuide) {
		this.trafficGuide = trafficGuide;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The coordinate getters return the stored BigDecimal objects directly. BigDecimal is
	 * immutable, so a caller cannot change the stored value through them.
	 */
	public BigDecimal getLng() {
		return lng;
	}

	public void setLng(BigDecimal lng) {
		this.lng = lng;
	}

	public BigDecimal getLag() {
		return lag;
	}

	public void setLag(BigDecimal lag) {
		this.lag = lag;
	}

	/**
	 * lngoff and lagoff are columns separate from lng and lag. Nothing in this class computes one
	 * pair from the other, so each pair must be set on its own.
	 */
	public BigDecimal getLngoff() {
		return lngoff;
	}

	public void setLngoff(BigDecimal lngoff) {
		this.lngoff = lngoff;
	}

	public BigDecimal getLagoff() {
		return lagoff;
	}

	public void setLagoff(BigDecimal lagoff) {
		this.lagoff = lagoff;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public Integer getPub() {
		return pub;
	}

	public void setPub(Integer pub) {
		this.pub = pub;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPlaytime() {
		return playtime;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Integer getIsSpot() {
		return isSpot;
	}

	public void setIsSpot(Integer isSpot) {
		this.isSpot = isSpot;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getFlavor() {
		return flavor;
	}

	public void setFlavor(String flavor) {
		this.flavor = flavor;
	}

	public String getParking_num() {
		return parking_num;
	}

	public void setParking_num(String parking_num) {
		this.parking_num = parking_num;
	}

	public String getShopping_range() {
		return shopping_range;
	}

	public void setShopping_range(String shopping_range) {
		this.shopping_range = shopping_range;
	}

	public String getHold_time_start() {
		return hold_time_start;
	}

	public void setHold_time_start(String hold_time_start) {
		this.hold_time_start = hold_time_start;
	}

	public String getHold_time_end() {
		return hold_time_end;
	}

	public void setHold_time_end(String hold_time_end) {
		this.hold_time_end = hold_time_end;
	}

	public String getHoster() {
		return hoster;
	}

	public void setHoster(String hoster) {
		this.hoster = hoster;
	}

	public String getMeals_num() {
		return meals_num;
	}

	public void setMeals_num(String meals_num) {
		this.meals_num = meals_num;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStar() {
		return star;
	}

	public void setPositioning(String positioning) {
		this.positioning = positioning;
	}

	public String getPositioning() {
		return positioning;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getTheme() {
		return theme;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getFax() {
		return fax;
	}

	public void setCsqq(String csqq) {
		this.csqq = csqq;
	}

	public String getCsqq() {
		return csqq;
	}

	public void setOfficial_website(String official_website) {
		this.official_website = official_website;
	}

	public String getOfficial_website() {
		return official_website;
	}

	public void setOpened(String opened) {
		this.opened = opened;
	}

	public String getOpened() {
		return opened;
	}

	public void setRooms(String rooms) {
		this.rooms = rooms;
	}

	public String getRooms() {
		return rooms;
	}

	public void setBreakfast_price(String breakfast_price) {
		this.breakfast_price = breakfast_price;
	}

	public String getBreakfast_price() {
		return breakfast_price;
	}

	public void setBusinesss_facilities(String businesss_facilities) {
		this.businesss_facilities = businesss_facilities;
	}

	public String getBusinesss_facilities() {
		return businesss_facilities;
	}

	public void setLeisure_facilities(String leisure_facilities) {
		this.leisure_facilities = leisure_facilities;
	}

	public String getLeisure_facilities() {
		return leisure_facilities;
	}

	public void setCredit_card(String credit_card) {
		this.credit_card = credit_card;
	}

	public String getCredit_card() {
		return credit_card;
	}

	public void setCost_explain(String cost_explain) {
		this.cost_explain = cost_explain;
	}

	public String getCost_explain() {
		return cost_explain;
	}

	public void setRoom_facilities(String room_facilities) {
		this.room_facilities = room_facilities;
	}

	public String getRoom_facilities() {
		return room_facilities;
	}

	public void setRecommended_season(String recommended_season) {
		this.recommended_season = recommended_season;
	}

	public String getRecommended_season() {
		return recommended_season;
	}

	public void setBooking_website(String booking_website) {
		this.booking_website = booking_website;
	}

	public String getBooking_website() {
		return booking_website;
	}

	public void setExchange_address(String exchange_address) {
		this.exchange_address = exchange_address;
	}

	public String getExchange_address() {
		return exchange_address;
	}

	public void setCar_park(String car_park) {
		this.car_park = car_park;
	}

	public String getCar_park() {
		return car_park;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getTips() {
		return tips;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setRecommendIndex(Integer recommendIndex) {
		this.recommendIndex = recommendIndex;
	}

	public Integer getRecommendIndex() {
		return recommendIndex;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getTypes() {
		return types;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public Integer getLimit() {
		return limit;
	}

	public Long getSignCount() {
		return signCount;
	}

	public void setSignCount(Long signCount) {
		this.signCount = signCount;
	}

	public void setIsMust(Integer isMust) {
		this.isMust = isMust;
	}

	public Integer getIsMust() {
		return isMust;
	}

	public void setUpdateLaLntNotice(String updateLaLntNotice) {
		this.updateLaLntNotice = updateLaLntNotice;
	}

	public String getUpdateLaLntNotice() {
		return updateLaLntNotice;
	}

	public void setDriverGuide(String driverGuide) {
		this.driverGuide = driverGuide;
	}

	public String getDriverGuide() {
		return driverGuide;
	}

	public void setDis(Long dis) {
		this.dis = dis;
	}

	public Long getDis() {
		return dis;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public Long getCityId() {
		return cityId;
	}

	/**
	 * Always null on a Hotspot loaded from the table, because distance is not a column.
	 */
	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public List<Img> getImgs() {
		return imgs;
	}

	/**
	 * As with setIsFav, fastjson skips this setter during parsing, so imgs stays null after
	 * parsing unless code sets it.
	 */
	@JSONField(deserialize=false)
	public void setImgs(List<Img> imgs) {
		this.imgs = imgs;
	}

	public Integer getRecommend() {
		return recommend;
	}

	public void setRecommend(Integer recommend) {
		this.recommend = recommend;
	}

	public Integer getSpotType() {
		return spotType;
	}

	public void setSpotType(Integer spotType) {
		this.spotType = spotType;
	}
	public Long getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Long districtId) {
		this.districtId = districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public String getScenery() {
		return scenery;
	}

	public void setScenery(String scenery) {
		this.scenery = scenery;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	/**
	 * tagNames is one stored string, not a list; this class does no splitting, so turning it into
	 * separate tags is left to callers.
	 */
	public String getTagNames() {
		return tagNames;
	}

	public void setTagNames(String tagNames) {
		this.tagNames = tagNames;
	}

	public List<Food> getFoods() {
		return foods;
	}

	public void setFoods(List<Food> foods) {
		this.foods = foods;
	}

	/**
	 * salesInfos, relaxs and roomTypes follow the same rule as foods: they are assigned by
	 * reference and never persisted.
	 */
	public List<SalesInfo> getSalesInfos() {
		return salesInfos;
	}

	public void setSalesInfos(List<SalesInfo> salesInfos) {
		this.salesInfos = salesInfos;
	}

	public List<Relax> getRelaxs() {
		return relaxs;
	}

	public void setRelaxs(List<Relax> relaxs) {
		this.relaxs = relaxs;
	}

	public List<RoomType> getRoomTypes() {
		return roomTypes;
	}

	public void setRoomTypes(List<RoomType> roomTypes) {
		this.roomTypes = roomTypes;
	}

	/**
	 * merchant is a single object held by reference and not persisted, so it is null after a
	 * database load.
	 */
	public Merchant getMerchant() {
		return merchant;
	}

	public void setMerchant(Merchant merchant) {
		this.merchant = merchant;
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public String getAvg_score() {
		return avg_score;
	}

	public void setAvg_score(String avg_score) {
		this.avg_score = avg_score;
	}


}
