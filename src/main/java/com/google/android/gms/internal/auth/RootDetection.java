package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.security.devicecheck.SystemPropertiesHolder;
import emulator.EmulatorSignatures;

/**
 * Root checks, each a reading of the device under the key that the plug-in stores it by. Only
 * Android's fixed paths are looked at.
 */
public final class RootDetection {
    static final ArrayList<String> SU_PATHS = new ArrayList<>(Arrays.asList(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/cache/su", "/data/su", "/dev/su"));
    static final String[] ROOT_APPS = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "me.weishu.kernelsu"};

    /** Any of the checks below. */
    public static boolean isRooted(Context context) {
        // Evaluated in order and stops at the first true result, so the package lookups always run
        // and the later checks only run when the earlier ones find nothing.
        return rootBeerCheck(context) || hasObviousRootSigns() || emulatorSpecificRoot();
    }

    /** An emulator's build, which is signed with test keys. */
    public static boolean isDevelopmentEnvironment() {
        // Any one marker is enough. An unreadable property comes back null and never equals "1".
        return Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.startsWith("sdk")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || "1".equals(getSystemProperty("ro.kernel.qemu"));
    }

    /** The thorough check: a root manager app, su, dangerous props or test keys. */
    public static boolean rootBeerCheck(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String packageName : ROOT_APPS) {
            try {
                // Flag 0 asks for no extra details; any successful lookup means the package is
                // installed.
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Build.TAGS can be null, so it is checked before contains is called.
        return suBinaryFound() || dangerousProps(false) || (Build.TAGS != null && Build.TAGS.contains("test-keys"));
    }

    /** adb runs as root on an emulator. */
    public static boolean emulatorSpecificRoot() {
        return isDevelopmentEnvironment() && "1".equals(getSystemProperty("service.adb.root"));
    }

    /** An su binary at one of the usual paths. */
    public static boolean suBinaryFound() {
        return EmulatorSignatures.anyPresent(SU_PATHS);
    }

    /** A debuggable or insecure system. The flag is taken as callers pass it. */
    public static boolean dangerousProps(boolean flag) {
        // ro.debuggable of 1 or ro.secure of 0 counts; a missing property reads as null and
        // matches neither.
        return "1".equals(getSystemProperty("ro.debuggable")) || "0".equals(getSystemProperty("ro.secure"));
    }

    /** su or the Superuser app on the system. */
    public static boolean hasObviousRootSigns() {
        return suBinaryFound() || new File("/system/app/Superuser.apk").exists();
    }

    /** A system property's value, or null when it can't be read. */
    public static String getSystemProperty(String name) {
        try {
            // Reflective call of the static get(String), so the receiver is null. Any failure,
            // including a missing class or method, yields null.
            return (String) SystemPropertiesHolder.systemPropertiesClass.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
