package api;

import com.google.android.gms.location.LocationRequest;

import listener.ListenerHandle;
import registration.Lifecycle;

/**
 * A client that registers listeners by running the register call of their registration.
 */
public abstract class ApiClient {

    /**
     * The register call runs at once on the calling thread, and the client keeps no record of the
     * registration.
     */
    public final void registerListener(Lifecycle registration) {
        registration.registerCall.run();
    }

    /**
     * Asks for updates of the request, delivered through the listener handle.
     */
    public abstract void requestUpdates(LocationRequest request, ListenerHandle listener);
}
