// Stand-in for HMS ML Kit (not served by any registry): only the members this app calls.
package com.huawei.hms.ml.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    public static void closeStreams(Closeable... streams) {
        for (Closeable c : streams) {
            try { if (c != null) c.close(); } catch (IOException ignored) { }
        }
    }
}
