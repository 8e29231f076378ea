package app.security.devicecheck;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channel.CallHandler;
import channel.MethodCall;
import plugin.PluginBinding;
import reply.ChannelReply;

/**
 * The start: plays the app engine that loads the plug-in. It attaches a SafeDevicePlugin, sends
 * each call of -Dcalls (init=true or init=false sends init with that mockLocationCheckEnabled),
 * prints a line a reply and detaches. With -Dlocation=mock or real, the device reports one
 * location of that kind after each init.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    /**
     * The default order sends init=true before isMockLocation, so the check is already running
     * when it is asked.
     */
    static final String ALL_CALLS = "getPlatformVersion,isJailBroken,isRealDevice,isOnExternalStorage,"
            + "isDevelopmentModeEnable,usbDebuggingCheck,rootDetectionDetails,unknownMethod,init=true,isMockLocation";
    static final String NOT_IMPLEMENTED = "not implemented";

    /** Attaches the plug-in as the engine does, with the location permission the app asked for. */
    static Map<String, CallHandler> attach(SafeDevicePlugin plugin, boolean locationGranted) {
        Application app = RuntimeEnvironment.getApplication();
        if (locationGranted) {
            // Without this grant no location is delivered, which the permission test relies on.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        Map<String, CallHandler> messenger = new HashMap<>();
        // The plug-in registers its handlers into this map, keyed by channel name.
        plugin.onAttachedToEngine(new PluginBinding(app, messenger));
        return messenger;
    }

    /** Sends one call on the "safe_device" channel; returns the reply or NOT_IMPLEMENTED. */
    static Object send(Map<String, CallHandler> messenger, String call) {
        String[] parts = call.split("=");
        // Only calls with "=" carry arguments, and parseBoolean gives true only for "true" in any
        // case, so "init=yes" means false.
        Object arguments = parts.length > 1 ? Map.of("mockLocationCheckEnabled", Boolean.parseBoolean(parts[1])) : null;
        Object[] reply = new Object[1];
        // The reply is read right after this call; it stays null if the handler calls neither
        // method.
        messenger.get("safe_device").onMethodCall(new MethodCall(parts[0], arguments), new ChannelReply() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        return reply[0];
    }

    /** The device reports one location, a mock one or a real one. */
    static void reportLocation(boolean mock) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        // The plug-in's callback decides by this mock flag alone.
        location.setMock(mock);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        // Idling the main looper delivers the queued location to the listeners before the next
        // call is sent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        SafeDevicePlugin plugin = new SafeDevicePlugin();
        Map<String, CallHandler> messenger = attach(plugin, true);
        String location = System.getProperty("location");
        for (String call : System.getProperty("calls", ALL_CALLS).split(",")) {
            System.out.println(call.split("=")[0] + " -> " + send(messenger, call));
            // Reported after every init, including init=false, after which the location must no
            // longer count as seen.
            if (call.startsWith("init") && location != null) {
                reportLocation("mock".equals(location));
            }
        }
        plugin.onDetachedFromEngine(null);
    }
}
