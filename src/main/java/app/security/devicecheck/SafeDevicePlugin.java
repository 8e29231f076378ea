/*
 * Engine plugin that answers device checks over the "safe_device" channel: attaching stores the
 * application context and registers this object as the call handler, and onMethodCall dispatches
 * by method name to root, emulator, storage, developer-setting and mock-location checks, replying
 * once per call. Mock-location state sits in a static field; "init" creates it and registers a
 * location listener, while "init" with the check disabled and detaching both stop its host.
 */
package app.security.devicecheck;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.internal.auth.RootDetection;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.location.callback.ListenerHolder;
import app.location.callback.LocationApiClient;
import channel.CallHandler;
import channel.CodecHolder;
import channel.MethodCall;
import channel.ResultCallback;
import checks.Checks;
import emulator.EmulatorSignatures;
import listener.ListenerHandle;
import mock.MockLocationCallback;
import plugin.EnginePlugin;
import plugin.PluginBinding;
import registration.Lifecycle;
import reply.ChannelReply;
import rootcheck.RootChecker;
import support.InstanceHost;
import tasks.RegexMatch;

public class SafeDevicePlugin implements EnginePlugin, CallHandler {

    public Context context;

    /**
     * Static, so it outlives one plugin instance and all instances share it; null until "init"
     * enables the mock check, and set back to null on detach.
     */
    public static MockLocationState mockLocationState;


