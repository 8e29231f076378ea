/*
 * Parcelable wrapper for one Status, written as field 1 inside a header block and read back
 * through the shared CREATOR.
 */
package app.location.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import api.HasStatus;
import creator.IndexedCreator;
import parcel.ParcelableBase;
import writer.ParcelWriter;

public final class StatusResult extends ParcelableBase implements HasStatus {
    public static final Parcelable.Creator<StatusResult> CREATOR = new IndexedCreator(5);
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override // api.HasStatus
    public final Status getStatus() {
        return this.status;
    }

    @Override // parcel.ParcelableBase
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is passed to finishHeader after the field is written, so the
        // two calls must bracket every field.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.status, i);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
