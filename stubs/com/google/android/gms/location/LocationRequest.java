package com.google.android.gms.location;

import android.os.WorkSource;

/**
 * Stand-in for Google Play services' LocationRequest, which can't be had here with these fields.
 * It keeps the values that the plug-in reads and writes: q the priority, r the interval, s the
 * fastest interval and y the maximum update age, all in milliseconds but the priority.
 */
public final class LocationRequest {
    public int q;
    public long r;
    public long s;
    public long y;

    public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateDelay,
            long duration, long expiryTime, int maxUpdates, float minDistance, boolean waitForAccurate,
            long maxUpdateAge, int granularity, int throttle, boolean bypass, WorkSource workSource,
            Object clientIdentity) {
        this.q = priority;
        this.r = interval;
        this.s = fastestInterval;
        this.y = maxUpdateAge;
    }
}
