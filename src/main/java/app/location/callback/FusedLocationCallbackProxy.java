package app.location.callback;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * Caller-side binder wrapper. The arguments pass straight to BinderProxy.
 */
public final class FusedLocationCallbackProxy extends BinderProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
