package app.location.callback;

import api.ApiClient;
import listener.ListenerHandle;

/**
 * The client that a listener is registered with, and the listener's handle.
 */
public final class ListenerHolder {
    /**
     * The client whose requestUpdates a RegexMatch calls with the listener below.
     */
    public ApiClient client;
    public boolean active;
    public ListenerHandle listener;
}
