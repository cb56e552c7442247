/*
 * Carries the parameters of a flight search: search type, sendTicketCity, a booking date, a sort
 * field and direction, and the list of routes to look up. It is a plain bean with no checks, so
 * any field may be null until it is set.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import java.util.Date;
import java.util.List;

public class FlightSearchRequest {

	/**
	 * The field name starts with a capital letter, but its accessors are getSearchType and
	 * setSearchType. Getter-based serializers therefore see the property as searchType.
	 */
	private String SearchType;
	private String sendTicketCity;
	
	private Date bookDate;
	private String orderBy;
	
	private String direction;
	
	private List<FlightRoute> routes;

	public String getSearchType() {
		return SearchType;
	}

	public void setSearchType(String searchType) {
		SearchType = searchType;
	}

	public String getSendTicketCity() {
		return sendTicketCity;
	}

	public void setSendTicketCity(String sendTicketCity) {
		this.sendTicketCity = sendTicketCity;
	}

	public Date getBookDate() {
		return bookDate;
	}

	public void setBookDate(Date bookDate) {
		this.bookDate = bookDate;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public List<FlightRoute> getRoutes() {
		return routes;
	}

	public void setRoutes(List<FlightRoute> routes) {
		this.routes = routes;
	}
	
}
