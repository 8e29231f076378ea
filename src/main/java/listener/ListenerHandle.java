package listener;

import android.os.Looper;

import mock.MockLocationCallback;

/**
 * The callback that a registration delivers to, and the looper it is delivered on.
 */
public final class ListenerHandle {
    /**
     * Locations reach the callback on this looper's thread, which must be running a loop for them
     * to arrive.
     */
    public final Looper looper;
    public final MockLocationCallback callback;
    public final String tag;

    public ListenerHandle(Looper looper, MockLocationCallback callback, String tag) {
        this.looper = looper;
        this.callback = callback;
        this.tag = tag;
    }
}
