/*
 * Lets a result expose the Status it carries through one getter.
 */
package api;

import com.google.android.gms.common.api.Status;

public interface HasStatus {
    Status getStatus();
}
