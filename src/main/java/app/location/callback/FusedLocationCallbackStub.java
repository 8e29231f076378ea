package app.location.callback;

import android.os.Parcel;
import android.os.Parcelable;

import binder.BinderStub;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 3);
    }

    @Override // binder.BinderStub
    public final boolean onTransact(Parcel parcel, int i) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            onFlush();
        } else {
            Parcelable.Creator<StatusResult> creator = StatusResult.CREATOR;
            int loadFlag = ParcelHelper.loadFlag;
            // A leading zero marks a null result.
            StatusResult statusResult = (StatusResult) (parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel));
            // The parcel read completes before onLocationResult runs.
            ParcelHelper.finishRead(parcel);
            onLocationResult(statusResult);
        }
        return true;
    }
}
