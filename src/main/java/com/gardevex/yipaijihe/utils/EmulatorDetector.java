/*
 * Guesses whether the app runs on an emulator. A builder made by with sets debug logging and
 * whether the QEMU checks run. detect then starts a new thread that tests the Build fields. Only
 * when that test finds nothing and QEMU checks are on does it also test a QEMU system property and
 * three device files. The listener is called on that worker thread, so UI work must switch threads
 * itself.
 */
package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Tells an emulator from a device: build properties, and (unless switched off) the QEMU
 * system properties and files. The result arrives on a background thread.
 */
public class EmulatorDetector {

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private final Context context;
    private boolean debug;
    /**
     * This is on by default, and setCheckQumeProps(false) limits detect to the Build test.
     */
    private boolean checkQemuProps = true;

    private EmulatorDetector(Context context) {
        // The application context is kept so a detector held by a worker thread does not hold on
        // to an activity.
        this.context = context.getApplicationContext();
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public EmulatorDetector setCheckQumeProps(boolean checkQemuProps) {
        this.checkQemuProps = checkQemuProps;
        return this;
    }

    public void detect(final OnEmulatorDetectorListener listener) {
        // The || short-circuits, so a Build match skips every property and file read.
        new Thread(() -> listener.onResult(checkBuild() || (checkQemuProps && checkQemu()))).start();
    }

    /** Build properties only. */
    public void detectSimple(final OnEmulatorDetectorListener listener) {
        new Thread(() -> listener.onResult(checkBuild())).start();
    }

    private boolean checkBuild() {
        // A generic brand alone is not enough, because the last clause also requires the device
        // name to start with "generic".
        boolean result = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("vbox86")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        log("build: " + result);
        return result;
    }

    private boolean checkQemu() {
        // systemProperty returns null on any failure, and "1".equals(null) is false, so an
        // unreadable property counts as no emulator.
        boolean result = "1".equals(systemProperty("ro.kernel.qemu"))
                || new File("/dev/socket/qemud").exists()
                || new File("/dev/qemu_pipe").exists()
                || new File("/system/lib/libc_malloc_debug_qemu.so").exists();
        log("qemu: " + result);
        return result;
    }

    private String systemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection, and any
            // lookup or invoke failure is caught.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    private void log(String msg) {
        // Messages are logged only after setDebug(true).
        if (debug) {
            LogUtils.dLog("EmulatorDetector", context.getPackageName() + " " + msg);
        }
    }
}
