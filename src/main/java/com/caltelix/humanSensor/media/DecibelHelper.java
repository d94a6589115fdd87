package com.caltelix.humanSensor.media;

/**
 * Provides helper methods to get information about a specific audio sample.
 * 
 */
public class DecibelHelper {

	private DecibelHelper() {
	}

	/**
	 * Calculates the average decibel of an given audio sample.
	 * 
	 * @param buffer
	 *            is the audio sample to calculate the value.
	 * @return the average decibel as double.
	 */
	static public double getDecibelFromAudioSample(final short[] buffer) {
		synchronized (buffer) {
			double amplitudeSum = 0;
			// Only the first half of the buffer is evaluated.
			int sampleCount = buffer.length / 2;
			for (int i = 0; i < sampleCount; i++) {
				amplitudeSum = amplitudeSum + Math.abs(buffer[i]);
			}
			buffer.notifyAll();
			// Math.log is the natural log. For example, a mean absolute amplitude of 1000 gives 10
			// × ln 1000 ≈ 69.1. All-zero samples give negative infinity.
			return 10 * Math.log(amplitudeSum / sampleCount);
		}
	}
}
