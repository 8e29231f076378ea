/*
 * Rebuilds a StatusResult by checking the object header, then walking field headers until the
 * recorded end and keeping only field 1.
 */
package creator;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.location.callback.StatusResult;

/**
 * Reads back a StatusResult as writer.ParcelWriter wrote it: object id 20293, the Status as
 * field 1; other fields are skipped by their length.
 */
public final class IndexedCreator implements Parcelable.Creator<StatusResult> {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override // android.os.Parcelable.Creator
    public StatusResult createFromParcel(Parcel parcel) {
        int id = parcel.readInt();
        if (id != 20293) {
            throw new BadParcelableException("Expected object header 20293, got " + id);
        }
        // The length counts the bytes after this int, so adding the position after reading it
        // gives the absolute end; for example, a length of 24 read when the position is then 8
        // ends at 32.
        int end = parcel.readInt() + parcel.dataPosition();
        Status status = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int length = parcel.readInt();
            if (field == 1) {
                status = Status.CREATOR.createFromParcel(parcel);
            } else {
                // Unknown fields are jumped over by their length. Field 1 stays in step only
                // because Status reads exactly its own bytes.
                parcel.setDataPosition(parcel.dataPosition() + length);
            }
        }
        // If field 1 never appears, the result holds a null Status.
        return new StatusResult(status);
    }

    @Override // android.os.Parcelable.Creator
    public StatusResult[] newArray(int size) {
        return new StatusResult[size];
    }
}
