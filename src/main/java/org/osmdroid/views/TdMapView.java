package org.osmdroid.views;

import android.content.Context;
import android.util.AttributeSet;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.tileprovider.MapTileProviderBasic;
import org.osmdroid.util.TdMapTileProvider;

/** A MapView whose tiles come first from the hand-drawn assets, then from osmdroid's usual modules. */
public class TdMapView extends MapView {

	public TdMapView(Context context, AttributeSet attrs) {
		super(context, 256, new DefaultResourceProxyImpl(context), new MapTileProviderBasic(context) {
			{
				// before the filesystem, archive and download modules
				mTileProviderList.add(0, new TdMapTileProvider());
			}
		}, null, attrs);
	}
}
