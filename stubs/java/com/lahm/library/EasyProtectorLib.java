// Stand-in for EasyProtector by lamster2018 (not served by any registry): only the members this app calls.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Locale;

/** Tells an emulator from a device by its hardware names and the emulator's device files. */
public class EasyProtectorLib {
    private static final String[] EMULATOR_FILES = {"/dev/qemu_pipe", "/dev/socket/qemud", "/system/lib/libc_malloc_debug_qemu.so", "/system/bin/qemu-props"};

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        String hardware = Build.HARDWARE.toLowerCase(Locale.ROOT);
        String product = Build.PRODUCT.toLowerCase(Locale.ROOT);
        // Any one sign here makes it an emulator, unlike EasyProtector, which scores several
        // device traits and decides only past a threshold.
        boolean emulator = hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")
                || product.startsWith("sdk") || product.contains("emulator") || product.contains("vbox86p");
        for (String path : EMULATOR_FILES) {
            emulator |= new File(path).exists();
        }
        if (emulator && callback != null) {
            callback.findEmulator("hardware=" + Build.HARDWARE + ", product=" + Build.PRODUCT);
        }
        return emulator;
    }
}
