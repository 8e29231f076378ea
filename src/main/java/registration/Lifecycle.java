package registration;

import app.location.callback.ListenerHolder;
import listener.ListenerHandle;
import tasks.RegexMatch;

/**
 * A listener's registration: the call that registers it, its holder and its handle.
 */
public final class Lifecycle {
    public boolean enabled;
    public RegexMatch registerCall;
    public ListenerHolder listenerHolder;
    public ListenerHandle listener;
    public int methodKey;

    /**
     * Returns this instance, not a copy, so later changes to its fields stay visible.
     */
    public Lifecycle build() {
        return this;
    }
}
