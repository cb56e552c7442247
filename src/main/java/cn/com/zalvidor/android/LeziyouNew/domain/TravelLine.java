/*
 * Describes one travel route and serves two mappings at once. ORMLite stores each field marked
 * @DatabaseField as a column of table TB_TRAVELLINE, and fastjson fills the object from JSON
 * through its setters. hotspotDaylineList and startTime have no column, so they exist only in
 * memory or in parsed JSON and are null on an object read back from the table. The class is
 * Serializable, so a route can be passed along as one object.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import cn.com.zalvidor.android.LeziyouNew.daoimpl.TravelLineDaoImpl;
import cn.com.zalvidor.android.leziyou_res.domain.HotspotDayline;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * The daoClass entry tells ORMLite which DAO type to build for this table, so a DAO obtained for
 * TravelLine is a TravelLineDaoImpl.
 */
@DatabaseTable(tableName = "TB_TRAVELLINE", daoClass = TravelLineDaoImpl.class)
public class TravelLine implements Serializable{

	/**
	 * The fixed version id keeps previously serialized routes readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 111L;
	@DatabaseField
	private String attention;//关注度
	@DatabaseField
	private Long bid;//关联酒店id
	@DatabaseField
	private Long cityId;//所属城市/国家
	@DatabaseField
	private Long clickCount;//浏览次数
	@DatabaseField
	private String districtId;// 所属区
	@DatabaseField
	private String engDes;//旅线英文描述
	@DatabaseField
	private String engIntro;//旅线英文介绍
	@DatabaseField
	private String engName;//旅线英文名称
	/**
	 * An Integer, while isPublish is a String, so the two publish flags hold different types and
	 * must be compared differently.
	 */
	@DatabaseField
	private Integer engPublish;//是否发布英文版
	/**
	 * A plain column separate from the table key auto_id; nothing in this class makes it unique,
	 * so several rows may share one id.
	 */
	@DatabaseField
	private Long id;//ID
	@DatabaseField
	private String intro;
	@DatabaseField
	private String isPublish;//是否发布
	@DatabaseField
	private String lineDes;//旅线描述
	@DatabaseField
	private String lineName;//旅线名称
	@DatabaseField
	private Long memberId;//关联会员id
	@DatabaseField
	private String memberName;//关联会员
	@DatabaseField
	private String signupTel;//旅行报名电话
	@DatabaseField
	private Integer star;//星数
	@DatabaseField
	private String travelService;//旅行字号
	@DatabaseField
	private String type;//类型
	@DatabaseField
	private Integer endMonth;// 失效月份
	@DatabaseField
	private Integer days;// 天数
	@DatabaseField
	private String linePrice;//参考价格
	@DatabaseField
	private Integer imgCount;// 旅线图片数量
	@DatabaseField
	private Integer staMonth;// 起始月份
	@DatabaseField
	private Integer lineType;// 旅线类型
	/**
	 * Primary key assigned by the database on insert; it stays null on a new object until ORMLite
	 * writes the generated value back after create.
	 */
	@DatabaseField(generatedId = true)
	private Integer auto_id;// 主键id
	@DatabaseField
	private String tags;// 标签
	@DatabaseField
	private String thumbImg;// URL缩略图
	@DatabaseField
	private String pic;
	@DatabaseField
	private String valid;
	private List<HotspotDayline> hotspotDaylineList;
	private String startTime;
	public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }
    public String getThumbImg() {
        return thumbImg;
    }
	public String getPic() {
        return pic;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
	/**
	 * ORMLite needs this no-argument constructor to create an instance before it fills columns
	 * from a row; removing it breaks loading routes from the table.
	 */
	public TravelLine() {
	};

	public Long getClickCount() {
		return clickCount;
	}

	public void setClickCount(Long clickCount) {
		this.clickCount = clickCount;
	}

	public Long getCityId() {
		return cityId;
	}

	/**
	 * When JSON is parsed, the key areaId, not cityId, fills this field.
	 */
	@JSONField(name = "areaId")
	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	/**
	 * Static accessor for the fixed version id, which is always 111.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public String getTravelService() {
		return travelService;
	}

	public void setTravelService(String travelService) {
		this.travelService = travelService;
	}

	public String getSignupTel() {
		return signupTel;
	}

	public void setSignupTel(String signupTel) {
		this.signupTel = signupTel;
	}

	public String getLineDes() {
		return lineDes;
	}

	public void setLineDes(String lineDes) {
		this.lineDes = lineDes;
	}

	public String getEngDes() {
		return engDes;
	}

	public void setEngDes(String engDes) {
		this.engDes = engDes;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public Integer getImgCount() {
		return imgCount;
	}

	public void setImgCount(Integer imgCount) {
		this.imgCount = imgCount;
	}

	public String getIsPublish() {
		return isPublish;
	}

	public void setIsPublish(String isPublish) {
		this.isPublish = isPublish;
	}

	public String getEngIntro() {
		return engIntro;
	}

	public void setEngIntro(String engIntro) {
		this.engIntro = engIntro;
	}

	public void setEngPublish(Integer engPublish) {
		this.engPublish = engPublish;
	}

	public Integer getEngPublish() {
		return engPublish;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public Integer getStaMonth() {
		return staMonth;
	}

	public void setStaMonth(Integer staMonth) {
		this.staMonth = staMonth;
	}

	public Integer getEndMonth() {
		return endMonth;
	}

	public void setEndMonth(Integer endMonth) {
		this.endMonth = endMonth;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getDays() {
		return days;
	}

	public void setDays(Integer days) {
		this.days = days;
	}

	public String getLinePrice() {
		return linePrice;
	}

	public void setLinePrice(String linePrice) {
		this.linePrice = linePrice;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setLineType(Integer lineType) {
		this.lineType = lineType;
	}

	public Integer getLineType() {
		return lineType;
	}

    public List<HotspotDayline> getHotspotDaylineList() {
        return hotspotDaylineList;
    }
    /**
     * deserialize = true is fastjson's default, so the annotation leaves parsing of the list
     * unchanged; the element type comes from the generic parameter.
     */
    @JSONField(deserialize = true)
    public void setHotspotDaylineList(List<HotspotDayline> hotspotDaylineList) {
        this.hotspotDaylineList = hotspotDaylineList;
    }
    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
    public String getMemberName() {
        return memberName;
    }
    public void setBid(Long bid) {
        this.bid = bid;
    }
    public Long getBid() {
        return bid;
    }
    /**
     * Lets a JSON value set auto_id, so a parsed route may arrive with its key already filled.
     */
    @JSONField(deserialize = true)
    public void setAuto_id(Integer auto_id) {
        this.auto_id = auto_id;
    }
    public Integer getAuto_id() {
        return auto_id;
    }
    public String getTags() {
        return tags;
    }
    public void setTags(String tags) {
        this.tags = tags;
    }
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
