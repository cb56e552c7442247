/*
 * An osmdroid tile module that reads tiles from the app's assets. Each request's x, y and zoom
 * become an asset name, and a tile that is absent or unreadable yields no drawable.
 */
package org.osmdroid.util;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileRequestState;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;

/**
 * Serves the hand-drawn zoom 16 to 18 tiles from assets, named as GetTdMapTile builds them.
 * A tile it has not is left to the next modules.
 */
public class TdMapTileProvider extends MapTileModuleProviderBase {

	public TdMapTileProvider() {
		super(NUMBER_OF_TILE_FILESYSTEM_THREADS, TILE_FILESYSTEM_MAXIMUM_QUEUE_SIZE);
	}

	@Override
	protected String getName() {
		return "Assets Provider";
	}

	@Override
	protected String getThreadGroupName() {
		return "assets";
	}

	@Override
	protected Runnable getTileLoader() {
		return new TileLoader() {
			@Override
			protected Drawable loadTile(MapTileRequestState pState) {
				MapTile tile = pState.getMapTile();
				String name = GetTdMapTile.getFileName(tile.getX(), tile.getY(), tile.getZoomLevel());
				// The check comes before open, so an absent tile returns null quietly instead of
				// through an IOException.
				if (!GetTdMapTile.isExit(name)) {
					return null;
				}
				try {
					InputStream in = GetTdMapTile.getContext().getAssets().open(name);
					try {
						return Drawable.createFromStream(in, name);
					} finally {
						// The stream is closed whether or not createFromStream succeeds.
						in.close();
					}
				} catch (IOException e) {
					return null;
				}
			}
		};
	}

	@Override
	public boolean getUsesDataConnection() {
		// Assets are local, so this module needs no data connection.
		return false;
	}

	@Override
	public int getMinimumZoomLevel() {
		return 16;
	}

	@Override
	public int getMaximumZoomLevel() {
		return 18;
	}

	/**
	 * The tile source is ignored; tile names come only from GetTdMapTile.
	 */
	@Override
	public void setTileSource(ITileSource pTileSource) {
	}
}
