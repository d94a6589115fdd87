/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves: the outcome of one edit of a feature.
 */
package com.esri.core.map;

public class FeatureEditResult {

	private final boolean success;

	public FeatureEditResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
