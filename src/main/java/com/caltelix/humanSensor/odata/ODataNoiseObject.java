/*
 * Wraps one average decibel value. The value is kept only if it lies within the Settings minimum
 * and maximum; otherwise it stays -1.
 */
package com.caltelix.humanSensor.odata;

import android.util.Log;

import com.caltelix.humanSensor.constants.Settings;

public class ODataNoiseObject {

	private static final String TAG = ODataNoiseObject.class.getSimpleName();

	private int averageDecibel = -1;

	public ODataNoiseObject(final int avgDecibel) {
		super();
		setAverageDecibel(avgDecibel);
		Log.v(TAG, "Init");
	}

	private void setAverageDecibel(final int avgDecibel) {
		Log.v(TAG, "setAverageDecibel");
		try {
			// The exception is thrown and caught right here, so callers never see it and only the
			// -1 shows the rejection.
			if (avgDecibel < Settings.MIN_DECIBEL_VALUE || avgDecibel > Settings.MAX_DECIBEL_VALUE) {
				throw new NumberFormatException("The average decibel must be between 0 and 180");
			}
			this.averageDecibel = avgDecibel;
		} catch (final NumberFormatException nfe) {
			nfe.printStackTrace();
		}
	}

	public int getAverageDecibel() {
		return this.averageDecibel;
	}
}
