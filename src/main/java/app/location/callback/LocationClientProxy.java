/*
 * Binder proxy that only forwards its remote binder, descriptor and kind to the base class.
 */
package app.location.callback;

import android.os.IBinder;

import binder.BinderProxy;

public final class LocationClientProxy extends BinderProxy {
    public LocationClientProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
