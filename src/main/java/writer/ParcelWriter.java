package writer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes objects as a header (an id and the length of what follows) and their fields, each a
 * header of its own, so that a reader can skip the fields it doesn't know.
 */
public final class ParcelWriter {
    /** Writes the header with a length to be filled in; returns where the content starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id);
        // Placeholder length, overwritten by finishHeader once the size of the content is known.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the value as the given field; a null value is left out. */
    public static void writeParcelable(Parcel parcel, int field, Parcelable value, int flags) {
        if (value != null) {
            int start = beginHeader(parcel, field);
            value.writeToParcel(parcel, flags);
            finishHeader(parcel, start);
        }
    }

    /** Fills in the length of the content written since start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start minus 4 is the placeholder, since beginHeader returned the position just after it.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Restores the position so that writing continues after the content. Content from 8 to 32
        // is recorded as length 24.
        parcel.setDataPosition(end);
    }
}
