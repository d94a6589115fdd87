/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves: a point in the map's spatial reference.
 */
package com.esri.core.geometry;

import java.io.Serializable;

public class Point implements Serializable {

	private final double x;
	private final double y;

	public Point(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
