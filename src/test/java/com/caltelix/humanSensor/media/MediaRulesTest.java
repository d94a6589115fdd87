/*
 * Checks the audio rules under Robolectric: the level formula for one sample buffer, the running
 * average with its truncation and reset, and the state changes of AudioReader, including its ERROR
 * paths.
 */
package com.caltelix.humanSensor.media;

import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;

import com.caltelix.humanSensor.constants.States;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

	@Test
	public void theLevelIsTenTimesTheNaturalLogOfTheMeanAbsoluteAmplitudeOfTheFirstHalf() {
		// Only the first half, 500 and -1500, counts: the mean absolute value is 1000, so 10 * ln
		// 1000 ≈ 69.08, and the two 7s are left out.
		assertEquals(10 * Math.log(1000), DecibelHelper.getDecibelFromAudioSample(new short[] { 500, -1500, 7, 7 }), 1e-9);
		// A first half of zeros gives ln 0, which is negative infinity, so a silent buffer yields
		// no finite level.
		assertEquals(Double.NEGATIVE_INFINITY, DecibelHelper.getDecibelFromAudioSample(new short[] { 0, 0, 9, 9 }), 0);
	}

	@Test
	public void theAverageIsTruncatedAndStartsAgainAfterAReset() {
		AverageDecibelCalculator calculator = new AverageDecibelCalculator();
		calculator.addDecibel(40);
		calculator.addDecibel(61.9);
		// (40 + 61.9) / 2 = 50.95 is truncated to 50, not rounded to 51.
		assertEquals(50, calculator.getAverageDecibel());
		calculator.resetValues();
		assertEquals(0, calculator.getAverageDecibel());
		calculator.addDecibel(70);
		assertEquals(70, calculator.getAverageDecibel());
	}

	@Test
	public void theReaderMovesThroughItsStates() {
		AudioReader reader = new AudioReader();
		reader.initialize();
		assertEquals(States.ReaderState.INITIALIZED, reader.getCurrentState());
		reader.record();
		assertEquals(States.ReaderState.RECORDING, reader.getCurrentState());
		reader.stop();
		assertEquals(States.ReaderState.INITIALIZED, reader.getCurrentState());
		reader.initialize();
		// A second initialize without a release in between is expected to fail into ERROR.
		assertEquals(States.ReaderState.ERROR, reader.getCurrentState());
		reader.release();
		assertEquals(States.ReaderState.INITIAL, reader.getCurrentState());

		AudioReader unsupported = new AudioReader();
		unsupported.initialize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_INVALID);
		assertEquals(States.ReaderState.ERROR, unsupported.getCurrentState());
		// no recorder was made, so recording fails into ERROR as well
		unsupported.record();
		assertEquals(States.ReaderState.ERROR, unsupported.getCurrentState());
	}
}
