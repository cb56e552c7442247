/*
 * Plain bean holding only the name of one station in a BusLine's station list.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

public class BusStation {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
