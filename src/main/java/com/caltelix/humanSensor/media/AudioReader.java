package com.caltelix.humanSensor.media;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.caltelix.humanSensor.constants.Settings;
import com.caltelix.humanSensor.constants.States;

/**
 * Wraps one AudioRecord and tracks its lifecycle in currentState. Errors are logged and set the
 * state to ERROR rather than being thrown.
 */
public class AudioReader {

	private static final String TAG = "AudioReader";

	private short[] buffer;

	private int bufferSizeInBytes;
	private AudioRecord audioRecord;

	private States.ReaderState currentState = States.ReaderState.INITIAL;

	public AudioReader() {
	}

	/**
	 * Defaults to 44100 Hz, mono, 16-bit PCM.
	 */
	public void initialize() {
		initialize(Settings.DEFAULT_SAMPLE_RATE_IN_HZ, Settings.DEFAULT_CHANNEL_CONFIG, Settings.DEFAULT_AUDIO_FORMAT);
	}

	/**
	 * Initialize the AudioRecord instance.
	 * 
	 * @param sampleRateInHz
	 *            is the sample rate expressed in Hertz.
	 * @param channelConfig
	 *            describes the configuration of the audio channels.
	 * @param audioFormat
	 *            the format in which the audio data is represented.
	 */
	public void initialize(final int sampleRateInHz, final int channelConfig, final int audioFormat) {
		try {
			// Only an INITIAL reader can be initialized. Call release first to get back to
			// INITIAL.
			if (currentState != States.ReaderState.INITIAL) {
				throw new Exception(
						"AudioRecord has to be in an initial state. If this is not the case, call the release method before initializing.");
			}
			initializeAudioRecord(sampleRateInHz, channelConfig, audioFormat);
		} catch (Exception e) {
			handleException(e);
		}
	}

	private void initializeAudioRecord(final int sampleRateInHz, final int channelConfig, final int audioFormat) throws Exception {
		// getMinBufferSize returns a byte count, or a negative error code for unsupported
		// parameters. A negative value makes the array allocation throw, which ends in ERROR.
		bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
		// The array holds bufferSizeInBytes shorts, which is twice as many bytes as the reported
		// minimum.
		buffer = new short[bufferSizeInBytes];

		// Assigning the sample rate to the AudioRecord
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz, channelConfig, audioFormat,
				bufferSizeInBytes);
		// Throw an exception if the AudioRecord can not be initialized.
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			throw new Exception("Initialization of AudioRecord failed");
		}
		currentState = States.ReaderState.INITIALIZED;
	}

	/**
	 * Callers learn of failures only through getCurrentState.
	 */
	private void handleException(final Exception exception) {
		String message = "Unknown error";
		if (exception.getMessage() != null) {
			message = exception.getMessage();
		}
		Log.e(TAG, message);
		currentState = States.ReaderState.ERROR;
	}

	/**
	 * Starts the recording progress fo the AudioRecord.
	 */
	public void record() {
		try {
			startRecording();
		} catch (final IllegalStateException e) {
			handleException(e);
		}
	}

	/**
	 * After the AudioRecord is initialized properly this method starts the recording progress to retrieve the audio
	 * samples.
	 * 
	 * @throws IllegalStateException
	 *             if the recording did not succeed.
	 */
	private void startRecording() throws IllegalStateException {
		Log.v(TAG, ":: Primer punto de parada");
		if (audioRecord == null) {
			throw new IllegalStateException("AudioRecord is not initialized");
		}
		audioRecord.startRecording();
		if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			throw new IllegalStateException("AudioRecord is not recording");
		}
		currentState = States.ReaderState.RECORDING;
		Log.v(TAG, "recording");
	}

	/**
	 * Reads the audio samples from the AudioRecord instance.
	 * 
	 * @return the audio sample just read.
	 */
	public short[] getAudioSample() {
		// The same array is returned on every call and is overwritten by the next read.
		audioRecord.read(buffer, 0, bufferSizeInBytes);
		return buffer;
	}

	/**
	 * Stops the recording progress of the AudioRecord.
	 */
	public void stop() {
		try {
			if (audioRecord != null) {
				// Only a recording reader is stopped, so repeated calls do nothing.
				if (currentState == States.ReaderState.RECORDING) {
					currentState = States.ReaderState.INITIALIZED;
					audioRecord.stop();
					Log.v(TAG, "recording stoped");
				}
			}
		} catch (final IllegalStateException e) {
			handleException(e);
		}
	}

	/**
	 * Stops the recording progress and releases the AudioRecord instance.
	 */
	public void release() {
		// Returns the reader to INITIAL so initialize can run again. Without an AudioRecord this
		// does nothing.
		if (audioRecord != null) {
			if (currentState == States.ReaderState.RECORDING) {
				stop();
			}
			audioRecord.release();
			audioRecord = null;
			currentState = States.ReaderState.INITIAL;
			Log.v(TAG, "audioRecord released");
		}
	}

	public States.ReaderState getCurrentState() {
		return currentState;
	}
}
