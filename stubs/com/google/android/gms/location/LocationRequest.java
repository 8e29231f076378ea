package com.google.android.gms.location;

import android.os.WorkSource;

/**
 * Stand-in for Google Play services' LocationRequest, which can't be had here with these fields.
 * It keeps the values that the plug-in reads and writes, all in milliseconds but the priority.
 */
public final class LocationRequest {
    public int priority;
    public long interval;
    public long fastestInterval;
    public long maxUpdateAge;

    public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateDelay,
            long duration, long expiryTime, int maxUpdates, float minDistance, boolean waitForAccurate,
            long maxUpdateAge, int granularity, int throttle, boolean bypass, WorkSource workSource,
            Object clientIdentity) {
        // Only four of the arguments are kept and the rest are dropped, unlike Play services,
        // which stores them all.
        this.priority = priority;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.maxUpdateAge = maxUpdateAge;
    }
}
