/*
 * Stand-in for Restlet's OData extension, which no registry serves: the entities that a query gave.
 */
package org.restlet.ext.odata;

import java.util.Iterator;
import java.util.List;

public class Query<T> implements Iterable<T> {

	private final List<T> entities;

	Query(List<T> entities) {
		this.entities = entities;
	}

	public Iterator<T> iterator() {
		return entities.iterator();
	}
}
