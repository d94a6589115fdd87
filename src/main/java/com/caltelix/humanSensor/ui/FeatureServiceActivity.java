package com.caltelix.humanSensor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.esri.android.map.MapView;
import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.core.geometry.Point;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.Graphic;
import com.caltelix.humanSensor.R;
import com.caltelix.humanSensor.constants.BundleKeys;
import com.caltelix.humanSensor.constants.States;

import java.util.Map;

/**
 * 
 * This class defines the methods and objects to control the activity which
 * contains and uses the information about Feature Service properties.
 * 
 */
public class FeatureServiceActivity extends Activity {	
	// MapView Objects and Data.
	private MapView mapView = null;
	static final String kFeatureServiceURL = "http://discomap.eea.europa.eu/arcgis/rest/services/NoiseWatch/NoiseWatch_Dyna_WM/FeatureServer/0";
	private static final String kTiledMapServiceURL = "http://services.arcgisonline.com/ArcGIS/rest/services/World_Imagery/MapServer";
	private static final String kTiledLabelslURL = "http://server.arcgisonline.com/ArcGIS/rest/services/Reference/World_Boundaries_and_Places/MapServer";
	private String sFeatureServiceURL  = null;
	
	// Button-Touchable Objects.
	private Button btnAbout  = null;
	private Button btnOutside= null;
	private Button btnInside = null;
	private Button btnReset  = null;
	private Button btnSendData = null;

	/**
	 * Outside is the default location; btnOutsideAction and btnInsideAction keep exactly one of
	 * the two selected.
	 */
	private boolean bLocationOutsideSelected = true;
	/**
	 * Each source flag starts unchecked and is flipped by tapping its row; it decides the value
	 * sent for that field.
	 */
	private boolean bIndustrialSelected      = false;
	private boolean bAircraftSelected        = false;
	private boolean bRoadSelected            = false;
	private boolean bRailSelected            = false;
	private boolean bOthersSelected          = false;
	
	/**
	 * Static, so every instance of the activity shares it and it keeps the last point read from
	 * the extras.
	 */
	private static Point poiCurrent;
	private int averageDecibelValue;
	
