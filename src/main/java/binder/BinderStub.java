package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving side of a binder interface: checks the interface token and hands the rest of the
 * data with the transaction code to onTransact(Parcel, int).
 */
public abstract class BinderStub extends Binder implements IInterface {
    public final String descriptor;
    public final int kind;

    public BinderStub(String descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
        // Lets queryLocalInterface return this object inside the same process for this descriptor,
        // skipping the parcel round trip.
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION belong to the framework and are left to Binder.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // A token that doesn't match throws SecurityException before any argument is read.
        data.enforceInterface(descriptor);
        return onTransact(data, code);
    }

    public abstract boolean onTransact(Parcel parcel, int code);
}
