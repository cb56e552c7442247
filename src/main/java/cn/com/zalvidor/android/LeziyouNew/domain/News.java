/*
 * Holds one news item linked to a hotspot by its id. It carries a title, content, full and
 * thumbnail picture sources, a publish date kept as text, an order number and an isPub flag. It
 * extends BaseBean and is Serializable. @SuppressWarnings hides the missing serialVersionUID, so
 * the computed default version applies and changes when the class shape changes.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import cn.net.torsalix.android.api.domain.BaseBean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class News extends BaseBean implements Serializable{

	private Long hotspotId;	
	private String pubDate;
	private String title;
	private String content;
	private Integer orderId;
	private String pic;
	private String thumbPic;	
	/**
	 * isPub is a boxed Integer, so it may be null and must be checked before unboxing.
	 */
	private Integer isPub;
	
	public Long getHotspotId() {
		return hotspotId;
	}

	public void setHotspotId(Long hotspotId) {
		this.hotspotId = hotspotId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
	
	public String getThumbPic() {
		return thumbPic;
	}

	public void setThumbPic(String thumbPic) {
		this.thumbPic = thumbPic;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getIsPub() {
		return isPub;
	}

	public void setIsPub(Integer isPub) {
		this.isPub = isPub;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}


}
