package app.location.callback;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelHelper {
    /** Fails when the parcel holds data that was not read. */
    public static void finishRead(Parcel parcel) {
        int unread = parcel.dataAvail();
        // Zero remaining bytes passes; any leftover byte, such as an unexpected extra int, fails
        // the whole read.
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
