/*
 * Inflates the about_activity layout as the screen's content and does nothing more.
 */
package com.caltelix.humanSensor.ui;

import android.app.Activity;
import android.os.Bundle;

import com.caltelix.humanSensor.R;

/**
 * Shows the information about the app.
 * 
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}
}
