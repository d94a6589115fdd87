/*
 * Integer status codes plus enums for reader, location-provider and update states; the interface
 * fields are implicitly final.
 */
package com.caltelix.humanSensor.constants;

public interface States {
	
	/**
	 * Error codes use the 1000 range and analyzer or decibel events the 2000 range.
	 */
	public static int DEFAULT_ERROR = 1000;
	public static int ANALYZER_INITIALIZED = 2000;
	public static int ANALYZER_RECORDING = 2001;
	public static int DECIBEL_UPDATE= 2010;
	public static int ANALYZER_FINISHED_RECORDING = 2002;
	/**
	 * Added to each measured value before it is shown.
	 */
	public static int DECIBEL_CALIBRATION=-10;
	public static int UNKNOWN_DECIBEL= 1001;
	
	public enum ReaderState {
		 INITIAL,
    	 INITIALIZED,
    	 READING,
    	 RECORDING,
    	 ERROR,
	}
	
    public enum LocationProviderState {
    	UPDATE_LAST_KNOWN_LOCATION,
    	UPDATE_CURRENT_LOCATION,
    	DISABLED,
    	ERROR,
	}
    
    public static enum UpdateState {
    	READING,
    	RECORDING,
	};
}
