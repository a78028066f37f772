/*
 * Reads a whole file into memory and returns its Base64 text.
 */
package com.telmero.libutils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

/** Base64 text of an image file (java.util.Base64: API 26 and above). */
public class Base64Utils {

    /** The file's bytes as Base64, or null when it cannot be read. */
    public static String getImageStr(String imagePath) {
        if (imagePath == null) return null;
        try {
            // The output grows by 4 characters per 3 bytes, rounded up with padding: a 10-byte
            // file gives 16 characters.
            return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(imagePath)));
        } catch (IOException e) {
            return null;
        }
    }
}
