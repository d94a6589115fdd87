package com.caltelix.humanSensor;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric with a steady tone at the microphone and prints what the screen shows. Run it
 * with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		Host.feedTone((short) 1000);
		Activity screen = Host.launch().get();
		Host.await(() -> !Host.text(screen, R.id.tvCurrentValue).isEmpty(), 0);
		System.out.println("Current value: " + Host.text(screen, R.id.tvCurrentValue) + " dB");
		System.out.println("Time remaining: " + Host.text(screen, R.id.textTimeRemaining) + " s");
		System.out.println("Button: " + Host.text(screen, R.id.btnStart));
	}
}
