/*
 * Runs decibel monitoring for bound clients. startAnalyzer starts a thread that sets up an
 * AudioReader and then keeps reading buffers, turning each into decibels with DecibelHelper and
 * posting DECIBEL_UPDATE messages to the callback Handler. controlRecording toggles a timed
 * recording period; during it, each update also carries the running average and the seconds left,
 * and a one-second timer thread ends the period. The Handler must be set before startAnalyzer,
 * because the initialization and recording messages are sent to it without a null check.
 */
package com.caltelix.humanSensor.media;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.caltelix.humanSensor.constants.BundleKeys;
import com.caltelix.humanSensor.constants.Settings;
import com.caltelix.humanSensor.constants.States;

public class DecibelAnalyzerService extends Service {

	private static final String TAG = "DecibelAnalyzerService";
	/**
	 * Receives every message this service sends. setCallbackHandler replaces it, and all binder
	 * calls share it.
	 */
	private Handler callbackHandler = null;

	private DezibelAnalyzerBinder dezibelAnalyzerBinder = new DezibelAnalyzerBinder();
	private AudioReader audioReader = new AudioReader();

	private AverageDecibelCalculator averageDecibelCalculator = new AverageDecibelCalculator();

	/**
	 * True only during a timed recording period; it decides whether updates carry the average and
	 * the time left.
	 */
	private boolean recording = false;
	/**
	 * Condition of the monitor loop. startAnalyzer sets it before the thread starts, and
	 * stopAnalyzer clears it.
	 */
	private boolean monitoring = false;
	private int timeRemaining = 0;

	/**
	 * Countdown thread of the current recording period, or null when none is running.
	 */
	Thread recordTimer = null;

	@Override
	public IBinder onBind(final Intent intent) {
		// Every client gets the same binder, so all clients share one reader and one set of flags.
		return dezibelAnalyzerBinder;
	}

	public boolean isRecording() {
		return recording;
	}

	public class DezibelAnalyzerBinder extends Binder implements AudioAnalyzer {

