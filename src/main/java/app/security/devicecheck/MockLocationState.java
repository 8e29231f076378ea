package app.security.devicecheck;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.Objects;

import api.ApiOptionDefaults;
import api.ClientSettings;
import app.location.callback.LocationApiClient;
import checks.Checks;
import locationapi.PriorityValidator;
import mock.MockLocationCallback;
import storage.PreferencesProvider;
import support.InstanceHost;

/**
 * State used by the mock location check: either a stored preference value or the location client setup.
 */
public final class MockLocationState {

    public String cachedValue;

    /**
     * Holds a PreferencesProvider with the first constructor and an InstanceHost with the second.
     * Casts must match the constructor used.
     */
    public final Object client;

    public String prefKey;

    /**
     * Set once the preference is read, so a stored null is cached as well and not read again.
     */
    public boolean loaded = false;


    /***
     * Sets up the {@link SharedPreferences} access for the given key.
     *
     * @param client provides the shared preferences.
     */
    public MockLocationState(PreferencesProvider client, String prefKey) {
        Objects.requireNonNull(client);
        this.client = client;
        // The key must be non-empty.
        Checks.requireNotEmpty(prefKey);
        this.prefKey = prefKey;
    }

    /**
     * Returns the stored value, reading it from the shared preferences only once.
     *
     * @return the stored value, or null if none.
     */
    public String getStoredValue() {
        if (!loaded) {
            loaded = true;
            cachedValue = ((PreferencesProvider) client).getPreferences().getString(prefKey, null);
        }
        return cachedValue;
    }

    /**
     * Writes the value to the shared preferences and caches it.
     */
    public void storeValue(String value) {
        // edit() always returns a new Editor
        SharedPreferences.Editor editor = ((PreferencesProvider) client).getPreferences().edit();
        editor.putString(prefKey, value);
        editor.apply(); // == async
        // loaded is not set here, so a later getStoredValue still reads the preferences once.
        cachedValue = value;
    }




    /**
     * Constructs a new instance of the {@link MockLocationState}.
     *
     * @param context the android application context.
     */
    public MockLocationState(Context context) {
        // This constructor leaves prefKey null and loaded false. The host keeps this object as its
        // listener.
        InstanceHost client = new InstanceHost();
        client.callback = new MockLocationCallback(client);
        client.context = context;
        client.listener = this;
        client.locationHelper = new LocationApiClient(context, null, LocationApiClient.channelHost,
                ApiOptionDefaults.NONE, ClientSettings.DEFAULT);

        WorkSource workSource = new WorkSource();
        LocationRequest locationRequest = new LocationRequest(102, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE,
                Integer.MAX_VALUE, 0.0F, true, 3600000L, 0, 0, false, workSource, null);
        client.locationRequest = locationRequest;
        // Priority 100, 10 s interval, 5 s fastest interval.
        PriorityValidator.check(100);
        locationRequest.priority = 100;
        // These checks compare against the old interval, so they must run before it is replaced.
        // 3600000 / 6 = 600000 matches the starting fastest value, so it becomes 1666, which is
        // 10000 / 6.
        long interval = locationRequest.interval;
        if (locationRequest.fastestInterval == interval / 6L) {
            locationRequest.fastestInterval = 1666L;
        }
        // The maximum update age follows the new interval only while it still equals the old one.
        if (locationRequest.maxUpdateAge == interval) {
            locationRequest.maxUpdateAge = 10000L;
        }
        // The fastest interval ends at 5000 either way, because the next line overrides the 1666.
        locationRequest.interval = 10000L;
        locationRequest.fastestInterval = 5000L;
        this.client = client;
    }
}
