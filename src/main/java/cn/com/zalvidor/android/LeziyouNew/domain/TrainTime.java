/*
 * Holds one train between the rider's boarding and arrival stations, with the train's overall
 * origin and terminus kept in separate fields, plus type, times, duration, distance and a trains
 * string. It implements Serializable, so a whole instance can travel through Java serialization.
 * The fixed serialVersionUID keeps older serialized copies readable as long as the fields stay
 * compatible.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import java.io.Serializable;

/**
 * 车次信息
 *
 */
public class TrainTime implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String trainTimeName;// 车次名称
	/**
	 * The station the rider boards at; the train's first station is totalStartStation.
	 */
	private String startStation;// 	站名		
	/**
	 * The rider's arrival station; the train's last station is totalendStation.
	 */
	private String endStation;// 	终点站名		
	private String trainTypeName;// 	车种		
	private String startTime;// 	发站时间		
	private String arriveTime;// 	到站时间		
	private String totalStartStation;// 	起点站名	
	private String totalendStation;//	终点站名
	private String taketime;//耗时
	private String distance;//里程
	private String trains;//途径班次

	/**
	 * Returns trains rather than trainTimeName, so any view that shows items through toString
	 * displays that field; it is null until setTrains is called.
	 */
	@Override
	public String toString(){
		return trains;
	}
	public String getTrains() {
		return trains;
	}
	public void setTrains(String trains) {
		this.trains = trains;
	}
	public String getTaketime() {
		return taketime;
	}
	public void setTaketime(String taketime) {
		this.taketime = taketime;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getTrainTimeName() {
		return trainTimeName;
	}
	public void setTrainTimeName(String trainTimeName) {
		this.trainTimeName = trainTimeName;
	}
	public String getStartStation() {
		return startStation;
	}
	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	public String getEndStation() {
		return endStation;
	}
	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}
	public String getTrainTypeName() {
		return trainTypeName;
	}
	public void setTrainTypeName(String trainTypeName) {
		this.trainTypeName = trainTypeName;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public String getTotalStartStation() {
		return totalStartStation;
	}
	public void setTotalStartStation(String totalStartStation) {
		this.totalStartStation = totalStartStation;
	}
	public String getTotalendStation() {
		return totalendStation;
	}
	public void setTotalendStation(String totalendStation) {
		this.totalendStation = totalendStation;
	}
	
}
