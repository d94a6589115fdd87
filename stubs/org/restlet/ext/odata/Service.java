/*
 * Stand-in for Restlet's OData extension, which no registry serves, and for the data service behind it: the entity
 * sets of each service root are kept in memory.
 */
package org.restlet.ext.odata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Service {

	private static final Map<String, Map<String, List<Object>>> dataServices = new HashMap<String, Map<String, List<Object>>>();

	private final Map<String, List<Object>> entitySets;

	public Service(String serviceRoot) {
		synchronized (dataServices) {
			if (!dataServices.containsKey(serviceRoot)) {
				dataServices.put(serviceRoot, new HashMap<String, List<Object>>());
			}
			entitySets = dataServices.get(serviceRoot);
		}
	}

	/** Stores the entity in the entity set of that name. */
	public void addEntity(String entitySetName, Object entity) throws Exception {
		synchronized (entitySets) {
			String name = setName(entitySetName);
			if (!entitySets.containsKey(name)) {
				entitySets.put(name, new ArrayList<Object>());
			}
			entitySets.get(name).add(entity);
		}
	}

	/** A query of the entities of that class in the entity set at the subpath. */
	public <T> Query<T> createQuery(String subpath, Class<T> entityClass) {
		List<T> entities = new ArrayList<T>();
		synchronized (entitySets) {
			List<Object> entitySet = entitySets.get(setName(subpath));
			if (entitySet != null) {
				for (Object entity : entitySet) {
					if (entityClass.isInstance(entity)) {
						entities.add(entityClass.cast(entity));
					}
				}
			}
		}
		return new Query<T>(entities);
	}

	/** "/UserRatings" and "UserRatings" name the same set. */
	private static String setName(String path) {
		return path.startsWith("/") ? path.substring(1) : path;
	}
}
