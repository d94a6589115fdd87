/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves: a tiled map service layer that fetches no tiles.
 */
package com.esri.android.map.ags;

import com.esri.android.map.Layer;

public class ArcGISTiledMapServiceLayer extends Layer {

	public ArcGISTiledMapServiceLayer(String url) {
		super(url);
	}
}
