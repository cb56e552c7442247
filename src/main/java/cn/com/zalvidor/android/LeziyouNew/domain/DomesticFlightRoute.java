/*
 * Empty subclass of FlightRoute that adds no fields or behaviour.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class DomesticFlightRoute extends FlightRoute {
}
