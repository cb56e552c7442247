/*
 * Adds nothing to the resource module's HotelInfo; it only gives this package its own type.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class HotelInfo extends cn.com.zalvidor.android.leziyou_res.domain.HotelInfo {
}
