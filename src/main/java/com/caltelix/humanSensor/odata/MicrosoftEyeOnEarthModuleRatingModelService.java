/*
 * OData client bound to a fixed base URI through restlet's Service. For each of the three entity
 * types there is an addEntity overload, which posts to that type's entity set path, and a query
 * factory typed to that class.
 */
package com.caltelix.humanSensor.odata;

import org.restlet.ext.odata.Query;
import org.restlet.ext.odata.Service;

public class MicrosoftEyeOnEarthModuleRatingModelService extends Service {

	private final static String ODATA_BASE = "http://ratings.example/EoEServices/DataServices/RatingDataService.svc/";

	public MicrosoftEyeOnEarthModuleRatingModelService() {
		super(ODATA_BASE);
	}

	/**
	 * Java picks the overload, and with it the entity set path, from the argument's static type.
	 */
	public void addEntity(final RatingTarget entity) throws Exception {
		addEntity("/RatingTargets", entity);
	}

	public Query<RatingTarget> createRatingTargetQuery(final String subpath) {
		return createQuery(subpath, RatingTarget.class);
	}

	public void addEntity(final UserRating entity) throws Exception {
		addEntity("/UserRatings", entity);
	}

	public Query<UserRating> createUserRatingQuery(final String subpath) {
		return createQuery(subpath, UserRating.class);
	}

	public void addEntity(final WordQualifier entity) throws Exception {
		addEntity("/WordQualifiers", entity);
	}

	public Query<WordQualifier> createWordQualifierQuery(final String subpath) {
		return createQuery(subpath, WordQualifier.class);
	}
}