	// Building the rows inside the body table.
	private TableLayout tableView   = null;
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feature_service);
		
		// Must run before any send: it reads the extras and builds the map and feature layer that
		// sendingProcess uses.
		initializeFeatureActivity(getIntent().getExtras());
		
		// Initializing buttons
		initializeButtons();
		
		// Filling out the body table view
		tableView = (TableLayout) findViewById(R.id.tableView);
		// Creating and initializing Industrial row.
		initIndustrialRow();
		
		// Creating and initializing Rating Aircraft row.
		initAircraftRow();
		
		// Creating and initializing Road row.
		initRoadRow();
		
		// Creating and initializing Rail row.
		initRailRow();
		
		// Creating and initializing Others row.
		initOthersRow();	
	}

	/**
	 * Initialize all calling objects inside the activity and the Noise data
	 * for the Feature Service.
	 * 
	 * @param bundle	Extras holding the average decibel value, the current point and the feature service URL.
	 */
	private void initializeFeatureActivity( Bundle bundle) {
		// The map and its layers are built only when extras are passed in, and sending relies on
		// the feature layer added here.
		if(bundle != null){
			// UNKNOWN_DECIBEL is stored when the extras have no AVG_VALUE key.
			averageDecibelValue = bundle.getInt(BundleKeys.AVG_VALUE, States.UNKNOWN_DECIBEL);
			poiCurrent = (Point)bundle.getSerializable(BundleKeys.POICURRENT);
			sFeatureServiceURL = (String)bundle.getSerializable(BundleKeys.FEATURESERVICE);
			
			// MapView.
			mapView = new MapView(FeatureServiceActivity.this);
			
			// Adding to the MapView the imagery and labels tiled layers and the feature layer.
			mapView.addLayer(new ArcGISTiledMapServiceLayer(kTiledMapServiceURL));
			// Layers draw in the order they are added, so the place labels sit over the imagery
			// and the feature layer sits over both.
			mapView.addLayer(new ArcGISTiledMapServiceLayer(kTiledLabelslURL));
			mapView.addLayer(new ArcGISFeatureLayer(kFeatureServiceURL, ArcGISFeatureLayer.MODE.ONDEMAND));
		}
	}

	/**
	 * Initialize the activity's buttons.
	 */
	private void initializeButtons() {
		// Initializing button Info
		btnAbout = (Button) findViewById(R.id.btnAbout);
		btnAbout.setOnClickListener(new View.OnClickListener() {
			public void onClick (View view)
			{
				startAboutActivity();
			}
		});
		
		// Initializing button outside.
		LinearLayout line1 = (LinearLayout) findViewById(R.id.linearLayout1);
		btnOutside = (Button) line1.findViewById(R.id.btnOutside);
		btnOutside.setOnClickListener(new View.OnClickListener() {
			public void onClick (View view)
			{
				btnOutsideAction();
			}
		});
		
		// Initializing button inside.
		btnInside = (Button) line1.findViewById(R.id.btnInside);
		btnInside.setOnClickListener(new View.OnClickListener() {
			public void onClick (View view)
			{
				btnInsideAction();
			}
		});
		
		//Initializing button Reset
		LinearLayout line3 = (LinearLayout) findViewById(R.id.linearLayout3);
		btnReset = (Button) line3.findViewById(R.id.btnReset);
		btnReset.setOnClickListener(new View.OnClickListener() {
			public void onClick (View view)
			{
				// Reset closes the activity rather than clearing the checks; the selections go
				// with it.
				finishActivity();
			}
		});
		btnSendData = (Button) line3.findViewById(R.id.btnSendData);
		btnSendData.setOnClickListener(new View.OnClickListener() {
			public void onClick (View view)
			{
				sendDataAction();
			}
		});	
	}
	
	/**
	 * Adds the Industry row inside the Feature Service to select.
	 */
	private void initIndustrialRow ()
	{
		// Rows are built in code, and the table shows them in the order onCreate calls the init
		// methods.
		final TableRow rowIndustrial = new TableRow(FeatureServiceActivity.this);
		rowIndustrial.setMinimumHeight(40);
		rowIndustrial.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		final ImageView imgIndustrial = new ImageView (FeatureServiceActivity.this);
		imgIndustrial.setImageDrawable(getResources().getDrawable(R.drawable.industrial));
		imgIndustrial.setPadding(30, 0, 0, 0);
		rowIndustrial.addView(imgIndustrial);

		final TextView txtView = new TextView(FeatureServiceActivity.this);
		txtView.setText(R.string.chk_Industry);
		txtView.setTextAppearance(getApplicationContext(), R.style.control_label_text_cell);
		txtView.setPadding(15, 10, 0, 0);
		txtView.setGravity(Gravity.CENTER_VERTICAL);
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		rowIndustrial.addView(txtView);
		
		// Building and adding a check image.
		final ImageView imgNoCheck0 = new ImageView (FeatureServiceActivity.this);
		// The check image is final so the click listener below can swap it; it starts as unchecked
		// to match the flag.
		imgNoCheck0.setImageDrawable(getResources().getDrawable(R.drawable.no_check));
		imgNoCheck0.setPadding(30, 10, 0, 0);
		rowIndustrial.addView(imgNoCheck0);
		
		// Adding the row to the table.
		tableView.addView(rowIndustrial, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowIndustrial.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v)
			{
				// The flag and the check image change together, so the row always shows what will
				// be sent.
				if (!bIndustrialSelected){
					bIndustrialSelected = true;
					imgNoCheck0.setImageResource(R.drawable.check);
				}
				else{
					bIndustrialSelected = false;
					imgNoCheck0.setImageResource(R.drawable.no_check);
				}
			}
		});  
	}
	
	/**
	 * Adds the Aircraft row inside the Feature Service to select.
	 */
	private void initAircraftRow ()
	{
		final TableRow rowAircraft = new TableRow(FeatureServiceActivity.this);
		rowAircraft.setMinimumHeight(40);
		rowAircraft.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		final ImageView imgAircraft = new ImageView(FeatureServiceActivity.this);
		imgAircraft.setImageDrawable(getResources().getDrawable(R.drawable.aircraft));
		imgAircraft.setPadding(30, 0, 0, 0);
		rowAircraft.addView(imgAircraft);

		final TextView txtView1 = new TextView(FeatureServiceActivity.this);
		txtView1.setText(R.string.chk_Airports);
		txtView1.setTextAppearance(getApplicationContext(), R.style.control_label_text_cell);
		txtView1.setPadding(15, 10, 0, 0);
		txtView1.setGravity(Gravity.CENTER_VERTICAL);
		txtView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		rowAircraft.addView(txtView1);
		
		// Building and adding a check image.
		final ImageView imgNoCheck0 = new ImageView(FeatureServiceActivity.this);
		imgNoCheck0.setImageDrawable(getResources().getDrawable(R.drawable.no_check));
		imgNoCheck0.setPadding(30, 10, 0, 0);
		rowAircraft.addView(imgNoCheck0);
		
		// Adding the row to the table.
		tableView.addView(rowAircraft, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowAircraft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v)
			{
				if (!bAircraftSelected){
					bAircraftSelected = true;
					imgNoCheck0.setImageResource(R.drawable.check);
				}
				else{
					bAircraftSelected = false;
					imgNoCheck0.setImageResource(R.drawable.no_check);
				}
			}
		});
	}
	
	/**
	 * Adds the Road row inside the Feature Service to select.
	 */
	private void initRoadRow ()
	{
		final TableRow rowRoad = new TableRow(FeatureServiceActivity.this);
		rowRoad.setMinimumHeight(40);
		rowRoad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		final ImageView imgRoad = new ImageView(FeatureServiceActivity.this);
		imgRoad.setImageDrawable(getResources().getDrawable(R.drawable.road));
		imgRoad.setPadding(30, 0, 0, 0);
		rowRoad.addView(imgRoad);

		final TextView txtView2 = new TextView(FeatureServiceActivity.this);
		txtView2.setText(R.string.chk_Road);
		txtView2.setTextAppearance(getApplicationContext(), R.style.control_label_text_cell);
		txtView2.setPadding(15, 10, 0, 0);
		txtView2.setGravity(Gravity.CENTER_VERTICAL);
		txtView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		rowRoad.addView(txtView2);
		
		// Building and adding a check image.
		final ImageView imgNoCheck0 = new ImageView(FeatureServiceActivity.this);
		imgNoCheck0.setImageDrawable(getResources().getDrawable(R.drawable.no_check));
		imgNoCheck0.setPadding(30, 10, 0, 0);
		rowRoad.addView(imgNoCheck0);
		
		// Adding the row to the table.
		tableView.addView(rowRoad, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowRoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v)
			{
				if (!bRoadSelected){
					bRoadSelected = true;
					imgNoCheck0.setImageResource(R.drawable.check);
				}
				else{
					bRoadSelected = false;
					imgNoCheck0.setImageResource(R.drawable.no_check);
				}
			}				
		});
	}
	
	/**
	 * Adds the Rail row inside the Feature Service to select.
	 */
	private void initRailRow ()
	{
		final TableRow rowRail = new TableRow(FeatureServiceActivity.this);
		rowRail.setMinimumHeight(40);
		rowRail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		final ImageView imgRail = new ImageView(FeatureServiceActivity.this);
		imgRail.setImageDrawable(getResources().getDrawable(R.drawable.rail));
		imgRail.setPadding(30, 0, 0, 0);
		rowRail.addView(imgRail);
		
		final TextView txtView3 = new TextView(FeatureServiceActivity.this);
		txtView3.setText(R.string.chk_Rail);
		txtView3.setTextAppearance(getApplicationContext(), R.style.control_label_text_cell);
		txtView3.setPadding(15, 10, 0, 0);
		txtView3.setGravity(Gravity.CENTER_VERTICAL);
		txtView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		rowRail.addView(txtView3);
		
		// Building and adding a check image.
		final ImageView imgNoCheck0 = new ImageView(FeatureServiceActivity.this);
		imgNoCheck0.setImageDrawable(getResources().getDrawable(R.drawable.no_check));
		imgNoCheck0.setPadding(30, 10, 0, 0);
		rowRail.addView(imgNoCheck0);
		
		// Adding the row to the table.
		tableView.addView(rowRail, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowRail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v)
			{
				if (!bRailSelected){
					imgNoCheck0.setImageResource(R.drawable.check);
					bRailSelected = true;
				}
				else{
					bRailSelected = false;
					imgNoCheck0.setImageResource(R.drawable.no_check);
				}
			}
		});
	}
	
	/**
	 * Adds the Others row inside the Feature Service to select.
	 */
	private void initOthersRow ()
	{
		final TableRow rowOthers = new TableRow(FeatureServiceActivity.this);
		rowOthers.setMinimumHeight(40);
		rowOthers.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		final ImageView imgOthers = new ImageView(FeatureServiceActivity.this);
		imgOthers.setImageDrawable(getResources().getDrawable(R.drawable.others));
		imgOthers.setPadding(30, 0, 0, 0);
		rowOthers.addView(imgOthers);
		
		final TextView txtView4 = new TextView(FeatureServiceActivity.this);
		txtView4.setText(R.string.chk_Unknown);
		txtView4.setTextAppearance(getApplicationContext(), R.style.control_label_text_cell);
		txtView4.setPadding(15, 10, 0, 0);
		txtView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
		rowOthers.addView(txtView4);
		
		// Building and adding a check image.
		final ImageView imgNoCheck0 = new ImageView(FeatureServiceActivity.this);
		imgNoCheck0.setImageDrawable(getResources().getDrawable(R.drawable.no_check));
		imgNoCheck0.setPadding(30, 10, 0, 0);
		rowOthers.addView(imgNoCheck0);
		
		// Adding the row to the table.
		tableView.addView(rowOthers, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		rowOthers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v)
			{
				if (!bOthersSelected){
					bOthersSelected = true;
					imgNoCheck0.setImageResource(R.drawable.check);
				}
				else{
					bOthersSelected = false;
					imgNoCheck0.setImageResource(R.drawable.no_check);
				}
			}
		});
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.about_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean bHandled = false;

		switch (item.getItemId()){
		case R.id.opt_about:
			startAboutActivity();
			bHandled = true;
			break;
		default:
			// Items this menu does not handle go to the superclass.
			bHandled = super.onOptionsItemSelected(item);
		}
		
		return bHandled;
	}
	
	/**
	 * Closes the FeatureService activity.
	 */
	private void finishActivity ()
	{
		finish();
	}
	
	/**
	 * Starts the About activity class. 
	 */
	private void startAboutActivity ()
	{
		Intent aboutActivity = new Intent( FeatureServiceActivity.this, AboutActivity.class);
		startActivity(aboutActivity);
	}
	
	/**
	 * Executes the action after the button outside has been pressed.
	 */
	private void btnOutsideAction ()
	{
		// Tapping the already selected button does nothing; otherwise both backgrounds swap so
		// exactly one looks selected.
		if (!bLocationOutsideSelected){
			btnOutside.setBackgroundResource(R.xml.btn_outside_selected);
			bLocationOutsideSelected = true;
			btnInside.setBackgroundResource(R.xml.btn_inside_unselected);
		}
	}
	
	/**
	 * Executes the action after the button inside has been pressed.
	 */
	private void btnInsideAction ()
	{
		// Mirrors btnOutsideAction: acts only when Outside is currently selected.
		if (bLocationOutsideSelected){
			btnInside.setBackgroundResource(R.xml.btn_inside_selected);
			bLocationOutsideSelected = false;
			btnOutside.setBackgroundResource(R.xml.btn_outside_unselected);
		}
	}
	
	/**
	 * It sends the information to the FeatureService.
	 */
	private void sendDataAction ()
	{
		// Verifying connection before sending data.
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		
		// getActiveNetworkInfo returns null when no network is active, so both the null check and
		// isConnected are needed before sending.
		if ( networkInfo != null && networkInfo.isConnected())
		{
			// If here, then has connectivity.
			sendingProcess ();
		}
		else
		{
			// If here, then no connectivity or network problems.
			// Show an alert dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(FeatureServiceActivity.this);
			builder.setTitle(R.string.NoiseWatchInformation);
			builder.setMessage(R.string.MapViewNetworkError);
			// Confirming this alert also closes the activity, so the selections are dropped when
			// there is no connection.
			builder.setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick (DialogInterface dialog, int id) {
					finishActivity ();
				}
			});
			builder.show();
		}
	}
	
	/**
	 * This method process the data (attributes) before to send it to the feature service.
	 */
	private void sendingProcess ()
	{
		// The layer is looked up by the FEATURESERVICE extra, so it is found only when that extra
		// equals the URL the feature layer was added with in initializeFeatureActivity.
		final ArcGISFeatureLayer featurelayer = (ArcGISFeatureLayer) mapView.getLayerByURL(sFeatureServiceURL);
	    // The new feature is placed at poiCurrent; its attributes are set below before it is
	    // posted.
	    final Graphic g = featurelayer.createFeatureWithTemplate(null, FeatureServiceActivity.poiCurrent);
	    
	    // Setting the attributes/fields.
	    Map<String, Object> attr = g.getAttributes();
	    // Type -- Set By Default  String:Inside-Outside
	    if (bLocationOutsideSelected){
	    	// Type is always written: Outside unless Inside was the last location tapped.
	    	attr.put("Type", "Outside");
	    }
	    else{
	    	attr.put("Type", "Inside");
	    }
	    
	    // RateLocationIndustry
	    if (bIndustrialSelected){
	    	// Each noise source field gets 1 when its row is checked and 0 otherwise, so every
	    	// field is written on each send.
	    	attr.put("RateLocationIndustry", 1);
	    }
	    else{
	    	attr.put("RateLocationIndustry", 0);
	    }
	    
	    if (bAircraftSelected){
	    	attr.put("RateLocationAirports", "1");
	    }
	    else{
	    	attr.put("RateLocationAirports", "0");
	    }
	    
	    if (bRoadSelected){	
	    	attr.put("RateLocationRoad", 1);
	    }
	    else{
	    	attr.put("RateLocationRoad", 0);
	    }
	    
	    if (bRailSelected){
		    attr.put("RateLocationRail", 1);
	    }
	    else{
	    	attr.put("RateLocationRail", 0);
	    }
	    
	    if (bOthersSelected){
		    attr.put("RateLocationUknown", 1);
	    }
	    else{
	    	attr.put("RateLocationUknown", 0);
	    }
	    
	    // Decibel
	    attr.put("Decibels",averageDecibelValue);	    
	    // Build.MODEL is the device model name reported by the platform.
	    attr.put("Device", Build.MODEL);
	    
		// The posted graphic keeps the template feature's geometry, symbol and info template but
		// carries the attribute map filled above.
		final Graphic graphic = new Graphic(g.getGeometry(), g.getSymbol(), attr, g.getInfoTemplate());

		// Only an add is sent; the update and delete arguments are null. Both outcomes end in
		// doClear, where null means the request itself failed.
		featurelayer.applyEdits(new Graphic[] {graphic}, null, null, new CallbackListener<FeatureEditResult[][]>() {
			@Override
			public void onError(Throwable t) {
				doClear(null);
			}

			@Override
			public void onCallback(FeatureEditResult[][] objs) {
				doClear(objs);
			}
		});		
	}
	
    void doClear(final FeatureEditResult[][] objs) {
    	// The edit callback can arrive off the main thread, and dialogs must be shown from the UI
    	// thread, so both outcomes are posted here.
    	FeatureServiceActivity.this.runOnUiThread(new Runnable() {
			public void run() {
				
				if (objs != null) {
					// applyEdits returns one result array each for adds, updates and deletes; only
					// one graphic is added here, so [0][0] holds its add result.
					if (objs[0][0].isSuccess()) {
						// The edit was applied successfully.
						showFinishDialog();
					}
					else{
						// If here, then the request was transact. But fails the server request.
						showInformationDialog(R.string.error, R.string.send_error_request_error);
					}
				} 
				else{
					// If here, then sending the data failed.
					showInformationDialog(R.string.error, R.string.send_error_request_error);					
				}
			}
		});
    }
	
	/**
	 * Shows the dialog when the information was successfully sent to the server. 
	 */
	public void showFinishDialog() {
		new AlertDialog.Builder (this)
			.setTitle(R.string.success)
			.setMessage(R.string.successfully_sent_information_to_server)
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// After a successful send the activity closes.
					finishActivity ();
				}
		})
		.create()
		.show();
	}
	
	/**
	 * Shows a dialog with the title and message pass by parameters.
	 * 
	 * @param nIdTitle		Id title of the dialog.
	 * @param nIdMessage	Id message of the dialog.
	 */
	private void showInformationDialog(int nIdTitle, int nIdMessage) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    // A null listener means OK only dismisses the dialog; the activity stays open, so the user
	    // can send again after an error.
	    builder.setTitle(nIdTitle).setMessage(nIdMessage).setNegativeButton(R.string.ok, null).create().show();
	}	
}
