/*
 * Fixed capture settings: mono 16-bit PCM at 44100 Hz and a 0 to 180 decibel range.
 */
package com.caltelix.humanSensor.constants;

import android.media.AudioFormat;

public interface Settings {

	public static int RECORD_TIME_IN_SECONDS = 10;
	/**
	 * A 10-second recording spans 50 intervals of this length, 10000 / 200.
	 */
	public static int UPDATE_INTERVAL_IN_MILLIS = 200;
	public static int RATING_TARGET_ID_NOISE = 2;

	public static int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
	public static int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
	public static int DEFAULT_SAMPLE_RATE_IN_HZ = 44100;

	public static int MIN_DECIBEL_VALUE= 0;
	public static int MAX_DECIBEL_VALUE= 180; 
	
}
