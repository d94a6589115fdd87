/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves: a layer of a map, known by its service URL.
 */
package com.esri.android.map;

public abstract class Layer {

	private final String url;

	protected Layer(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
