/*
 * Drives recording on the launcher activity with a tone of amplitude 3000. Start begins a
 * countdown, and either Stop or the end of the countdown opens SummaryActivity with the shown
 * average as a Decibel. Each test first waits for a live value, so the service is already sending
 * levels, and pauses the screen afterwards.
 */
package com.caltelix.humanSensor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.caltelix.humanSensor.Host;
import com.caltelix.humanSensor.R;
import com.caltelix.humanSensor.model.Decibel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

	private ActivityController<? extends Activity> launcher;
	private Activity screen;

	@Before
	public void launch() throws Exception {
		Host.feedTone((short) 3000);
		launcher = Host.launch();
		screen = launcher.get();
		// A wait of 0 still allows ten seconds of real time for the first live level.
		Host.await(() -> !Host.text(screen, R.id.tvCurrentValue).isEmpty(), 0);
	}

	@After
	public void pause() {
		launcher.pause();
	}

	private void startRecording() throws InterruptedException {
		screen.findViewById(R.id.btnStart).performClick();
		// Recording has started once the button reads stop and the average field shows something
		// other than the dash.
		Host.await(() -> Host.text(screen, R.id.btnStart).equals(screen.getString(R.string.stop)), 0);
		Host.await(() -> !Host.text(screen, R.id.textAverageDecibel).trim().equals("-"), 0);
	}

	/** The summary that the analyzer opened carries the Decibel of the average that it showed. */
	private Intent awaitSummary() throws InterruptedException {
		Intent[] summary = new Intent[1];
		// The assignment inside the condition keeps the intent, and the extra 10000 ms covers a
		// countdown that ends on its own.
		Host.await(() -> (summary[0] = shadowOf(screen).getNextStartedActivity()) != null, 10000);
		assertEquals(SummaryActivity.class.getName(), summary[0].getComponent().getClassName());
		Decibel average = (Decibel) summary[0].getSerializableExtra("AVERAGE_DECIBEL_VALUE");
		// The summary must carry the very average the screen showed, and the button must be back
		// to start.
		assertEquals(Host.text(screen, R.id.textAverageDecibel), "" + average.getValue());
		assertEquals(screen.getString(R.string.start), Host.text(screen, R.id.btnStart));
		return summary[0];
	}

	@Test
	public void stopOpensTheSummaryOfTheShownAverage() throws Exception {
		startRecording();
		screen.findViewById(R.id.btnStart).performClick();
		Intent intent = awaitSummary();

		Activity summary = Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
		Decibel average = (Decibel) intent.getSerializableExtra("AVERAGE_DECIBEL_VALUE");
		// 10 * ln 3000 = 80.06, shown less 10 dB: bad
		assertEquals("70", Host.text(summary, R.id.textAverageDecibel));
		assertEquals(screen.getString(R.string.average_decibel_bad), Host.text(summary, R.id.textAverageDecibelText));
		assertEquals(R.drawable.bad, average.getIconResource());
		// Checks the icon the summary view actually loaded, not only the resource that the Decibel
		// names.
		assertEquals(R.drawable.bad, shadowOf(((ImageView) summary.findViewById(R.id.imageAverageDecibelIcon))
				.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aRecordingStoppedBeforeItsFirstAverageOpensNoSummary() throws Exception {
		startRecording();
		screen.findViewById(R.id.btnStart).performClick();
		awaitSummary();

		// Start and Stop before the service has sent an average of the new recording
		screen.findViewById(R.id.btnStart).performClick();
		screen.findViewById(R.id.btnStart).performClick();
		// Runs anything the two clicks posted, so a late summary would be caught by the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(screen.getString(R.string.start), Host.text(screen, R.id.btnStart));
	}

	@Test
	public void theEndOfTheCountdownOpensTheSummary() throws Exception {
		startRecording();
		// There is no Stop click here, so only the end of the countdown can start the summary.
		awaitSummary();
	}

	@Test
	public void aboutOpensFromButtonAndMenuButNotWhileRecording() throws Exception {
		screen.findViewById(R.id.btnAbout).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		shadowOf(screen).clickMenuItem(R.id.opt_about);
		assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		startRecording();
		// While recording, both ways to About are refused with a toast and start nothing.
		screen.findViewById(R.id.btnAbout).performClick();
		shadowOf(screen).clickMenuItem(R.id.opt_about);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(screen.getString(R.string.info_wait_for_recording_end), ShadowToast.getTextOfLatestToast());
	}
}
