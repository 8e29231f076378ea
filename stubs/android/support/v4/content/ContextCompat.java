package android.support.v4.content;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the Android support library's permission check, which can't be had here.
 */
public final class ContextCompat {
    /** 0 when this process holds the permission, -1 when it doesn't. */
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike the support library, which throws on a null permission, this stub does not reject
        // it.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
