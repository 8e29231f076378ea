package rootcheck;

import android.os.Build;

import com.google.android.gms.internal.auth.RootDetection;

/**
 * The basic root check: test keys, su or the Superuser app.
 */
public final class RootChecker {
    public final int kind;

    public RootChecker(int kind) {
        this.kind = kind;
    }

    public boolean runBasicCheck() {
        // Lighter than RootDetection.rootBeerCheck because it makes no package lookups and reads
        // no properties.
        return (Build.TAGS != null && Build.TAGS.contains("test-keys")) || RootDetection.hasObviousRootSigns();
    }
}
