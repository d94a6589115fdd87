/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves: a feature's geometry and attributes; symbol and
 * info template are only carried along.
 */
package com.esri.core.map;

import com.esri.core.geometry.Point;

import java.util.Map;

public class Graphic {

	private final Point geometry;
	private final Object symbol;
	private final Map<String, Object> attributes;
	private final Object infoTemplate;

	public Graphic(Point geometry, Object symbol, Map<String, Object> attributes, Object infoTemplate) {
		this.geometry = geometry;
		this.symbol = symbol;
		this.attributes = attributes;
		this.infoTemplate = infoTemplate;
	}

	public Point getGeometry() {
		return geometry;
	}

	public Object getSymbol() {
		return symbol;
	}

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public Object getInfoTemplate() {
		return infoTemplate;
	}
}
