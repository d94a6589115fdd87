package com.caltelix.humanSensor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.caltelix.humanSensor.media.DecibelAnalyzerService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Does Android's part for the app under Robolectric: starts the launcher activity that the manifest names, binds the
 * real DecibelAnalyzerService and feeds the microphone a steady tone.
 */
public final class Host {

	private Host() {
	}

	/**
	 * Feeds the microphone a square wave of the amplitude; each read waits for the real duration of the samples.
	 */
	public static void feedTone(final short amplitude) {
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
				for (int i = 0; i < sizeInShorts; i++) {
					audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
				}
				try {
					Thread.sleep(sizeInShorts * 1000L / record.getSampleRate());
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return sizeInShorts;
			}
		});
	}

	/** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to, with the service bound. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent service = new Intent(app, DecibelAnalyzerService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
				Robolectric.buildService(DecibelAnalyzerService.class, service).create().get().onBind(service));
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		main.setClassName(app, launcher.activityInfo.name);
		return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
	}

	/** Runs the main looper until the condition holds; fails after ten seconds of real time more than the wait. */
	public static void await(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the screen did not get there in time");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
