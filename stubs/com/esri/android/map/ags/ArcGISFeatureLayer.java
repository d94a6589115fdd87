/*
 * Stand-in for the ArcGIS Android SDK, which no registry serves, and for the feature service behind the layer: the
 * features are kept in memory for each service URL, each under its object id in the attribute OBJECTID.
 */
package com.esri.android.map.ags;

import com.esri.android.map.Layer;
import com.esri.core.geometry.Point;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.Graphic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ArcGISFeatureLayer extends Layer {

	public enum MODE {
		ONDEMAND
	}

	private static final String OBJECTID = "OBJECTID";

	private static final Map<String, Map<Integer, Graphic>> featureServices = new HashMap<String, Map<Integer, Graphic>>();
	private static int lastObjectId = 0;

	private final Map<Integer, Graphic> features;

	public ArcGISFeatureLayer(String url, MODE mode) {
		super(url);
		synchronized (featureServices) {
			if (!featureServices.containsKey(url)) {
				featureServices.put(url, new LinkedHashMap<Integer, Graphic>());
			}
			features = featureServices.get(url);
		}
	}

	/** A new feature at the geometry with no attributes; the template is not used. */
	public Graphic createFeatureWithTemplate(Object template, Point geometry) {
		return new Graphic(geometry, null, new HashMap<String, Object>(), null);
	}

	/**
	 * Adds, updates and deletes features and calls back with one result array for each. An add needs a geometry; an
	 * update or delete needs the OBJECTID of a feature in the layer.
	 */
	public void applyEdits(Graphic[] adds, Graphic[] updates, Graphic[] deletes,
			CallbackListener<FeatureEditResult[][]> callback) {
		FeatureEditResult[][] results;
		synchronized (featureServices) {
			results = edit(adds, updates, deletes);
		}
		callback.onCallback(results);
	}

	private FeatureEditResult[][] edit(Graphic[] adds, Graphic[] updates, Graphic[] deletes) {
		FeatureEditResult[][] results = new FeatureEditResult[3][];
		results[0] = new FeatureEditResult[adds == null ? 0 : adds.length];
		for (int i = 0; i < results[0].length; i++) {
			results[0][i] = new FeatureEditResult(adds[i].getGeometry() != null);
			if (results[0][i].isSuccess()) {
				Map<String, Object> attributes = new HashMap<String, Object>(adds[i].getAttributes());
				attributes.put(OBJECTID, ++lastObjectId);
				features.put(lastObjectId, new Graphic(adds[i].getGeometry(), adds[i].getSymbol(), attributes,
						adds[i].getInfoTemplate()));
			}
		}
		results[1] = new FeatureEditResult[updates == null ? 0 : updates.length];
		for (int i = 0; i < results[1].length; i++) {
			Object objectId = updates[i].getAttributes().get(OBJECTID);
			results[1][i] = new FeatureEditResult(features.containsKey(objectId));
			if (results[1][i].isSuccess()) {
				features.put((Integer) objectId, updates[i]);
			}
		}
		results[2] = new FeatureEditResult[deletes == null ? 0 : deletes.length];
		for (int i = 0; i < results[2].length; i++) {
			results[2][i] = new FeatureEditResult(features.remove(deletes[i].getAttributes().get(OBJECTID)) != null);
		}
		return results;
	}

	public int[] getGraphicIDs() {
		int[] ids = new int[features.size()];
		int i = 0;
		for (int id : features.keySet()) {
			ids[i++] = id;
		}
		return ids;
	}

	public Graphic getGraphic(int id) {
		return features.get(id);
	}
}
