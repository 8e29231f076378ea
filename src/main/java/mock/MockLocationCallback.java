package mock;

import android.location.Location;
import android.location.LocationListener;

import app.security.devicecheck.MockLocationState;
import support.InstanceHost;

/**
 * Gets the locations delivered for the registration; a mock location marks the host's state loaded.
 */
public final class MockLocationCallback implements LocationListener {
    public final InstanceHost host;

    public MockLocationCallback(InstanceHost host) {
        this.host = host;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only this line sets the state, so a later real location never clears it. The cast needs
        // host.listener to be a MockLocationState.
        if (location.isMock()) {
            ((MockLocationState) host.listener).loaded = true;
        }
    }
}
