package com.caltelix.humanSensor.odata;

import java.util.Date;
import java.util.List;

/**
 * The model class of a user rating.
 * 
 */
public class UserRating {

	/**
	 * The ipaddress of the user.
	 */
	private String ipaddress;
	/**
	 * The geolocation of the user.
	 */
	private double latitude, longitude;
	/**
	 * The rating value.
	 */
	private int rating;
	/**
	 * The id of the rated target.
	 */
	private int ratingTargetId;
	/**
	 * The rating time is the time, the user has rated the target.
	 */
	private Date ratingTime;
	/**
	 * The unique id of the user rating.
	 */
	private long userRatingId;

	/**
	 * Held separately from ratingTargetId. Setting one does not update the other.
	 */
	private RatingTarget ratingTarget;
	/**
	 * Qualifiers to describe this measure in the current 
	 * time at the current place.
	 */
	private List<WordQualifier> wordQualifiers;

	/**
	 * @param userRatingId The unique id of the user rating.
	 */
	public UserRating(final long userRatingId) {
		this();
		this.userRatingId = userRatingId;
	}

	/**
	 * Fields keep Java defaults until set: 0 for ids, rating and coordinates, and null for
	 * ipaddress, ratingTime, ratingTarget and wordQualifiers.
	 */
	public UserRating() {
	}

	public String getIpaddress() {
		return this.ipaddress;
	}

	public double getLatitude() {
		return this.latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public int getRating() {
		return this.rating;
	}

	public int getRatingTargetId() {
		return this.ratingTargetId;
	}

	public Date getRatingTime() {
		return this.ratingTime;
	}

	public long getUserRatingId() {
		return this.userRatingId;
	}

	public RatingTarget getRatingTarget() {
		return this.ratingTarget;
	}

	public List<WordQualifier> getWordQualifiers() {
		return this.wordQualifiers;
	}

	public void setIpaddress(final String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public void setLatitude(final double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(final double longitude) {
		this.longitude = longitude;
	}

	public void setRating(final int rating) {
		this.rating = rating;
	}

	public void setRatingTargetId(final int ratingTargetId) {
		this.ratingTargetId = ratingTargetId;
	}

	public void setRatingTime(final Date ratingTime) {
		this.ratingTime = ratingTime;
	}

	public void setUserRatingId(final long userRatingId) {
		this.userRatingId = userRatingId;
	}

	public void setRatingTarget(final RatingTarget ratingTarget) {
		this.ratingTarget = ratingTarget;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setWordQualifiers(final List<WordQualifier> wordQualifiers) {
		this.wordQualifiers = wordQualifiers;
	}
}
