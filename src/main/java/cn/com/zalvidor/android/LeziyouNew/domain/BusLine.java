/*
 * Holds one bus line as a plain bean with no persistence annotations: a key name, front and
 * terminal names, start and end times kept as text, a length and its BusStation entries.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import java.util.List;

public class BusLine {
	private String keyName;
	private String frontName;
	private String terminalName;
	private String startTime;
	private String endTime;
	/**
	 * Boxed, so it is null until a length is set.
	 */
	private Double length;
	/**
	 * The setter keeps the given list reference, so changes made through getStations are seen by
	 * every holder of it; it stays null until setStations is called.
	 */
	private List<BusStation> stations;

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getFrontName() {
		return frontName;
	}

	public void setFrontName(String frontName) {
		this.frontName = frontName;
	}

	public String getTerminalName() {
		return terminalName;
	}

	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Double getLength() {
		return length;
	}

	public void setLength(Double length) {
		this.length = length;
	}

	public List<BusStation> getStations() {
		return stations;
	}

	public void setStations(List<BusStation> stations) {
		this.stations = stations;
	}
}
