/*
 * Holds one stop on a train's route as plain strings: station name and pinyin, arrival and
 * departure times, travel time, mileage and an image address. Values are kept exactly as set, and
 * no field is parsed or checked.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class TrainStation{

	private String trainStationName;// 站名
	private String arriveTime;// 	到达时间
	private String startTime;// 	出发时间		
	private String takehours;// 	耗时		
	private String mileage;// 	里程		
	private String trainStationPinyin;// 站名拼音
	private String trainStationUrl;// 图片地址
	/**
	 * Returns only the station name, so anything that renders the object through toString shows
	 * the name; it is null until setTrainStationName is called.
	 */
	@Override
	public String toString() {
		return trainStationName;
	}
	public String getTrainStationName() {
		return trainStationName;
	}
	public void setTrainStationName(String trainStationName) {
		this.trainStationName = trainStationName;
	}
	public String getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getTakehours() {
		return takehours;
	}
	public void setTakehours(String takehours) {
		this.takehours = takehours;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getTrainStationPinyin() {
		return trainStationPinyin;
	}
	public void setTrainStationPinyin(String trainStationPinyin) {
		this.trainStationPinyin = trainStationPinyin;
	}
	public void setTrainStationUrl(String trainStationUrl) {
		this.trainStationUrl = trainStationUrl;
	}
	public String getTrainStationUrl() {
		return trainStationUrl;
	}
	
}
