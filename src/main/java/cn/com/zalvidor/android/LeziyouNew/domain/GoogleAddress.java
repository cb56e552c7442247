/*
 * Builds a structured address from a geocoding JSON reply that has a results array. The JSON
 * constructor reads only the first result. It sends each component's first type string through
 * queryAddressType to get a small type code, then stores the component's long_name in the matching
 * field. getCurrentAddress joins the parts from province down to street number.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class GoogleAddress {
	private static final int countryType=1;
	private static final int provinceType=2;
	private static final int cityType=3;
	private static final int countyType=4;
	private static final int routeType=5;
	private static final int streetNumType=6;
	
	private String fullAddress;
	private String countryName;
	private String provinceName;
	private String cityName;
	private String countyName;
	private String streetNum;
	private String routeName;
	
	public GoogleAddress(){
		
	}
	/**
	 * Leaves every field null when results is missing or empty. A component whose first type is
	 * not one of the six known strings maps to 0 and falls to the default case, so it is skipped.
	 */
	public GoogleAddress(JSONObject jObject) throws Exception{

		JSONArray jaArray = jObject.getJSONArray("results");
		int i = 0; 
		int type=0;
		if(jaArray!=null && jaArray.size()>0){
			JSONObject jObject1 = (JSONObject)jaArray.get(i);
			JSONArray detail= jObject1.getJSONArray("address_components");
			this.setFullAddress(jObject1.getString("formatted_address"));
			// If a later component has the same type as an earlier one, its long_name replaces the
			// earlier value.
			for (Object object : detail) {
				JSONObject temp = (JSONObject) object;
				JSONArray addressType = temp.getJSONArray("types");
				String addressTypeString = (String) addressType.get(0);
				System.out.println(addressTypeString);
				type=queryAddressType(addressTypeString);
				switch (type) {
				case countryType:
					this.setCountryName(temp.getString("long_name"));
					break;
				case provinceType:
					this.setProvinceName(temp.getString("long_name"));
					break;
				case cityType:
					this.setCityName(temp.getString("long_name"));
					break;
				case countyType:
					this.setCountyName(temp.getString("long_name"));
					break;
				case routeType:
					this.setRouteName(temp.getString("long_name"));
					break;
				case streetNumType:
					this.setStreetNum(temp.getString("long_name"));
					break;
				
				default:
					break;
				}
				i++; 
			}	
		}

	}

	/**
	 * Uses exact string comparison, so only the first listed type counts. For example, sublocality
	 * gives countyType (4), and any other string gives 0.
	 */
	private int queryAddressType(String addString) {
		int type=0;
		if(addString.equals("sublocality")){
			type=countyType;
		}else if(addString.equals("locality")){
			type=cityType;
		}else if(addString.equals("administrative_area_level_1")){
			type=provinceType;
		}else if(addString.equals("country")){
			type=countryType;
		}else if(addString.equals("route")){
			type=routeType;
		}else if(addString.equals("street_number")){
			type=streetNumType;
		}
		return type;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getCountyName() {
		return countyName;
	}
	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}
	public String getFullAddress() {
		return fullAddress;
	}
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
	
	/**
	 * Concatenates province, city, county, route and street number with no separators, turning
	 * each null part into an empty string. Country and the full address are left out, and with
	 * nothing set the result is an empty string.
	 */
	public String getCurrentAddress() {
		return (getProvinceName()==null?"":getProvinceName())+(getCityName()==null?"":getCityName())+(getCountyName()==null?"":getCountyName())+(getRouteName()==null?"":getRouteName())+(getStreetNum()==null?"":getStreetNum());
	}
	public String getRouteName() {
		return routeName;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}
	public String getStreetNum() {
		return streetNum;
	}
	public void setStreetNum(String streetNum) {
		this.streetNum = streetNum;
	}
	
	@Override
	public String toString() {
		String toString="-"+countryName+"-"+getProvinceName()+"-"+getCityName()+"-"+getCountyName()+"-"+getFullAddress();
		return toString;
	}
	
	
}
