/*
 * Holds one hotel image record (the hotel it belongs to, its category and its URL) with plain
 * getters and setters; the boxed fields stay null until set.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

/**
 * One image of a hotel; imageCate 6 is the gallery.
 */
public class HotelInfo {
	private Long hotelId;
	private Integer imageCate;
	private String imageUrl;

	public Long getHotelId() {
		return hotelId;
	}

	public void setHotelId(Long hotelId) {
		this.hotelId = hotelId;
	}

	public Integer getImageCate() {
		return imageCate;
	}

	public void setImageCate(Integer imageCate) {
		this.imageCate = imageCate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
