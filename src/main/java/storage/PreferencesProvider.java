/*
 * Wraps a Context so callers get the app's default SharedPreferences. PreferenceManager is asked
 * again on every getPreferences call.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Gives the app's default shared preferences.
 */
public final class PreferencesProvider {
    public final Context context;

    public PreferencesProvider(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
