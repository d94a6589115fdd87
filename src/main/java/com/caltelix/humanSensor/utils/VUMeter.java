package com.caltelix.humanSensor.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.caltelix.humanSensor.constants.Settings;

/**
 * Draws the pointer of the VU meter.
 * 
 */
public class VUMeter {

	private VUMeter() {
	}

	/**
	 * Sets the default pointer, scaled to the screen width and turned to the decibel's angle, into the view. The dial
	 * runs linearly from -90 degrees at Settings.MIN_DECIBEL_VALUE to 90 degrees at Settings.MAX_DECIBEL_VALUE.
	 * 
	 * @param pointerView
	 *            shows the pointer.
	 * @param pointerDefault
	 *            the unturned pointer image.
	 * @param screenWidth
	 *            the width of the screen in pixels.
	 * @param decibel
	 *            the value the pointer shows.
	 */
	public static void updateVUMeter(final ImageView pointerView, final Bitmap pointerDefault, final int screenWidth,
			final int decibel) {
		final float scale = (float) screenWidth / pointerDefault.getWidth();
		final float angle = 180f * (decibel - Settings.MIN_DECIBEL_VALUE)
				/ (Settings.MAX_DECIBEL_VALUE - Settings.MIN_DECIBEL_VALUE) - 90f;
		final Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postRotate(angle);
		pointerView.setImageBitmap(Bitmap.createBitmap(pointerDefault, 0, 0, pointerDefault.getWidth(),
				pointerDefault.getHeight(), matrix, true));
	}
}
