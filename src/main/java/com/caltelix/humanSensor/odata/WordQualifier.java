package com.caltelix.humanSensor.odata;

/**
 * The model class of a wordqualifier.
 * 
 */
public class WordQualifier {

	/**
	 * The unique id of a wordqualifier.
	 */
	private long qualifiersId;
	/**
	 * The id of the referenced user rating.
	 */
	private long userRatingId;
	/**
	 * The word id to encode a qualifier in a programm readable code.
	 */
	private int wordId;

	/**
	 * Held separately from userRatingId. This class does not keep the two in step.
	 */
	private UserRating userRating;

	public WordQualifier() {
	}

	/**
	 * Only the id is set here; wordId and userRatingId stay 0, and userRating stays null.
	 */
	public WordQualifier(final long qualifiersId) {
		this();
		this.qualifiersId = qualifiersId;
	}

	public long getQualifiersId() {
		return this.qualifiersId;
	}

	public long getUserRatingId() {
		return this.userRatingId;
	}

	public int getWordId() {
		return this.wordId;
	}

	public UserRating getUserRating() {
		return this.userRating;
	}

	public void setQualifiersId(final long qualifiersId) {
		this.qualifiersId = qualifiersId;
	}

	public void setUserRatingId(final long userRatingId) {
		this.userRatingId = userRatingId;
	}

	public void setWordId(final int wordId) {
		this.wordId = wordId;
	}

	public void setUserRating(final UserRating userRating) {
		this.userRating = userRating;
	}
}
