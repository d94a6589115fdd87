/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves: receives the outcome of a request.
 */
package com.esri.core.map;

public interface CallbackListener<V> {

	void onCallback(V result);

	void onError(Throwable error);
}
