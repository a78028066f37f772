/*
 * Stores byte payloads as keyed entries in a cache directory and later uploads them in
 * size-limited batches. The storing a(key, content, queueConfig) skips a key whose key.0 file
 * already exists and writes queueConfig.e.b(content); it closes what it opened and rethrows any
 * failure. The uploading a(queueConfig) runs only when queueConfig.f.c() is true. It builds a
 * batch with the private collector and sends it through db. When the JSON reply has code 1, it
 * removes the entries that were sent. Both paths open the cache on directory queueConfig.a with
 * size argument queueConfig.b.
 */
package com.amap.api.services.a;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class dk {
    public static void a(String key, byte[] content, dj queueConfig) throws IOException, CertificateException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        OutputStream outputStream = null;
        cw diskLruCache = null;
        try {
            // An existing key.0 file means the key is already stored, so a duplicate call writes
            // nothing; if the check throws it reports false and the write goes ahead.
            if (!a(queueConfig.a, key)) {
                File file = new File(queueConfig.a);
                if (!file.exists()) {
                    // The directory is created here because the cache is opened on it in the next
                    // step; the mkdirs result is not checked.
                    file.mkdirs();
                }
                diskLruCache = cw.a(file, 1, 1, queueConfig.b);
                diskLruCache.a(queueConfig.d);
                // The stored bytes are the output of queueConfig.e.b, not content itself, so
                // whatever reads the entry gets the transformed form.
                byte[] bytes = queueConfig.e.b(content);
                cw.a_2 edit = diskLruCache.b(key);
                // Index 0 is written; the existence check and the batch collector both look for
                // file names ending in .0.
                outputStream = edit.a(0);
                outputStream.write(bytes);
                edit.a();
                diskLruCache.c();
            }
            // On success each resource is closed in its own try, so a failing close neither skips
            // the other nor escapes.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static void a(dj queueConfig) {
        cw diskLruCache = null;
        try {
            // Nothing happens unless f.c() is true; f.a(true) is called before any disk or network
            // work.
            if (queueConfig.f.c()) {
                queueConfig.f.a(true);
                diskLruCache = cw.a(new File(queueConfig.a), 1, 1, queueConfig.b);
                List<String> arrayList = new ArrayList<>();
                byte[] data = a(diskLruCache, queueConfig, arrayList);
                // With no collected bytes there is nothing to send, so the cache is only closed.
                if (data == null || data.length == 0) {
                    if (diskLruCache != null) {
                        try {
                            diskLruCache.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The batch and queueConfig.c are wrapped in ck and sent through db; the
                    // returned bytes must parse as a JSON object, and a parse failure lands in the
                    // catch below, which keeps every entry.
                    JSONObject result = new JSONObject(new String(db.a().b(new ck(data, queueConfig.c))));
                    if (result.has("code") && result.getInt("code") == 1) {
                        if (!(queueConfig.f == null || data == null)) {
                            queueConfig.f.a(data.length);
                        }
                        // both helpers close or delete the cache themselves
                        if (queueConfig.f.b() < Integer.MAX_VALUE) {
                            // A finite limit may have left entries out of the batch, so only the
                            // keys listed by the collector are removed; with Integer.MAX_VALUE the
                            // size check can never trip, every entry was batched, and d() is
                            // applied to the whole cache instead.
                            a(diskLruCache, arrayList);
                        } else {
                            a(diskLruCache);
                        }
                    } else {
                        // A reply without code 1 keeps all entries, so they are collected again on
                        // a later run.
                        if (diskLruCache != null) {
                            try {
                                diskLruCache.close();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any throwable is logged through cl.c and swallowed, so the caller never sees an
            // upload error.
            cl.c(th, "leg", "uts");
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Collects entries into queueConfig.g until the running size passes the limit from
     * queueConfig.f.b(). The key of each entry added to the batch is added to keys; the one that
     * overflows stays cached for a later run. Returns an empty array on a missing directory or on
     * error.
     */
    private static byte[] a(cw diskLruCache, dj queueConfig, List<String> keys) {
        byte[] content = new byte[0];
        try {
            File file = diskLruCache.b();
            if (file == null || !file.exists()) {
                    return content;
            }
            String[] fileNames = file.list();
            int contentsize = fileNames.length;
            int size = 0;
            // File.list returns names in no fixed order, so which entries fit depends on that
            // order. With a limit of 1000 and entries of 400, 500 and 300 bytes, the running size
            // reaches 400, then 900, then 1200, so the third entry is left for a later run.
            for (int j = 0; j < contentsize; j++) {
                String fileName = fileNames[j];
                if (fileName.contains(".0")) {
                    // The key is the text before the first dot, so abc.0 yields abc.
                    String entryKey = fileName.split("\\.")[0];
                    byte[] queueData = dp.a(diskLruCache, entryKey, false);
                    size += queueData.length;
                    // The entry that crosses the limit is neither batched nor listed, so it is
                    // not deleted after the upload.
                    if (size > queueConfig.f.b()) {
                        break;
                    }
                    keys.add(entryKey);
                    queueConfig.g.b(queueData);
                }
            }
            return queueConfig.g.a();
        } catch (Throwable th) {
            cl.c(th, "leg", "gCo");
        }
        return content;
    }

    /**
     * Used when every entry was batched; failures of d() are only logged.
     */
    private static void a(cw diskLruCache) {
        if (diskLruCache != null) {
            try {
                diskLruCache.d();
            } catch (Throwable th) {
                cl.c(th, "ofm", "dlo");
            }
        }
    }

    /**
     * Removes each uploaded key with c(key) and then closes the cache; a failure stops the
     * remaining steps and is only logged.
     */
    private static void a(cw diskLruCache, List<String> keyList) {
        if (diskLruCache != null) {
            try {
                for (String key : keyList) {
                    diskLruCache.c(key);
                }
                diskLruCache.close();
            } catch (Throwable th) {
                cl.c(th, "ofm", "dlo");
            }
        }
    }

    /**
     * True when filePath holds a file named key + ".0"; false when it does not or when the check
     * throws.
     */
    private static boolean a(String filePath, String key) {
        boolean exists = false;
        try {
            exists = new File(filePath, key + ".0").exists();
        } catch (Throwable th) {
            cl.c(th, "leg", "fet");
        }
        return exists;
    }
}
