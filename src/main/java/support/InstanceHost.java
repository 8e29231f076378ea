package support;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Holds what the mock-location check is made of: the location client, its request, the callback
 * that gets the locations and the state that the callback marks.
 */
public final class InstanceHost {
    /**
     * Must be the exact listener instance that was registered, because stop removes updates by
     * identity.
     */
    public Object callback;
    /**
     * Must be a Context, or stop throws ClassCastException.
     */
    public Object context;
    public Object listener;
    public Object locationHelper;
    public Object locationRequest;

    /**
     * Removes the updates that the callback was registered for, so no later location reaches it.
     */
    public void stop() {
        ((Context) context).getSystemService(LocationManager.class).removeUpdates((LocationListener) callback);
    }
}