    @Override
    public final void onAttachedToEngine(PluginBinding flutterPluginBinding) {
        // Every check reads this context, so calls must arrive after attach.
        context = flutterPluginBinding.applicationContext;
        final CodecHolder codec = new CodecHolder(flutterPluginBinding.messenger, "safe_device");
        // From here on each channel call reaches onMethodCall.
        codec.setHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(PluginBinding binding) {
        if (null != mockLocationState) {
            ((InstanceHost)mockLocationState.client).stop();
            mockLocationState = null;
        }
        context = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, ResultCallback result) {
        // Each branch replies once, with success or, for an unknown name, notImplemented.
        // isJailBroken and the "isRooted" entry of rootDetectionDetails use the same RootDetection
        // call. The developer-options and USB-debugging branches read Settings.Global with a
        // default of 0, so a missing setting reports false.
        if (call.method.equals("getPlatformVersion")) {
            ((ChannelReply) result).success("Android " + android.os.Build.VERSION.RELEASE);
        }
        else if (call.method.equals("isJailBroken")) {
            ((ChannelReply) result).success(RootDetection.isRooted(context));
        }
        else if (call.method.equals("isRealDevice")) {
            ((ChannelReply) result).success(!isEmulator());
        }
        else if (call.method.equals("isOnExternalStorage")) {
            ((ChannelReply) result).success(isOnExternalStorage());
        }
        else if (call.method.equals("isDevelopmentModeEnable")) {
            ((ChannelReply) result).success(Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0);
        }
        else if (call.method.equals("usbDebuggingCheck")) {
            ((ChannelReply) result).success(Settings.Global.getInt(context.getContentResolver(), "adb_enabled", 0) != 0);
        }
        else if (call.method.equals("isMockLocation")) {
            // Reports true only once the stored value has been loaded; every other case, including
            // no state yet, reports false.
            if (null == mockLocationState) {
                ((ChannelReply) result).success(false);
            }
            else if (mockLocationState.loaded) {
                ((ChannelReply) result).success(true);
            }
            else if (null != mockLocationState.prefKey && null != mockLocationState.cachedValue) {
                ((ChannelReply) result).success(false);
            }
            else {
                ((ChannelReply) result).success(false);
            }
        }
        else if (call.method.equals("rootDetectionDetails")) {
            ((ChannelReply) result).success(checkForRootDetails());
        }
        else if (call.method.equals("init")) {
            Map<String, Object> args = (Map<String, Object>) call.arguments;
            Boolean mockLocationCheckEnabled = (Boolean)args.get("mockLocationCheckEnabled");
            // Arguments must be a map, and a missing "mockLocationCheckEnabled" entry unboxes null
            // here and throws.
            if (mockLocationCheckEnabled) {
                // Created once and reused by later "init" calls.
                if (null == mockLocationState) {
                    mockLocationState = new MockLocationState(context);
                }
                InstanceHost host = (InstanceHost)mockLocationState.client;
                // Without fine location permission nothing is registered, and "init" still replies
                // null.
                if (ContextCompat.checkSelfPermission((Context) host.context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ((MockLocationState)host.listener).getClass();
                }
                else {
                    LocationRequest locationRequest = (LocationRequest)host.locationRequest;
                    // Updates are delivered on the main looper; the current thread's looper is
                    // only a fallback, and it must not be null.
                    Looper looper = Looper.getMainLooper();
                    ApiClient apiClient = (LocationApiClient) host.locationHelper;
                    if (looper == null) {
                        looper = Looper.myLooper();
                        Checks.requireNotNull(looper, "invalid null looper");
                    }
                    // The handle binds the mock callback to the looper, keyed by the callback's
                    // simple class name.
                    ListenerHandle listener = new ListenerHandle(looper, (MockLocationCallback) host.callback, MockLocationCallback.class.getSimpleName());
                    ListenerHolder listenerHolder = new ListenerHolder();
                    listenerHolder.client = apiClient;
                    listenerHolder.active = true;
                    listenerHolder.listener = listener;
                    // The register call carries the holder and the request built by
                    // MockLocationState: priority 100, a 10000 ms interval and a 5000 ms fastest
                    // interval.
                    RegexMatch registerCall = new RegexMatch(listenerHolder, 4, locationRequest);
                    Lifecycle registration = new Lifecycle();
                    registration.enabled = true;
                    registration.registerCall = registerCall;
                    registration.listenerHolder = listenerHolder;
                    registration.listener = listener;
                    registration.methodKey = 2436;
                    // The reply sent below carries no result from this registration.
                    apiClient.registerListener(registration.build());
                }
            }
            else {
                // Disabling stops the host but keeps the state object, so a later enable reuses
                // it.
                if (null != mockLocationState) {
                    ((InstanceHost)mockLocationState.client).stop();
                }
            }
            ((ChannelReply) result).success(null);
        }
        else {
            ((ChannelReply) result).notImplemented();
        }
    }


    /**
     * Emulator heuristics based on build fields, system properties, the CPU architecture and known artifacts.
     */
    private boolean isEmulator() {
        // Checks run in this order: build strings, a reflected system property, CPU architecture,
        // then file artifacts; the first match returns true.
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")) {
            return true;
        }
        String model = Build.MODEL;
        if (model.contains("google_sdk") || model.contains("Emulator")
                || model.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion") || model.startsWith("sdk_")) {
            return true;
        }
        String device = Build.DEVICE;
        // A host name starting with "Build" counts only when EmulatorSignatures reports no
        // exemption; the same exemption guards the board check further down.
        if (device.startsWith("emulator") || (Build.HOST.startsWith("Build") && !EmulatorSignatures.isExempt())
                || (Build.BRAND.startsWith("generic") && device.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)) {
            return true;
        }
        // SystemProperties is reached by reflection; any failure, including a null class from
        // SystemPropertiesHolder, is caught and leaves qemu null, so this check is skipped.
        String qemu = null;
        try {
            qemu = (String) SystemPropertiesHolder.systemPropertiesClass.getMethod("get", String.class).invoke(null, "ro.kernel.qemu");
        } catch (Exception ignored) {
        }
        if ("1".equals(qemu)) {
            return true;
        }
        String hardware = Build.HARDWARE;
        if (hardware.contains("goldfish") || hardware.contains("ranchu")) {
            return true;
        }
        String product = Build.PRODUCT;
        // Most name checks lower-case first and so match any casing; exact comparisons such as
        // "MEmu" and "LDPlayer" are case-sensitive.
        if (product.contains("vbox86p") || product.toLowerCase().contains("nox")) {
            return true;
        }
        String board = Build.BOARD;
        if (board.toLowerCase().contains("nox") || hardware.toLowerCase().contains("nox")) {
            return true;
        }
        if (model.toLowerCase().contains("droid4x") || "vbox86".equals(hardware)) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase().contains("changwan")) {
            return true;
        }
        String brand = Build.BRAND;
        if (brand.toLowerCase().contains("changwan") || model.toLowerCase().contains("changwan")) {
            return true;
        }
        if (device.toLowerCase().contains("changwan") || product.toLowerCase().contains("changwan")) {
            return true;
        }
        if (fingerprint.toLowerCase().contains("changwan")
                || manufacturer.toLowerCase().contains("ldplayer")
                || brand.toLowerCase().contains("ldplayer")
                || model.toLowerCase().contains("ldplayer")
                || hardware.toLowerCase().contains("lkm")
                || hardware.toLowerCase().contains("ttvm")
                || "LDPlayer".equals(model)
                || "Chang Wan".equals(manufacturer)
                || "ttVM_Hdragon".equals(device)
                || fingerprint.contains("LDPlayer")) {
            return true;
        }
        // These artifact lists are tested again in the final return, so a present artifact is
        // caught either way.
        ArrayList memuArtifacts = EmulatorSignatures.memuArtifacts;
        if (EmulatorSignatures.anyPresent(memuArtifacts)
                || manufacturer.toLowerCase().contains("memu")
                || brand.toLowerCase().contains("memu")
                || model.toLowerCase().contains("memu")
                || device.toLowerCase().contains("memu")
                || product.toLowerCase().contains("memu")
                || "Microvirt".equals(manufacturer)
                || "MEmu".equals(model)
                || hardware.toLowerCase().contains("memu")) {
            return true;
        }
        ArrayList blueStacksArtifacts = EmulatorSignatures.blueStacksArtifacts;
        if (EmulatorSignatures.anyPresent(blueStacksArtifacts)
                || manufacturer.toLowerCase().contains("bluestacks")
                || brand.toLowerCase().contains("bluestacks")
                || model.toLowerCase().contains("bluestacks")
                || device.toLowerCase().contains("bluestacks")
                || product.toLowerCase().contains("bluestacks")
                || "BlueStacks".equals(manufacturer)
                || ("QC_Reference_Phone".equals(board) && !EmulatorSignatures.isExempt())
                || manufacturer.toLowerCase().contains("netease")
                || brand.toLowerCase().contains("netease")
                || model.toLowerCase().contains("mumu")
                || product.toLowerCase().contains("nemu")
                || device.toLowerCase().contains("mumu")
                || fingerprint.toLowerCase().contains("netease")) {
            return true;
        }
        try {
            String property = System.getProperty("os.arch");
            if (property != null) {
                // Any os.arch value containing x86 or i686 returns true; a missing property or an
                // exception falls through to the artifact checks.
                if (property.contains("x86")) {
                    return true;
                }
                if (property.contains("i686")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        // Last step: if any artifact group is present the device counts as an emulator, and
        // otherwise it counts as real.
        return EmulatorSignatures.anyPresent(EmulatorSignatures.commonArtifacts)
                || EmulatorSignatures.anyPresent(EmulatorSignatures.extendedArtifacts)
                || EmulatorSignatures.anyPresent(EmulatorSignatures.remainingArtifacts)
                || EmulatorSignatures.anyPresent(EmulatorSignatures.auxiliaryArtifacts)
                || EmulatorSignatures.anyPresent(EmulatorSignatures.additionalArtifacts)
                || EmulatorSignatures.anyPresent(memuArtifacts)
                || EmulatorSignatures.anyPresent(blueStacksArtifacts);
    }


    /**
     * Builds a map for the channel that mixes raw build facts with separate check results, so each
     * signal can be inspected alongside the overall isRooted answer.
     */
    private Map<String, Object> checkForRootDetails() {
        Map<String, Object> results = new HashMap<>();
        int apiLevel = Build.VERSION.SDK_INT;
        final RootChecker detector = new RootChecker(6);

        results.put("brand",      Build.BRAND.toLowerCase());
        results.put("model",      Build.MODEL);
        results.put("apiLevel",   apiLevel);
        // Build.TAGS may be null; the literal "null" keeps the value a string, so the later null
        // checks on buildTags always pass.
        String buildTags = Build.TAGS != null ? Build.TAGS : "null";
        results.put("buildTags",  buildTags);
        String buildType = Build.TYPE;
        results.put("buildType",  buildType);
        // Only eng and userdebug builds count as debuggable; user builds and any other type report
        // false.
        results.put("isDebuggable", buildType.equals("eng") || buildType.equals("userdebug"));
        results.put("isDevelopmentEnvironment", RootDetection.isDevelopmentEnvironment());
        results.put("basicRootCheck", detector.runBasicCheck());
        results.put("rootBeerCheck", RootDetection.rootBeerCheck(context));
        results.put("emulatorSpecificRoot", RootDetection.emulatorSpecificRoot());
        results.put("suBinaryFound", RootDetection.suBinaryFound());
        results.put("dangerousProps", RootDetection.dangerousProps(false));
        results.put("hasObviousRootSigns", RootDetection.hasObviousRootSigns());
        results.put("hasTestKeys", buildTags != null && buildTags.contains("test-keys"));
        // Unlike hasTestKeys, test-keys only counts here outside a development environment.
        results.put("buildTagsHasTestKeys", buildTags != null && buildTags.contains("test-keys") && !RootDetection.isDevelopmentEnvironment());
        results.put("ro.debuggable", RootDetection.getSystemProperty("ro.debuggable"));
        results.put("ro.secure", RootDetection.getSystemProperty("ro.secure"));
        results.put("service.adb.root", RootDetection.getSystemProperty("service.adb.root"));
        results.put("ro.build.type", RootDetection.getSystemProperty("ro.build.type"));
        results.put("ro.build.tags", RootDetection.getSystemProperty("ro.build.tags"));
        results.put("isRooted", RootDetection.isRooted(context));
        return results;
    }

    /**
     * Checks whether the app is installed on external storage. If the package info cannot be read,
     * the path of the files directory decides instead.
     */
    private boolean isOnExternalStorage() {
        // Starts as false, so every failure path reports internal storage.
        boolean isOnExternalStorage = false;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            int flags = pi.applicationInfo.flags;
            // Masks out the external-storage bit of the application flags.
            if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
                // app was installed on SDcard
                isOnExternalStorage = true;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // Check if app files are installed on external storage
            // /data/... is internal storage of device
            try {
                // Internal
                if (context.getFilesDir().getAbsolutePath().startsWith("/data/")) {
                    // Fallback when the package is not found: a files path under /data/ means
                    // internal, otherwise a path containing /mnt/ or /sdcard/ means external;
                    // /storage/emulated/0 gives false.
                    isOnExternalStorage = false;
                } else isOnExternalStorage = context.getFilesDir().getAbsolutePath().contains("/mnt/") || context.getFilesDir().getAbsolutePath().contains("/sdcard/");
            }
            catch (Throwable ignored) {
                isOnExternalStorage = false;
            }
        }
        return isOnExternalStorage;
    }



}
