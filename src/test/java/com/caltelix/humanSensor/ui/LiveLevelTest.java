/*
 * Launches the launcher activity while Host feeds a tone to the microphone, and checks the live
 * level. A tone shows a number and turns the VU pointer, and silence shows nothing. Pausing
 * releases the recorder only after the read in progress has returned.
 */
package com.caltelix.humanSensor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.AudioRecord;
import android.os.Looper;
import android.widget.ImageView;

import com.caltelix.humanSensor.Host;
import com.caltelix.humanSensor.R;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class LiveLevelTest {

	private ActivityController<? extends Activity> launcher;

	/**
	 * Pauses the launched screen so its recording stops after each test; a test that has already
	 * paused it clears launcher so this step is skipped.
	 */
	@After
	public void pause() {
		if (launcher != null) {
			launcher.pause();
		}
	}

	@Test
	public void aToneShowsItsLevelLessTheOffsetAndMovesThePointer() throws Exception {
		Host.feedTone((short) 1000);
		launcher = Host.launch();
		Activity screen = launcher.get();
		assertEquals(DecibelAnalyzerActivity.class, screen.getClass());
		Drawable pointerAtStart = ((ImageView) screen.findViewById(R.id.imageVUPointer)).getDrawable();

		Host.await(() -> !Host.text(screen, R.id.tvCurrentValue).isEmpty(), 0);

		// mean absolute amplitude 1000: 10 * ln 1000 = 69.08, shown less 10 dB
		assertEquals("59", Host.text(screen, R.id.tvCurrentValue));
		// VUMeter sets a newly created bitmap on each update, so a pointer that has moved is a
		// different drawable object.
		assertNotSame(pointerAtStart, ((ImageView) screen.findViewById(R.id.imageVUPointer)).getDrawable());
	}

	@Test
	public void silenceShowsNoLevel() throws Exception {
		Host.feedTone((short) 0);
		launcher = Host.launch();
		// Waits one second of real time for reads to happen. A zero amplitude gives negative
		// infinity, which is expected to leave the field empty.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", Host.text(launcher.get(), R.id.tvCurrentValue));
	}

	@Test
	public void pausingReleasesTheMicrophoneOnlyAfterTheReadInProgress() throws Exception {
		// A one-element array and atomics let the reading thread hand values to the test thread
		// from inside the lambda.
		AudioRecord[] microphone = new AudioRecord[1];
		AtomicBoolean reading = new AtomicBoolean();
		AtomicBoolean releasedWhileReading = new AtomicBoolean();
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				microphone[0] = record;
				reading.set(true);
				Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 1000);
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				// If the recorder was released during the 300 ms sleep, the release overlapped
				// this read.
				if (record.getState() != AudioRecord.STATE_INITIALIZED) {
					releasedWhileReading.set(true);
				}
				reading.set(false);
				return sizeInShorts;
			}
		});
		launcher = Host.launch();
		Activity screen = launcher.get();
		Host.await(() -> !Host.text(screen, R.id.tvCurrentValue).isEmpty(), 0);

		launcher.pause();
		launcher = null;
		// Waits until the recorder is released and no read is running, so the flag also covers the
		// last read.
		Host.await(() -> microphone[0].getState() == AudioRecord.STATE_UNINITIALIZED && !reading.get(), 0);
		assertFalse(releasedWhileReading.get());
	}
}
