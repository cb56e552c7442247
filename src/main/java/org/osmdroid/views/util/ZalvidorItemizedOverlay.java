/*
 * Draws a map overlay of markers whose items live in its own list. addOverlay appends an item and
 * calls populate, after which the base class reads the items back through size and createItem. The
 * public constructor chains to a private one so the marker's bounds are reset before the base
 * class receives it. Hit tests, focus changes and single taps each show a long toast naming the
 * event, then defer to the base class.
 */
package org.osmdroid.views.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.api.IMapView;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class ZalvidorItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private Activity activity;
	private MapView mapView;
	private View popView;

	private ZalvidorItemizedOverlay(Drawable pDefaultMarker,
			ResourceProxy pResourceProxy) {
		super(boundCenterTop(pDefaultMarker), pResourceProxy);
	}

	public ZalvidorItemizedOverlay(Drawable pDefaultMarker,
			ResourceProxy pResourceProxy, Activity activity, View popView,
			MapView mapView) {
		this(pDefaultMarker, pResourceProxy);
		this.activity = activity;
		this.popView = popView;
		this.mapView = mapView;
	}

	private static Drawable boundCenterTop(Drawable pDrawable) {
		// Bounds are 1.5 times the intrinsic size, centred horizontally with the top edge at the
		// anchor, so the marker hangs below its point; a 20×20 image gets (-15, 0, 15, 30).
		pDrawable.setBounds(-pDrawable.getIntrinsicWidth() * 3 / 4, 0,
				pDrawable.getIntrinsicWidth() * 3 / 4,
				pDrawable.getIntrinsicHeight() * 3 / 2);
		return pDrawable;
	}

	@Override
	public boolean onSnapToItem(int x, int y, Point snapPoint, IMapView pMapView) {
		// Returning false means no snap point is ever offered.
		return false;
	}

	@Override
	protected boolean hitTest(OverlayItem item, Drawable marker, int hitX,
			int hitY) {
		Toast.makeText(activity, "hitTest", Toast.LENGTH_LONG).show();
		return super.hitTest(item, marker, hitX, hitY);
	}

	@Override
	public void setFocus(OverlayItem item) {

		Toast.makeText(activity, "setFocus", Toast.LENGTH_LONG).show();
		super.setFocus(item);
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlayItems.get(i);
	}

	public void addOverlay(OverlayItem overlay) {
		this.overlayItems.add(overlay);
		populate();
	}

	@Override
	public int size() {
		return overlayItems.size();
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e, MapView mapView) {
		Toast.makeText(activity, "onSimgleTap", Toast.LENGTH_LONG).show();
		return super.onSingleTapUp(e, mapView);
	}
}
