package com.caltelix.humanSensor.media;

import android.os.Handler;

/**
 * Expected order: setCallbackHandler, startAnalyzer, controlRecording as a toggle while running,
 * then stopAnalyzer and releaseAnalyzer.
 */
public interface AudioAnalyzer {

	/**
	 * Sets the handler to the analyzer to callback events.
	 * 
	 * @param handler
	 *            receives the events of the analyzer.
	 */
	void setCallbackHandler(Handler handler);

	/**
	 * Starts the analyze and parsing process of the audio signal.
	 */
	void startAnalyzer();

	/**
	 * Gives the control for the recording process to the UI. Especially to handle the recording information. E.g.
	 * display current time.
	 */
	void controlRecording();

	/**
	 * Stops the analyze and parsing process of the audio signal.
	 */
	void stopAnalyzer();

	/**
	 * Releases the analyzer.
	 */
	void releaseAnalyzer();
}
