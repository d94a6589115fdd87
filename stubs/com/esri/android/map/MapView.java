/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves: a map that keeps its layers and draws nothing.
 */
package com.esri.android.map;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MapView {

	private final List<Layer> layers = new ArrayList<Layer>();

	public MapView(Context context) {
	}

	public void addLayer(Layer layer) {
		layers.add(layer);
	}

	/** The first layer added with that URL, or null. */
	public Layer getLayerByURL(String url) {
		for (Layer layer : layers) {
			if (layer.getUrl().equals(url)) {
				return layer;
			}
		}
		return null;
	}
}
