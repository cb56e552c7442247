/*
 * Holds one train's timetable as seen from a single station: the train number and type, its origin
 * and departure time, this station's arrival and departure times, and its terminus and arrival
 * time. Every value is a string stored as given, with no parsing. Times for the origin, this
 * station and the terminus sit in separate fields, so a reader must take the pair that matches the
 * station it wants.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 车次时刻
 *
 */
public class TrainStationTime{

	private String trainTimeName;// 车次名称
	private String trainTypeName;// 	车种		
	private String startStation;// 	起点站		
	/**
	 * Departure from startStation, the origin, not from passStation; that time lives in
	 * passStationStartTime.
	 */
	private String startTime;// 	起点站出发时间		
	private String passStation;// 	本站名称		
	private String passStationArriveTime;// 	本站到站时间		
	private String passStationStartTime;// 	本站出站时间		
	private String endStation;// 	终点站	
	/**
	 * Arrival at endStation; arrival at this station is passStationArriveTime.
	 */
	private String arriveTime;// 	终点站到达时间		
	private String trains;// 	途中班次		
	
	/**
	 * Reflection lists all ten fields one per line, printing unset ones as null markers rather
	 * than skipping them.
	 */
	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this,
				ToStringStyle.MULTI_LINE_STYLE);
	}
	
	public String getTrainTimeName() {
		return trainTimeName;
	}
	public void setTrainTimeName(String trainTimeName) {
		this.trainTimeName = trainTimeName;
	}
	public String getTrainTypeName() {
		return trainTypeName;
	}
	public void setTrainTypeName(String trainTypeName) {
		this.trainTypeName = trainTypeName;
	}
	public String getStartStation() {
		return startStation;
	}
	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getPassStation() {
		return passStation;
	}
	public void setPassStation(String passStation) {
		this.passStation = passStation;
	}
	public String getPassStationArriveTime() {
		return passStationArriveTime;
	}
	public void setPassStationArriveTime(String passStationArriveTime) {
		this.passStationArriveTime = passStationArriveTime;
	}
	public String getPassStationStartTime() {
		return passStationStartTime;
	}
	public void setPassStationStartTime(String passStationStartTime) {
		this.passStationStartTime = passStationStartTime;
	}
	public String getEndStation() {
		return endStation;
	}
	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}
	public String getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public String getTrains() {
		return trains;
	}
	public void setTrains(String trains) {
		this.trains = trains;
	}
	
}
