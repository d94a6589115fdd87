package com.caltelix.humanSensor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caltelix.humanSensor.Host;
import com.caltelix.humanSensor.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveLevelTest {

	private ActivityController<? extends Activity> launcher;

	@After
	public void pause() {
		launcher.pause();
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
		assertNotSame(pointerAtStart, ((ImageView) screen.findViewById(R.id.imageVUPointer)).getDrawable());
	}
}
