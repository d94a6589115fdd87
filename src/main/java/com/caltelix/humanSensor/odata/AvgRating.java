package com.caltelix.humanSensor.odata;

/**
 * Represents an average of ratings including the number of ratings evaluated
 * for this average value.
 * 
 */
public class AvgRating {

	/**
	 * Number of ratings
	 */
	private long count;
	/**
	 * Average of all ratings
	 */
	private long rating;

	public AvgRating() {
	}

	public long getCount() {
		return count;
	}

	/**
	 * The average is held as a whole number; this long keeps no fractional part.
	 */
	public long getRating() {
		return rating;
	}

	public void setCount(final long count) {
		this.count = count;
	}

	public void setRating(final long rating) {
		this.rating = rating;
	}
}
