/*
 * Wraps the list of domestic flight routes returned for a search. The list is null until it is
 * set.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import java.util.List;

public class FlightSearchResponse {

	private List<DomesticFlightRoute> flightRoutes;

	public List<DomesticFlightRoute> getFlightRoutes() {
		return flightRoutes;
	}

	public void setFlightRoutes(List<DomesticFlightRoute> flightRoutes) {
		this.flightRoutes = flightRoutes;
	}


}
