/*
 * String keys whose values match their own names; as interface fields they are implicitly public,
 * static and final constants.
 */
package com.caltelix.humanSensor.constants;

public interface BundleKeys {
	 public static String CURRENT_DECIBEL_VALUE ="CURRENT_DECIBEL_VALUE";
	 public static String AVERAGE_DECIBEL_VALUE="AVERAGE_DECIBEL_VALUE";
	 public static String TIME_REMAINING= "TIME_REMAINING";
	 public static String POICURRENT= "POICURRENT";
	 public static String FEATURESERVICE= "FEATURESERVICE";
	 public static String AVG_VALUE= "AVG_VALUE";
	
}
