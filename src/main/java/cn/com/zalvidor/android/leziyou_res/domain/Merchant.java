/*
 * Names the merchant behind a MerchantOrder by its id and hotspot name.
 */
package cn.com.zalvidor.android.leziyou_res.domain;

import java.io.Serializable;

public class Merchant implements Serializable {
	/**
	 * Serializable because the enclosing order is written whole into intent extras.
	 */
	private static final long serialVersionUID = 1L;
	private Long id;
	private String hotspotName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getHotspotName() {
		return hotspotName;
	}

	public void setHotspotName(String hotspotName) {
		this.hotspotName = hotspotName;
	}
}
