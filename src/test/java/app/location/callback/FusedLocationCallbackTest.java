/*
 * Exercises the fused-location callback pair. The proxy's calls reach the stub,
 * StatusResult.CREATOR skips parcel fields it doesn't know, and a transaction that leaves data
 * unread fails. The anonymous stub records each delivery in received, in order: a status code, a
 * null for a null result, or "flush".
 */
package app.location.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import writer.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class FusedLocationCallbackTest {
    private static final String DESCRIPTOR = "com.google.android.gms.location.internal.IFusedLocationProviderCallback";

    private final List<Object> received = new ArrayList<>();
    private final FusedLocationCallbackStub stub = new FusedLocationCallbackStub() {
        @Override
        public void onLocationResult(StatusResult statusResult) {
            received.add(statusResult == null ? null : statusResult.getStatus().statusCode);
        }

        @Override
        public void onFlush() {
            received.add("flush");
        }
    };
    /**
     * Built over the recording stub in the same process, so proxy calls land in received; 3 is
     * passed as the kind.
     */
    private final FusedLocationCallbackProxy proxy = new FusedLocationCallbackProxy(stub, DESCRIPTOR, 3);

    @Test
    public void proxyDeliversResultsAndFlushes() {
        proxy.onLocationResult(new StatusResult(new Status(8)));
        proxy.onLocationResult(null);
        proxy.onFlush();
        // subList(0, 1) isolates the first entry, which must be the code 8 of the Status that was
        // sent.
        assertEquals(List.of(8), received.subList(0, 1));
        assertNull(received.get(1));
        assertEquals("flush", received.get(2));
    }

    @Test
    public void unknownFieldsAreSkippedByTheirLength() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Field 7 is written first, so the code 16 only comes back if the reader skips field 7 by
        // its length and then reads field 1.
        ParcelWriter.writeParcelable(parcel, 7, new Status(1), 0);
        ParcelWriter.writeParcelable(parcel, 1, new Status(16), 0);
        ParcelWriter.finishHeader(parcel, start);
        // Rewinds so that reading starts at the object header.
        parcel.setDataPosition(0);
        assertEquals(16, StatusResult.CREATOR.createFromParcel(parcel).getStatus().statusCode);
        parcel.recycle();
    }

    @Test
    public void dataLeftOverFails() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeInt(0);
        // The handler for code 1 leaves at least one of these ints unread. The test expects the
        // resulting BadParcelableException to reach the caller through reply.readException, not
        // from transact.
        data.writeInt(42);
        Parcel reply = Parcel.obtain();
        stub.transact(1, data, reply, 0);
        assertThrows(BadParcelableException.class, reply::readException);
        data.recycle();
        reply.recycle();
    }
}
