/*
 * Extends the resource module's Hotel with one extra boxed field, hotelId, which stays null until
 * set.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class Hotel extends cn.com.zalvidor.android.leziyou_res.domain.Hotel {
	private static final long serialVersionUID = 1L;
	private Long hotelId;

	public Long getHotelId() {
		return hotelId;
	}

	public void setHotelId(Long hotelId) {
		this.hotelId = hotelId;
	}
}
