/*
 * Receiving side of the callback: the base class hands in the parcel and code, code 1 is decoded
 * into an optional StatusResult, code 2 becomes a flush, and any other code returns false without
 * a callback.
 */
package app.location.callback;

import android.os.Parcel;

import binder.BinderStub;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 3);
    }

    @Override // binder.BinderStub
    public final boolean onTransact(Parcel parcel, int code) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            onFlush();
        } else {
            // A leading zero marks a null result.
            StatusResult statusResult = parcel.readInt() == 0 ? null : StatusResult.CREATOR.createFromParcel(parcel);
            ParcelHelper.finishRead(parcel);
            onLocationResult(statusResult);
        }
        return true;
    }
}
