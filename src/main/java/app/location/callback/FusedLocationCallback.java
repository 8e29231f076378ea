/*
 * Binder interface that delivers either a location status result or a flush notice.
 */
package app.location.callback;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
    void onLocationResult(StatusResult statusResult);

    void onFlush();
}
