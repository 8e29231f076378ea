/*
 * Client side of the callback interface: each method writes the interface token and its arguments
 * into a fresh Parcel and sends it over the remote binder, code 1 for a result and code 2 for a
 * flush, the same codes the stub dispatches on.
 */
package app.location.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;

public final class FusedLocationCallbackProxy extends BinderProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    @Override // app.location.callback.FusedLocationCallback
    public void onLocationResult(StatusResult statusResult) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        // A leading zero marks a null result.
        if (statusResult == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            statusResult.writeToParcel(data, 0);
        }
        transact(1, data);
    }

    @Override // app.location.callback.FusedLocationCallback
    public void onFlush() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        transact(2, data);
    }

    private void transact(int code, Parcel data) {
        try {
            // FLAG_ONEWAY with a null reply parcel means the call returns without waiting for the
            // remote side to handle it.
            asBinder().transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            // Recycling in finally returns the parcel even when transact throws.
            data.recycle();
        }
    }
}
