package com.caltelix.humanSensor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
