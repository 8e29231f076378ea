package tasks;

import com.google.android.gms.location.LocationRequest;

import app.location.callback.ListenerHolder;

/**
 * The register call of a registration: asks the holder's client for updates of the request.
 */
public final class RegexMatch implements Runnable {
    public final ListenerHolder holder;
    public final int kind;
    public final LocationRequest request;

    public RegexMatch(ListenerHolder holder, int kind, LocationRequest request) {
        this.holder = holder;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void run() {
        // holder.client and holder.listener are read only now, so both must be set before run; a
        // null client throws NullPointerException.
        holder.client.requestUpdates(request, holder.listener);
    }
}
