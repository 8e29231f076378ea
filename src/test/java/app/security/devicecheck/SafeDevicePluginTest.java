/*
 * Drives SafeDevicePlugin through its "safe_device" channel the way the engine would. Each reply
 * is checked against device state set up with Robolectric shadows: build fields, system
 * properties, global settings, installed packages, package flags and simulated locations. Each
 * send attaches the plugin again, and the plugin is detached after every test. MockLocationState
 * is also checked on its own for storing a value under a key and reading it back.
 */
package app.security.devicecheck;

import static app.security.devicecheck.EngineExample.reportLocation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import channel.CallHandler;
import storage.PreferencesProvider;

@RunWith(RobolectricTestRunner.class)
public class SafeDevicePluginTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SafeDevicePlugin plugin = new SafeDevicePlugin();

    @After
    public void detach() {
        // Runs after every test, even one that failed. It ends any mock-location check that is
        // still running; mockLocationIsSeenWhileTheCheckRuns shows that a detach resets
        // isMockLocation to false.
        plugin.onDetachedFromEngine(null);
    }

    private Object send(String call) {
        // Grants the location permission and attaches a fresh binding before every single call.
        return EngineExample.send(EngineExample.attach(plugin, true), call);
    }

    @Test
    public void platformVersionAndUnknownMethod() {
        // Depends on the SDK Robolectric runs the test on reporting release 15.
        assertEquals("Android 15", send("getPlatformVersion"));
        // isSafe has no handler, so the reply goes through notImplemented and yields the sentinel.
        assertEquals(EngineExample.NOT_IMPLEMENTED, send("isSafe"));
    }

    @Test
    public void externalStorageFollowsTheApplicationFlag() {
        assertEquals(false, send("isOnExternalStorage"));
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Changes the installed package info in place, so the next call sees the flag without a
        // reinstall.
        info.applicationInfo.flags |= ApplicationInfo.FLAG_EXTERNAL_STORAGE;
        assertEquals(true, send("isOnExternalStorage"));
    }

    @Test
    public void developmentModeAndUsbDebuggingFollowGlobalSettings() {
        assertEquals(false, send("isDevelopmentModeEnable"));
        assertEquals(false, send("usbDebuggingCheck"));
        // Each check follows its own global setting: development_settings_enabled for development
        // mode and adb_enabled for USB debugging.
        Settings.Global.putInt(app.getContentResolver(), "development_settings_enabled", 1);
        Settings.Global.putInt(app.getContentResolver(), "adb_enabled", 1);
        assertEquals(true, send("isDevelopmentModeEnable"));
        assertEquals(true, send("usbDebuggingCheck"));
    }

    @Test
    public void realDeviceUnlessTheBuildIsAnEmulators() {
        assertEquals(true, send("isRealDevice"));
        // Changing only the fingerprint to a generic emulator one flips the answer to false.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:15/AE3A/1:userdebug/dev-keys");
        assertEquals(false, send("isRealDevice"));
    }

    @Test
    public void referenceBoardIsAnEmulatorButOnXiaomi() {
        // The reference board alone makes the device count as an emulator.
        ShadowBuild.setBoard("QC_Reference_Phone");
        assertEquals(false, send("isRealDevice"));
        // With a Xiaomi manufacturer, the same board passes as a real device.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(true, send("isRealDevice"));
    }

    @Test
    public void jailBrokenWithARootManagerInstalled() {
        assertEquals(false, send("isJailBroken"));
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // com.topjohnwu.magisk is one of RootDetection.ROOT_APPS, so installing it is enough with
        // no su file present.
        shadowOf(app.getPackageManager()).installPackage(magisk);
        assertEquals(true, send("isJailBroken"));
    }

    @Test
    public void rootDetectionDetailsFollowTagsAndProps() {
        Map<?, ?> details = (Map<?, ?>) send("rootDetectionDetails");
        // On an unchanged device the map holds 21 entries.
        assertEquals(21, details.size());
        assertEquals(false, details.get("hasTestKeys"));
        assertEquals(false, details.get("dangerousProps"));
        ShadowBuild.setTags("test-keys");
        // Both the test-keys tags and ro.debuggable=1 satisfy RootDetection checks, so isRooted
        // turns true, and the raw property comes back as the string "1".
        ShadowSystemProperties.override("ro.debuggable", "1");
        details = (Map<?, ?>) send("rootDetectionDetails");
        assertEquals(true, details.get("hasTestKeys"));
        assertEquals(true, details.get("buildTagsHasTestKeys"));
        assertEquals(true, details.get("dangerousProps"));
        assertEquals("1", details.get("ro.debuggable"));
        assertEquals(true, details.get("isRooted"));
    }

    /** isMockLocation after init=true (then init=false when stopped) and one location. */
    private Object isMockLocationAfter(boolean granted, boolean stopped, boolean mock) {
        // The granted flag decides whether ACCESS_FINE_LOCATION is given before the attach.
        Map<String, CallHandler> messenger = EngineExample.attach(plugin, granted);
        EngineExample.send(messenger, "init=true");
        if (stopped) {
            // init=false turns the check off again before any location arrives.
            EngineExample.send(messenger, "init=false");
        }
        // The location is reported after the init calls and before the query, and reportLocation
        // idles the main looper so delivery finishes before isMockLocation is sent.
        reportLocation(mock);
        return EngineExample.send(messenger, "isMockLocation");
    }

    @Test
    public void mockLocationIsSeenWhileTheCheckRuns() {
        assertEquals(true, isMockLocationAfter(true, false, true));
        plugin.onDetachedFromEngine(null);
        // After a detach, a fresh attach answers false even though a mock location was seen, so
        // the state does not outlive the binding.
        assertEquals(false, send("isMockLocation"));
    }

    @Test
    public void realLocationIsNotMock() {
        assertEquals(false, isMockLocationAfter(true, false, false));
    }

    @Test
    public void noMockLocationWithoutThePermissionOrAfterInitFalse() {
        // Without the location permission, the mock location is never seen.
        assertEquals(false, isMockLocationAfter(false, false, true));
        plugin.onDetachedFromEngine(null);
        // The permission is granted this time, but init=false had already stopped the check.
        assertEquals(false, isMockLocationAfter(true, true, true));
    }

    @Test
    public void storedValueIsReadBackUnderItsKey() {
        PreferencesProvider provider = new PreferencesProvider(app);
        // Two separate MockLocationState objects over the same provider share the value through
        // the default preferences under "lastCheck".
        new MockLocationState(provider, "lastCheck").storeValue("mock");
        assertEquals("mock", new MockLocationState(provider, "lastCheck").getStoredValue());
        // An empty key is refused with IllegalArgumentException when the object is built.
        assertThrows(IllegalArgumentException.class, () -> new MockLocationState(provider, ""));
    }
}
