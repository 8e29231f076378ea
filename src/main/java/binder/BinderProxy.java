package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The calling side of a binder interface over the remote binder.
 */
public abstract class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    /**
     * Only stored; the proxy's identity for the binder is the remote alone.
     */
    public final int kind;

    public BinderProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        // Returning the remote lets this proxy be passed on as the other side's binder.
        return remote;
    }
}
