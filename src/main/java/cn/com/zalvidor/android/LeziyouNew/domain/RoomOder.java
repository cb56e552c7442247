/*
 * Collects the data for a hotel room booking as strings: rate, memberId, holdTime, begin date,
 * nights, contact name and phone, roomType, hotelId and rateclass. No field is typed or validated,
 * so numeric values such as nights must be parsed before use, and any field may be null.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class RoomOder {
private String rate;//房型的价格
private String memberId;
private String holdTime;//预订时间
private String beginDate;//住店时间
private String nights;//住店的晚数
private String contactName;//联系人
private String phone;//联系人电话
private String roomType;//几间房11,2，12,1
/**
 * hotelId is a String here, while HotelRoom stores hotelId as a Long, so values must be converted
 * when moving between the two.
 */
private String hotelId;//酒店ID
private String rateclass;//房型ID
public String getBeginDate() {
	return beginDate;
}
public void setBeginDate(String beginDate) {
	this.beginDate = beginDate;
}
public String getHotelId() {
	return hotelId;
}
public void setHotelId(String hotelId) {
	this.hotelId = hotelId;
}
public String getContactName() {
	return contactName;
}
public void setContactName(String contactName) {
	this.contactName = contactName;
}
public String getNights() {
	return nights;
}
public void setNights(String nights) {
	this.nights = nights;
}
public String getPhone() {
	return phone;
}
public void setPhone(String phone) {
	this.phone = phone;
}
public String getRate() {
	return rate;
}
public void setRate(String rate) {
	this.rate = rate;
}
public String getRateclass() {
	return rateclass;
}
public void setRateclass(String rateclass) {
	this.rateclass = rateclass;
}
public String getRoomType() {
	return roomType;
}
public void setRoomType(String roomType) {
	this.roomType = roomType;
}
public String getHoldTime() {
	return holdTime;
}
public void setHoldTime(String holdTime) {
	this.holdTime = holdTime;
}
public String getMemberId() {
	return memberId;
}
public void setMemberId(String memberId) {
	this.memberId = memberId;
}

}
