package emulator;

import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Files that emulators leave on the device.
 */
public final class EmulatorSignatures {
    /** QEMU's pipes, sockets and libraries. */
    public static final ArrayList<String> commonArtifacts = new ArrayList<>(Arrays.asList(
            "/dev/socket/qemud", "/dev/qemu_pipe", "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace", "/system/bin/qemu-props"));
    /** Genymotion. */
    public static final ArrayList<String> extendedArtifacts = new ArrayList<>(Arrays.asList(
            "/dev/socket/genyd", "/dev/socket/baseband_genyd"));
    /** Andy. */
    public static final ArrayList<String> remainingArtifacts = new ArrayList<>(Arrays.asList(
            "/fstab.andy", "/ueventd.andy.rc"));
    /** Nox. */
    public static final ArrayList<String> auxiliaryArtifacts = new ArrayList<>(Arrays.asList(
            "/fstab.nox", "/init.nox.rc", "/ueventd.nox.rc"));
    /** x86 and VirtualBox images. */
    public static final ArrayList<String> additionalArtifacts = new ArrayList<>(Arrays.asList(
            "/ueventd.android_x86.rc", "/x86.prop", "/ueventd.ttVM_x86.rc", "/init.ttVM_x86.rc",
            "/fstab.ttVM_x86", "/fstab.vbox86", "/init.vbox86.rc", "/ueventd.vbox86.rc"));
    /** MEmu. */
    public static final ArrayList<String> memuArtifacts = new ArrayList<>(Arrays.asList(
            "/system/bin/microvirtd", "/system/bin/microvirt-prop", "/system/lib/libmicrovirt.so"));
    /** BlueStacks. */
    public static final ArrayList<String> blueStacksArtifacts = new ArrayList<>(Arrays.asList(
            "/data/bluestacks.prop", "/data/data/com.bluestacks.home", "/sdcard/windows/BstSharedFolder"));

    /** True when one of the files exists. */
    public static boolean anyPresent(ArrayList<String> paths) {
        // Stops at the first path that exists; order only affects how many files are probed.
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        // Reached when no path exists, and always for an empty list.
        return false;
    }

    /** True for a maker whose real phones carry values that emulators report (Xiaomi's). */
    public static boolean isExempt() {
        // Case is ignored, so any capitalisation of the manufacturer name matches; every other
        // maker is not exempt.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
