/*
 * Keeps a running sum and count of decibel readings and returns their mean truncated to an int.
 */
package com.caltelix.humanSensor.media;

public class AverageDecibelCalculator {

	private double sum = 0;
	private int count = 0;

	public AverageDecibelCalculator() {
	}

	public void addDecibel(final double decibel) {
		sum += decibel;
		count++;
	}

	public int getAverageDecibel() {
		return (int) (sum / count);
	}

	public void resetValues() {
		sum = 0;
		count = 0;
	}
}
