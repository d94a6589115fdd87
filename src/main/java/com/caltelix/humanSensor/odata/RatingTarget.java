package com.caltelix.humanSensor.odata;

import java.util.List;

/**
 * The model class of a rating target.
 * 
 */
public class RatingTarget {

	/**
	 * The unique id for a rating target.
	 */
	private int ratingTargetId;
	/**
	 * The unique name of a rating target.
	 */
	private String ratingTargetName;
	/**
	 * Ratings corresponding to this rating target.
	 */
	private List<UserRating> userRatings;

	public RatingTarget() {
	}

	/**
	 * Only the id is set here; ratingTargetName and userRatings remain null.
	 */
	public RatingTarget(final int ratingTargetId) {
		this();
		this.ratingTargetId = ratingTargetId;
	}

	public int getRatingTargetId() {
		return this.ratingTargetId;
	}

	public String getRatingTargetName() {
		return this.ratingTargetName;
	}

	public List<UserRating> getUserRatings() {
		return this.userRatings;
	}

	public void setRatingTargetId(final int ratingTargetId) {
		this.ratingTargetId = ratingTargetId;
	}

	public void setRatingTargetName(final String ratingTargetName) {
		this.ratingTargetName = ratingTargetName;
	}

	/**
	 * The list is stored and returned as given, not copied, and stays null until set.
	 */
	public void setUserRatings(final List<UserRating> userRatings) {
		this.userRatings = userRatings;
	}
}
