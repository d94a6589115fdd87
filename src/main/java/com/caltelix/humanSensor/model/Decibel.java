package com.caltelix.humanSensor.model;

import com.caltelix.humanSensor.R;

import java.io.Serializable;

/**
 * Represents one average decibel value with the corresponding value for the icon and the message text.
 * 
 */
public class Decibel implements Serializable {

	private int value;
	private int iconResource;
	private int textResource;

	/**
	 * Use this to create a new instance of {@link Decibel}.
	 * 
	 * @param decibel
	 *            the decibel value based on the decibel value the correct icon and text is set.
	 * @return the new instance.
	 */
	public static final Decibel create(final int decibel) {
		return new Decibel(decibel);
	}

	private Decibel(final int value) {
		this.value = value;
		setIconAndText(value);
	}

	/**
	 * Bands by upper bound: up to 45 is very good, 46–55 good, 56–65 moderate, 66–75 bad, and
	 * above 75 very bad. For example, 55 is good and 56 is moderate. Icon and text are fixed at
	 * construction.
	 */
	private void setIconAndText(final int decibel) {
		if (decibel <= 45) {
			this.iconResource = R.drawable.very_good;
			this.textResource = R.string.average_decibel_very_good;
		} else if (decibel <= 55) {
			this.iconResource = R.drawable.good;
			this.textResource = R.string.average_decibel_good;
		} else if (decibel <= 65) {
			this.iconResource = R.drawable.moderate;
			this.textResource = R.string.average_decibel_moderate;
		} else if (decibel <= 75) {
			this.iconResource = R.drawable.bad;
			this.textResource = R.string.average_decibel_bad;
		} else {
			this.iconResource = R.drawable.very_bad;
			this.textResource = R.string.average_decibel_very_bad;
		}
	}

	public int getIconResource() {
		return this.iconResource;
	}

	public int getTextResource() {
		return this.textResource;
	}

	public int getValue() {
		return this.value;
	}
}
