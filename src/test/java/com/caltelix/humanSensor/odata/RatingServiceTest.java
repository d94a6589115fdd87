/*
 * Checks the rating OData service under Robolectric. Entities added through one service instance
 * are read back by a new instance from the entity set named in the query path. ODataNoiseObject
 * keeps an average only within 0 to 180.
 */
package com.caltelix.humanSensor.odata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingServiceTest {

	/**
	 * Drains a query into a list so that contains can be checked on it.
	 */
	private static <T> List<T> list(Iterable<T> query) {
		List<T> entities = new ArrayList<T>();
		query.forEach(entities::add);
		return entities;
	}

	@Test
	public void entitiesAddedThroughTheClientComeBackFromTheirOwnSet() throws Exception {
		MicrosoftEyeOnEarthModuleRatingModelService service = new MicrosoftEyeOnEarthModuleRatingModelService();
		RatingTarget target = new RatingTarget(2);
		UserRating rating = new UserRating(7);
		WordQualifier qualifier = new WordQualifier(9);
		service.addEntity(target);
		service.addEntity(rating);
		service.addEntity(qualifier);

		MicrosoftEyeOnEarthModuleRatingModelService client = new MicrosoftEyeOnEarthModuleRatingModelService();
		assertTrue(list(client.createRatingTargetQuery("/RatingTargets")).contains(target));
		assertTrue(list(client.createUserRatingQuery("/UserRatings")).contains(rating));
		assertTrue(list(client.createWordQualifierQuery("/WordQualifiers")).contains(qualifier));
		// A query on another set's path is expected to miss the entity, so the path picks the set
		// the query reads.
		assertFalse(list(client.createUserRatingQuery("/RatingTargets")).contains(rating));
		assertFalse(list(client.createWordQualifierQuery("/UserRatings")).contains(qualifier));
	}

	@Test
	public void theNoiseObjectKeepsOnlyAnAverageFrom0To180() {
		assertEquals(-1, new ODataNoiseObject(-1).getAverageDecibel());
		assertEquals(0, new ODataNoiseObject(0).getAverageDecibel());
		assertEquals(180, new ODataNoiseObject(180).getAverageDecibel());
		// Both ends, 0 and 180, are kept, while 181, one past the top, reads back as -1.
		assertEquals(-1, new ODataNoiseObject(181).getAverageDecibel());
	}
}
