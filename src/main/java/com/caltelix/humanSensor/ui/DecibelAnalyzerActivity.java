package com.caltelix.humanSensor.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caltelix.humanSensor.R;
import com.caltelix.humanSensor.constants.BundleKeys;
import com.caltelix.humanSensor.constants.Settings;
import com.caltelix.humanSensor.constants.States;
import com.caltelix.humanSensor.media.AudioAnalyzer;
import com.caltelix.humanSensor.media.DecibelAnalyzerService;
import com.caltelix.humanSensor.model.Decibel;
import com.caltelix.humanSensor.utils.VUMeter;

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class DecibelAnalyzerActivity extends Activity {

	private static final String TAG = "DecibelAnalyzerActivity";
	private TextView currentDecibelValueTextView = null;
	private TextView averageDecibelValueTextView = null;
	private TextView timeRemainingTextView = null;
	private ImageView vuPointerImageView = null;
	private AudioAnalyzer decibelAnalyzer = null;
	private Bitmap vuPointerDefault = null;
	private Display screen = null;
	private int screenWidth = 0;
	
	private Button btnStart = null;
	private Button btnAbout = null;

	private boolean audioAnalyzerInitialized = false;
	private boolean recording = false;
		
	private ServiceConnection decibelAnalyzerConnection = new ServiceConnection() {		
		public void onServiceDisconnected(ComponentName name) {
			Log.v(TAG, "disconnected from DecibelAnalyzerService");
		}
		
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.v(TAG, "connected with DecibelAnalyzerService - start initialization");
			//assign the service to the global field
			decibelAnalyzer = (AudioAnalyzer)service;
			
			//set the callback-Handler in the Service, the Handler will be executed 
			//everytime DecibelAnalyzer calculated the new decibel value
			decibelAnalyzer.setCallbackHandler(decibelAnalyzerHandler);
			
			decibelAnalyzer.startAnalyzer();
		}
	};
				
	private final Handler decibelAnalyzerHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				// analyzer initialized
				case States.ANALYZER_INITIALIZED:
					audioAnalyzerInitialized = true;
					break;
					
				// recording started
				case States.ANALYZER_RECORDING:
					// Set look from start to stop
					btnStart.setText(R.string.stop);
					btnStart.setBackgroundResource(R.xml.rounded_red);    			
	    			Drawable img = getResources().getDrawable(R.drawable.button_stop); 
	    	    	btnStart.setPadding(7, 0, 0, 0);
	    	    	btnStart.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
	    	    	// the average of an earlier recording is not this one's
	    	    	averageDecibelValueTextView.setText(" -");

					recording = true;
					break;
					
				// recording stopped
				case States.ANALYZER_FINISHED_RECORDING:
					recording = false;
					// recording is cleared first because startSummary does nothing while it is
					// still true.
					startSummary();
					break;
					
				// new decibel values
				case States.DECIBEL_UPDATE:
					Bundle bundle = msg.getData();
					if(bundle != null){
						handleDecibelUpdateBundle(bundle);
					}
					break;
			}
		}
	};
	
	private void startSummary(){
		// The button is only reset and the summary only opened when recording has stopped.
		if(!recording){
			// Set look from stop to start
			btnStart.setText(R.string.start);
			btnStart.setBackgroundResource(R.xml.rounded_black);    			
			Drawable img = getResources().getDrawable(R.drawable.button_record); 
	    	btnStart.setPadding(7, 0, 0, 0);
	    	btnStart.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			
	    	Intent summaryIntent = new Intent(this, SummaryActivity.class);        	
			// The average is read back from the label, so the summary gets the shown value with
			// the 10 dB offset already subtracted. It still reads " -" when the recording stopped
			// before its first average, and then there is nothing to summarize.
			try {
				Decibel averageDecibel = Decibel.create(Integer.parseInt(averageDecibelValueTextView.getText().toString()));
				summaryIntent.putExtra(BundleKeys.AVERAGE_DECIBEL_VALUE, averageDecibel);
				startActivity(summaryIntent);
			} catch (NumberFormatException e) {
				Log.e(TAG, "no average decibel value was recorded");
			}
		}
	}
	
	private void handleDecibelUpdateBundle(Bundle bundle){
		// -1 means no remaining time was sent, and the label keeps its last value.
		int timeRemaining = bundle.getInt(BundleKeys.TIME_REMAINING, -1);
		// UNKNOWN_DECIBEL marks a missing value; the update methods below skip a value equal to it.
		int currentDecibelValue = bundle.getInt(BundleKeys.CURRENT_DECIBEL_VALUE, States.UNKNOWN_DECIBEL);
		int averageDecibelValue = bundle.getInt(BundleKeys.AVERAGE_DECIBEL_VALUE, States.UNKNOWN_DECIBEL);
		
		handleTimeRemainingUpdate(timeRemaining);
		handleCurrentDecibelUpdate(currentDecibelValue);
		handleAverageDecibelUpdate(averageDecibelValue);
	}
	
	private void handleTimeRemainingUpdate(int timeRemaining){
		if(timeRemaining != -1){
			this.timeRemainingTextView.setText(""+timeRemaining);
		}
	}
	
	private void handleCurrentDecibelUpdate(int decibel){
		if(decibel != States.UNKNOWN_DECIBEL){
			
			// shown values are corrected by a fixed offset of 10 dB
			decibel = decibel + States.DECIBEL_CALIBRATION;
			
			VUMeter.updateVUMeter(vuPointerImageView, vuPointerDefault, screenWidth, decibel);
			this.currentDecibelValueTextView.setText(""+decibel);
		}else{
			Log.e(TAG, "the bundle didn't contain a current decibel value");
		}
	}
	
	private void handleAverageDecibelUpdate(int decibel){
		
		if(decibel != States.UNKNOWN_DECIBEL){
			// The same 10 dB offset as the current value, so both labels match; a raw 65 is shown
			// as 55.
			decibel = decibel + States.DECIBEL_CALIBRATION;
			
			this.averageDecibelValueTextView.setText(""+decibel);
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.decibel_analyzer_activity);
		
		vuPointerImageView = (ImageView)findViewById(R.id.imageVUPointer);
		averageDecibelValueTextView = (TextView)findViewById(R.id.textAverageDecibel);
		LinearLayout llCurrentValue = (LinearLayout)findViewById(R.id.llCurrentValue);
		currentDecibelValueTextView = (TextView)llCurrentValue.findViewById(R.id.tvCurrentValue);
		timeRemainingTextView = (TextView)findViewById(R.id.textTimeRemaining);
		
		 //init the image.
		screen = getWindowManager().getDefaultDisplay();
		
		screenWidth = screen.getWidth();
		vuPointerDefault = BitmapFactory.decodeResource(getResources(), R.drawable.vu_pointer);
        // Before any measurement the pointer is drawn at a fixed 20 dB.
        VUMeter.updateVUMeter(vuPointerImageView, vuPointerDefault, screenWidth, 20);
	}
	
	protected void onPause() {
		// Cleared before release, so start clicks are ignored until the service sends 2000 again
		// after the next bind.
		audioAnalyzerInitialized = false;
		if(decibelAnalyzer != null){
			decibelAnalyzer.releaseAnalyzer();
		}
		// This pairs with the bindService call in onResume, so each resume binds once and each
		// pause unbinds once.
		unbindService(decibelAnalyzerConnection);
		
		super.onPause();
	}

	protected void onResume() {
        //setup left-upper corner of the analyzer-screen
		timeRemainingTextView.setText(""+Settings.RECORD_TIME_IN_SECONDS);
		
		Intent decibelAnalyzerService = new Intent(this, DecibelAnalyzerService.class);
		//a binding means, the client(ActivityProcess) wants to work on the data of the service
		//the Service of course must listen itself to the service request first
		bindService(decibelAnalyzerService, decibelAnalyzerConnection, Context.BIND_AUTO_CREATE);

		/*
		 * Keep the screen on to show the info
		 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// btnStart is looked up here, so it is set before the service is connected and the 2001
		// and 2002 messages can change it.
		initializeScreen();

		super.onResume();
	}
	
	private void initializeScreen(){
		//show the right start values
		averageDecibelValueTextView.setText(" -");
		timeRemainingTextView.setText(""+Settings.RECORD_TIME_IN_SECONDS);
		
		//setup button-about
		btnAbout = (Button)findViewById(R.id.btnAbout);
    	btnAbout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startAboutActivity();
			}
		}); 
    	
    	//setup button-start
    	btnStart = (Button)findViewById(R.id.btnStart);
    	btnStart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only after message 2000 has arrived; by then decibelAnalyzer was assigned in
				// onServiceConnected.
				if(audioAnalyzerInitialized){
					decibelAnalyzer.controlRecording();
				}
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.about_menu, menu);
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.opt_about:
				startAboutActivity();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	private void startAboutActivity(){
		// The about screen is blocked while recording; the same rule applies to the button and the
		// menu item.
		if(!recording){
			Intent aboutIntent = new Intent(this, AboutActivity.class);        	
			startActivity(aboutIntent);
		}else{
			Toast.makeText(this, getString(R.string.info_wait_for_recording_end), 2000).show();
		}
	}
}
