package app.crypto.keyset;

import android.content.Context;
import android.preference.PreferenceManager;

import config.KeysetConfig;
import support.KeysetSource;

/**
 * Takes the keyset from the given configuration after checking its name.
 */
public final class KeysetStore
{
    public static final Object LOCK = new Object();

    public final KeysetSource keysetHandle;

    /**
     * keysetName must not be null. A null preferences file name selects the default shared
     * preferences.
     */
    public KeysetStore(KeysetConfig builder) {
        Context context = (Context) builder.context;
        String keysetName = (String) builder.keysetName;
        String sharedPreferencesFileName = (String) builder.prefFileName;
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        // The application context is used for the lookup instead of the given one.
        Context appContext = context.getApplicationContext();
        // Opens an editor on the chosen preferences file; the editor is not kept.
        if (null == sharedPreferencesFileName) {
            PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        }
        else {
            appContext.getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE).edit();
        }

        // The keyset is taken from the configuration as given.
        this.keysetHandle = (KeysetSource) builder.keyset;
    }

}
