package com.caltelix.humanSensor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.esri.core.geometry.Point;
import com.caltelix.humanSensor.R;
import com.caltelix.humanSensor.constants.BundleKeys;
import com.caltelix.humanSensor.model.Decibel;

/**
 * Shows the recorded average decibel value with its rating, and sends it on to the Feature Service.
 * 
 */
public class SummaryActivity extends Activity {

	/**
	 * Half the circumference of the earth in Web Mercator meters.
	 */
	private static final double kWebMercatorHalfWorld = 20037508.34;

	private Decibel averageDecibel = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.summary_activity);

		averageDecibel = (Decibel) getIntent().getSerializableExtra(BundleKeys.AVERAGE_DECIBEL_VALUE);
		((TextView) findViewById(R.id.textAverageDecibel)).setText("" + averageDecibel.getValue());
		((ImageView) findViewById(R.id.imageAverageDecibelIcon)).setImageResource(averageDecibel.getIconResource());
		((TextView) findViewById(R.id.textAverageDecibelText)).setText(averageDecibel.getTextResource());

		Button btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startFeatureServiceActivity();
			}
		});
	}

	/**
	 * Starts the Feature Service activity with the average value and the last known location, from GPS or else from
	 * the network.
	 */
	private void startFeatureServiceActivity() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.send_error_no_location)
					.setNegativeButton(R.string.ok, null).create().show();
			return;
		}
		Intent featureServiceIntent = new Intent(this, FeatureServiceActivity.class);
		featureServiceIntent.putExtra(BundleKeys.AVG_VALUE, averageDecibel.getValue());
		featureServiceIntent.putExtra(BundleKeys.POICURRENT, toWebMercator(location));
		featureServiceIntent.putExtra(BundleKeys.FEATURESERVICE, FeatureServiceActivity.kFeatureServiceURL);
		startActivity(featureServiceIntent);
	}

	/**
	 * Converts the longitude and latitude of the location into a point in Web Mercator, the spatial reference of the
	 * feature layer.
	 */
	private static Point toWebMercator(Location location) {
		double x = location.getLongitude() * kWebMercatorHalfWorld / 180;
		double y = Math.log(Math.tan((90 + location.getLatitude()) * Math.PI / 360)) / Math.PI * kWebMercatorHalfWorld;
		return new Point(x, y);
	}
}
