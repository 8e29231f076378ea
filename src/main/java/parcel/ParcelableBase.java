/*
 * Gives every subclass a describeContents of 0, so no special contents are flagged.
 */
package parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