		public DezibelAnalyzerBinder() {
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setCallbackHandler(final Handler callbackHandler) {
			DecibelAnalyzerService.this.callbackHandler = callbackHandler;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void startAnalyzer() {
			if (DecibelAnalyzerService.this.monitoring == false) {
				final Thread monitorThread = new Thread() {
					@Override
					public void run() {
						initializeMonitoring();
						// Loops until stopAnalyzer clears monitoring. The reader is then stopped
						// but not released. releaseAnalyzer takes the same lock, so it releases the
						// reader only between two updates, and the null check covers it.
						while (DecibelAnalyzerService.this.monitoring) {
							synchronized (DecibelAnalyzerService.this) {
								updateMonitoring();
							}
						}
						synchronized (DecibelAnalyzerService.this) {
							if (DecibelAnalyzerService.this.audioReader != null) {
								DecibelAnalyzerService.this.audioReader.stop();
							}
						}
					}
				};
				// Set before the thread starts, so a second call does not start another one.
				DecibelAnalyzerService.this.monitoring = true;
				monitorThread.start();
			}
		}

		/**
		 * Runs on the monitor thread. ANALYZER_INITIALIZED is sent once record() returns, whatever
		 * the outcome. A failed start shows only as a reader state other than RECORDING, and
		 * updateMonitoring then reads nothing.
		 */
		private void initializeMonitoring() {
			DecibelAnalyzerService.this.monitoring = true;
			DecibelAnalyzerService.this.audioReader.initialize();
			DecibelAnalyzerService.this.audioReader.record();
			// initialization complete
			DecibelAnalyzerService.this.callbackHandler.sendEmptyMessage(States.ANALYZER_INITIALIZED);
			Log.v(TAG, "AudioReader initialized");
		}

		/**
		 * Monitoring is checked again because stopAnalyzer may clear it after the loop test.
		 * Readings enter the average even outside a recording period; startRecordingAverageDecibel
		 * resets the average, so the reported value covers only that period.
		 */
		private void updateMonitoring() {
			if (DecibelAnalyzerService.this.monitoring &&
					DecibelAnalyzerService.this.audioReader.getCurrentState() == States.ReaderState.RECORDING) {
				final short[] audioSample = DecibelAnalyzerService.this.audioReader.getAudioSample();
				final double decibel = DecibelHelper.getDecibelFromAudioSample(audioSample);
				// All-zero samples give negative infinity, which has no int value; they are neither
				// averaged nor shown.
				if (Double.isInfinite(decibel)) {
					return;
				}
				DecibelAnalyzerService.this.averageDecibelCalculator.addDecibel(decibel);
				sendDecibelUpdateToHandler(decibel);
			}

		}

		/**
		 * Values are truncated to int, so 62.8 dB is sent as 62. If no Handler is set, the update
		 * is dropped.
		 */
		private void sendDecibelUpdateToHandler(final double decibel) {
			if (DecibelAnalyzerService.this.callbackHandler != null) {
				final Message message = new Message();
				// current decibel update
				message.what = States.DECIBEL_UPDATE;
				final Bundle bundle = new Bundle();
				bundle.putInt(BundleKeys.CURRENT_DECIBEL_VALUE, (int) decibel);
				if (DecibelAnalyzerService.this.recording == true) {
					bundle.putInt(BundleKeys.TIME_REMAINING, DecibelAnalyzerService.this.timeRemaining);
					bundle.putInt(BundleKeys.AVERAGE_DECIBEL_VALUE,
							DecibelAnalyzerService.this.averageDecibelCalculator.getAverageDecibel());
				}
				message.setData(bundle);
				DecibelAnalyzerService.this.callbackHandler.sendMessage(message);
			}
		}

		/**
		 * Works only once the reader is recording, that is, after startAnalyzer has finished
		 * initialization.
		 */
		@Override
		public synchronized void controlRecording() {
			if (DecibelAnalyzerService.this.audioReader.getCurrentState() == States.ReaderState.RECORDING) {
				if (DecibelAnalyzerService.this.recording == false) {
					startRecordingAverageDecibel();
				} else {
					stopRecordingAverageDecibel();
				}
			} else {
				Log.e(TAG,
						"AudioReader needs to be recording audio samples, before the average decibel values can be recorded.");
			}
		}

		/**
		 * Resets the average first, so readings from before the period do not count. A new timer
		 * is created only when none exists.
		 */
		private void startRecordingAverageDecibel() {
			DecibelAnalyzerService.this.averageDecibelCalculator.resetValues();
			DecibelAnalyzerService.this.recording = true;
			// recording time in seconds
			DecibelAnalyzerService.this.timeRemaining = Settings.RECORD_TIME_IN_SECONDS;
			// recording started
			DecibelAnalyzerService.this.callbackHandler.sendEmptyMessage(States.ANALYZER_RECORDING);
			if (DecibelAnalyzerService.this.recordTimer == null) {
				// Ticks once a second. Starting from 3, the ticks leave 2, 1 and 0, and the third
				// tick ends the period and the thread.
				DecibelAnalyzerService.this.recordTimer = new Thread() {
					private boolean run = true;

					@Override
					public void run() {
						try {
							while (this.run) {
								sleep(1000);
								if (this.run && DecibelAnalyzerService.this.recording) {
									if (DecibelAnalyzerService.this.timeRemaining > 0) {
										DecibelAnalyzerService.this.timeRemaining--;
									}
								}
								// The flag check keeps a cancelled timer from ending a newer
								// period that shares timeRemaining.
								if (this.run && DecibelAnalyzerService.this.timeRemaining == 0) {
									// Runs on the timer thread itself, clearing this timer's own
									// flag and the field before the break.
									stopRecordingAverageDecibel();
									Log.v(TAG, "Recording timer stopped");
									break;
								}
							}
						} catch (final InterruptedException e) {
							e.printStackTrace();
						}
					}

					// Only clears the flag, so sleep is not cut short; a cancelled timer exits
					// within a second without stopping anything.
					@Override
					public void interrupt() {
						this.run = false;
					}
				};
				DecibelAnalyzerService.this.recordTimer.start();
			}
		}

		/**
		 * Called by both the toggle and the timer, and sends the finished message, which
		 * stopAnalyzer does not.
		 */
		private void stopRecordingAverageDecibel() {
			DecibelAnalyzerService.this.recording = false;
			if (DecibelAnalyzerService.this.recordTimer != null) {
				DecibelAnalyzerService.this.recordTimer.interrupt();
				DecibelAnalyzerService.this.recordTimer = null;
			}
			// recording stopped
			DecibelAnalyzerService.this.callbackHandler.sendEmptyMessage(States.ANALYZER_FINISHED_RECORDING);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void stopAnalyzer() {
			// Ends the monitor loop, whose thread then stops the reader, and cancels any recording
			// without ANALYZER_FINISHED_RECORDING.
			DecibelAnalyzerService.this.monitoring = false;
			DecibelAnalyzerService.this.recording = false;
			if (DecibelAnalyzerService.this.recordTimer != null) {
				DecibelAnalyzerService.this.recordTimer.interrupt();
				DecibelAnalyzerService.this.recordTimer = null;
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void releaseAnalyzer() {
			// Runs on its own thread because taking the service lock may have to wait for a
			// blocking read in updateMonitoring to finish. The reader field stays null afterwards.
			final Thread releaseThread = new Thread() {
				@Override
				public void run() {
					Log.v(TAG, "start releasing AudioReader");
					stopAnalyzer();
					synchronized (DecibelAnalyzerService.this) {
						DecibelAnalyzerService.this.audioReader.release();
						DecibelAnalyzerService.this.audioReader = null;
					}
				}
			};
			releaseThread.start();
		}
	}
}
