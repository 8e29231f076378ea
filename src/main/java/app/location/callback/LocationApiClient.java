/*
 * Serves location requests for registered listeners without the fused provider: it picks a
 * LocationManager provider from the request's priority, then asks the platform for updates at the
 * request's interval, delivered to the listener's callback on the listener's looper. The
 * constructor only stores what it is given.
 */
package app.location.callback;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.location.LocationRequest;

import api.ApiClient;
import api.ClientOptions;
import api.ClientSettings;
import hosting.ChannelHost;
import listener.ListenerHandle;

/**
 * The location client. Google Play services' fused provider can't be had, so requests go to the
 * platform's LocationManager, on the provider that fits their priority.
 */
public final class LocationApiClient extends ApiClient {
    /**
     * One static value shared by every instance, apart from the per-client host field set in the
     * constructor.
     */
    public static ChannelHost channelHost = new ChannelHost();

    public final Context context;
    public final Activity activity;
    public final ChannelHost host;
    public final ClientOptions options;
    public final ClientSettings settings;

    public LocationApiClient(Context context, Activity activity, ChannelHost host, ClientOptions options, ClientSettings settings) {
        this.context = context;
        this.activity = activity;
        this.host = host;
        this.options = options;
        this.settings = settings;
    }

    @Override // api.ApiClient
    public void requestUpdates(LocationRequest request, ListenerHandle listener) {
        String provider;
        // Priority 100 goes to GPS and 105 to the passive provider; any other value, such as 102
        // or 104, falls through to the network provider.
        switch (request.priority) {
            case 100:
                provider = LocationManager.GPS_PROVIDER;
                break;
            case 105:
                provider = LocationManager.PASSIVE_PROVIDER;
                break;
            default:
                provider = LocationManager.NETWORK_PROVIDER;
        }
        // A minimum distance of 0.0F leaves the request's interval as the only limit on how often
        // updates come.
        context.getSystemService(LocationManager.class)
                .requestLocationUpdates(provider, request.interval, 0.0F, listener.callback, listener.looper);
    }
}
