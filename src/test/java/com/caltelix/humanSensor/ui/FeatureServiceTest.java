/*
 * Runs the send path under Robolectric. SummaryActivity turns a GPS fix into a Web Mercator point
 * and starts FeatureServiceActivity, whose taps become one feature on the layer at
 * kFeatureServiceURL. ArcGISFeatureLayer keeps its features in a static map for each URL, so the
 * test's own layer on that URL sees what the activity adds. The other tests cover a missing
 * network, a failed add and a missing location, and each ends in a dialog that tapDialog checks
 * and taps.
 */
package com.caltelix.humanSensor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;

import com.caltelix.humanSensor.R;
import com.caltelix.humanSensor.model.Decibel;
import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeatureServiceTest {

	/**
	 * Radius used by the spherical Web Mercator formulas. Pi times it is the half-world
	 * 20037508.34 that SummaryActivity scales by, so both give the same x and y within the 0.01 m
	 * tolerance.
	 */
	private static final double EARTH_RADIUS = 6378137;

	/**
	 * Shares the feature map of every layer built on this URL, so features the activity adds there
	 * show up here.
	 */
	private final ArcGISFeatureLayer featureService = new ArcGISFeatureLayer(FeatureServiceActivity.kFeatureServiceURL,
			ArcGISFeatureLayer.MODE.ONDEMAND);

	private Activity summaryOf(int average) {
		// Writes the extra under a literal key; the test relies on it matching the key that
		// SummaryActivity reads.
		Intent intent = new Intent().putExtra("AVERAGE_DECIBEL_VALUE", Decibel.create(average));
		return Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
	}

	/** Send on the summary, with the last known location at 12.5 E, 55.7 N. */
	private Intent sendFromSummary(int average) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(12.5);
		location.setLatitude(55.7);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		Activity summary = summaryOf(average);
		summary.findViewById(R.id.btnSend).performClick();
		return shadowOf(summary).getNextStartedActivity();
	}

	/** Checks the message of the dialog shown last, and taps its button. */
	private static void tapDialog(int message, int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(message), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Runs the work the button posted to the main looper, such as finishing the screen, before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aReportSentFromTheSummaryEndsInTheLayerWithTheTappedChoices() {
		Intent intent = sendFromSummary(63);
		assertEquals(FeatureServiceActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(63, intent.getIntExtra("AVG_VALUE", 0));
		assertEquals(FeatureServiceActivity.kFeatureServiceURL, intent.getStringExtra("FEATURESERVICE"));
		Point point = (Point) intent.getSerializableExtra("POICURRENT");
		// 12.5 degrees is 0.21817 rad, so x ≈ 1391493.6 m. For y, ln(tan(45° + lat/2)) equals
		// SummaryActivity's (90 + lat) * pi / 360 form.
		assertEquals(EARTH_RADIUS * Math.toRadians(12.5), point.getX(), 0.01);
		assertEquals(EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(55.7) / 2)), point.getY(), 0.01);

		// The layer may already hold features from earlier edits, so the count is compared with
		// this snapshot.
		int featuresBefore = featureService.getGraphicIDs().length;
		Activity screen = Robolectric.buildActivity(FeatureServiceActivity.class, intent).setup().get();
		screen.findViewById(R.id.btnInside).performClick();
		ViewGroup rows = (ViewGroup) screen.findViewById(R.id.tableView);
		rows.getChildAt(0).performClick();
		rows.getChildAt(2).performClick();
		rows.getChildAt(3).performClick();
		// A second tap on the same row is expected to undo the first, which leaves that rating at
		// 0.
		rows.getChildAt(3).performClick();
		screen.findViewById(R.id.btnSendData).performClick();

		int[] ids = featureService.getGraphicIDs();
		assertEquals(featuresBefore + 1, ids.length);
		// Object ids rise with each add and the map keeps insertion order, so the last id belongs
		// to the new feature.
		Graphic feature = featureService.getGraphic(ids[ids.length - 1]);
		Map<String, Object> attributes = feature.getAttributes();
		assertEquals("Inside", attributes.get("Type"));
		// Joining with an empty string compares the rating whether it is stored as a number or as
		// text.
		assertEquals("1", "" + attributes.get("RateLocationIndustry"));
		assertEquals("0", "" + attributes.get("RateLocationAirports"));
		assertEquals("1", "" + attributes.get("RateLocationRoad"));
		assertEquals("0", "" + attributes.get("RateLocationRail"));
		assertEquals("0", "" + attributes.get("RateLocationUknown"));
		assertEquals(63, attributes.get("Decibels"));
		assertEquals(Build.MODEL, attributes.get("Device"));
		assertEquals(point.getX(), feature.getGeometry().getX(), 0);
		assertEquals(point.getY(), feature.getGeometry().getY(), 0);

		tapDialog(R.string.successfully_sent_information_to_server, DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void withoutANetworkTheDialogsOkClosesTheScreen() {
		Activity screen = Robolectric.buildActivity(FeatureServiceActivity.class, sendFromSummary(50)).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the send is expected to stop at a network error dialog before
		// any edit is made.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		int featuresBefore = featureService.getGraphicIDs().length;
		screen.findViewById(R.id.btnSendData).performClick();

		tapDialog(R.string.MapViewNetworkError, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(screen.isFinishing());
		assertEquals(featuresBefore, featureService.getGraphicIDs().length);
	}

	@Test
	public void aFailedAddShowsTheRequestErrorAndTheScreenStays() {
		Intent withoutPoint = sendFromSummary(50);
		// Without the point the add has a null geometry, so applyEdits reports failure and the
		// request error dialog appears.
		withoutPoint.removeExtra("POICURRENT");
		Activity screen = Robolectric.buildActivity(FeatureServiceActivity.class, withoutPoint).setup().get();
		screen.findViewById(R.id.btnSendData).performClick();

		tapDialog(R.string.send_error_request_error, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.btnAbout).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutALocationTheSummaryShowsAnError() {
		// No last known location is set here, so both provider lookups return null and the summary
		// shows the no-location dialog instead of starting an activity.
		Activity summary = summaryOf(50);
		summary.findViewById(R.id.btnSend).performClick();

		tapDialog(R.string.send_error_no_location, DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(summary).getNextStartedActivity());
	}
}
