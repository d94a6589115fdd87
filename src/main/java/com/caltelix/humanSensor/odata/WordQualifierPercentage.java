/*
 * Pairs a word id with a percentage value through plain getters and setters, with no checks and no
 * derived state.
 */
package com.caltelix.humanSensor.odata;

public class WordQualifierPercentage {

	private int wordId;
	private double percentage;

	public double getPercentage() {
		return this.percentage;
	}

	public int getWordId() {
		return this.wordId;
	}

	public void setPercentage(final double percentage) {
		this.percentage = percentage;
	}

	public void setWordId(final int wordId) {
		this.wordId = wordId;
	}
}
