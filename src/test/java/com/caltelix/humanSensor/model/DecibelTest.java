/*
 * Checks which of the five rating bands Decibel.create puts a value in, by the icon and text
 * resources that the value maps to.
 */
package com.caltelix.humanSensor.model;

import static org.junit.Assert.assertEquals;

import com.caltelix.humanSensor.R;

import org.junit.Test;

public class DecibelTest {

	private static void assertBand(int decibel, int icon, int text) {
		assertEquals(icon, Decibel.create(decibel).getIconResource());
		assertEquals(text, Decibel.create(decibel).getTextResource());
	}

	@Test
	public void eachBandEndsAtItsUpperBound() {
		assertBand(45, R.drawable.very_good, R.string.average_decibel_very_good);
		assertBand(46, R.drawable.good, R.string.average_decibel_good);
		assertBand(55, R.drawable.good, R.string.average_decibel_good);
		assertBand(56, R.drawable.moderate, R.string.average_decibel_moderate);
		assertBand(65, R.drawable.moderate, R.string.average_decibel_moderate);
		assertBand(66, R.drawable.bad, R.string.average_decibel_bad);
		assertBand(75, R.drawable.bad, R.string.average_decibel_bad);
		assertBand(76, R.drawable.very_bad, R.string.average_decibel_very_bad);
	}
}
