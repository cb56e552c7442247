/*
 * An osmdroid overlay item that keeps the Hotspot it was built from, so code holding the item can
 * get the hotspot back.
 */
package cn.com.zalvidor.android.LeziyouNew.domain;

import android.graphics.drawable.Drawable;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;

import org.osmdroid.views.overlay.OverlayItem;

/**
 * 重写覆盖物新类
 */
public class MyOverlayItem extends OverlayItem{
	private Hotspot hotspot;
	
	public MyOverlayItem(String aTitle, String aDescription,Hotspot hotspot,Drawable drawable){
		// The map point is computed once from the hotspot; a later setHotspot changes the stored
		// hotspot but not the point.
		super(aTitle, aDescription, AppMethod.getGeoPointByHotspot(hotspot));
		this.setHotspot(hotspot);
		this.setMarker(drawable);
	}

	public Hotspot getHotspot() {
		return hotspot;
	}

	public void setHotspot(Hotspot hotspot) {
		this.hotspot = hotspot;
	}
}
