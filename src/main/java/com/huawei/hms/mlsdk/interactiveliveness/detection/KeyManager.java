/*
 * Derives and persists the key material that protects the stored bill record, in six preference
 * files named after the bill factor. A root key is rebuilt on every use from two stored random
 * strings, a SHA-256 of the device's ANDROID_ID and a stored random salt, and serves only to wrap
 * the work key. The work key is made once with PBKDF2 from a random password and salt, stored
 * encrypted under the root key with its own random IV, and unwrapped on later calls. Byte arrays
 * are stored as Arrays.toString text and read back with parseBytes.
 */
package com.huawei.hms.mlsdk.interactiveliveness.detection;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.huawei.secure.android.common.encrypt.hash.PBKDF2;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.secure.android.common.encrypt.utils.BaseKeyUtil;
import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.encrypt.utils.WorkKeyCryptUtil;

import java.util.Arrays;

public class KeyManager {
    private SpStore rootKey1stSp;

    private SpStore rootKey2ndSp;

    private SpStore rootKey3rdSp;

    private SpStore rootIvSp;

    private SpStore workKeySp;

    private SpStore workIvSp;

    private Context context;

    /**
     * Every store name starts with billFactor, so each bill factor has its own independent key
     * set.
     */
    public KeyManager(Context context, String billFactor) {
        this.context = context;
        workKeySp = SpStore.open(billFactor + "_mlkit_bill_info_work_key_sp", context);
        workIvSp = SpStore.open(billFactor + "_mlkit_bill_info_work_iv_sp", context);
        rootKey1stSp = SpStore.open(billFactor + "_mlkit_bill_info_root_key_1st_sp", context);
        rootKey2ndSp = SpStore.open(billFactor + "_mlkit_bill_info_root_key_2nd_sp", context);
        rootKey3rdSp = SpStore.open(billFactor + "_mlkit_bill_info_root_key_3rd_sp", context);
        rootIvSp = SpStore.open(billFactor + "_mlkit_bill_info_root_iv_sp", context);
    }

    /**
     * The root key depends on all four inputs, including ANDROID_ID, so a stored work key stays
     * readable only while none of them changes.
     */
    private byte[] buildRootKey() {
        String A = getOrCreateRandomStr(rootKey1stSp, "D");
        String B = getOrCreateRandomStr(rootKey2ndSp, "E");
        String C = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        // To obtain the third sub key from SP
        String cStr = SHA.sha256Encrypt(C);
        String rootKey3 = rootKey3rdSp.getString("F", "");
        byte[] D = new byte[0];
        // The salt is created on first use and stored as text such as "[12, -3, ...]", so later
        // calls rebuild the same root key.
        if (rootKey3.isEmpty()) {
            D = EncryptUtil.generateSecureRandom(16);
            rootKey3rdSp.putString("F", Arrays.toString(D));
        } else {
            D = parseBytes(rootKey3);
        }
        byte[] rootKey = new byte[0];
        // Only the last argument differs by SDK level: true from Android O (API 26) on, false
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rootKey = BaseKeyUtil.exportRootKey(A, B, cStr, D, 32, true);
        } else {
            rootKey = BaseKeyUtil.exportRootKey(A, B, cStr, D, 32, false);
        }
        return rootKey;
    }

    /**
     * Creates and stores 16 random bytes on the first call and returns the same bytes afterwards;
     * BillInfoStore passes them to AesGcm as the IV.
     */
    public byte[] getRootIv() {
        byte[] rootIvContent = null;
        String rootIv = rootIvSp.getString("C", "");
        if (rootIv.isEmpty()) {
            rootIvContent = EncryptUtil.generateSecureRandom(16);
            rootIvSp.putString("C", Arrays.toString(rootIvContent));
        } else {
            rootIvContent = parseBytes(rootIv);
        }
        return rootIvContent;
    }

    public byte[] generateWorkKey() {
        String encryptedWorkKey = workKeySp.getString("A", "");
        String encryptedWorkIv = workIvSp.getString("B", "");
        // Both parts must be present to unwrap; if either is missing, a new work key is made and
        // overwrites both, so data saved under the previous key no longer matches what this
        // returns.
        if (!encryptedWorkKey.isEmpty() && !encryptedWorkIv.isEmpty()) {
            byte[] rootKey = buildRootKey();
            byte[] encryptedWorkKeyContent = parseBytes(encryptedWorkKey);
            byte[] encryptedWorkIvContent = parseBytes(encryptedWorkIv);
            return WorkKeyCryptUtil.decryptWorkKey2Byte(encryptedWorkKeyContent, rootKey, encryptedWorkIvContent);
        } else {
            // generate a new work key and update the encryptedWorkKey and encryptedWorkKeyIv
            byte[] salt = EncryptUtil.generateSecureRandom(16);
            char[] password = EncryptUtil.generateSecureRandomStr(16).toCharArray();
            byte[] workKeyContent = new byte[0];
            // The key comes from a random 16-character password and a 16-byte salt with 10000
            // iterations and length argument 256; neither input is stored, so the key can be
            // recovered only through its wrapped copy.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                workKeyContent = PBKDF2.pbkdf2SHA256(password, salt, 10000, 256);
            } else {
                workKeyContent = PBKDF2.pbkdf2(password, salt, 10000, 256);
            }
            // A null result is replaced by an empty array so the wrap and store steps below still
            // run.
            if (workKeyContent == null) {
                workKeyContent = new byte[0];
            }
            // To encrypt the new work key, the root key and a new iv are needed
            byte[] rootIv = EncryptUtil.generateSecureRandom(16);
            byte[] rootKey = buildRootKey();
            byte[] encryptedWorkKeyContent = WorkKeyCryptUtil.encryptWorkKey2Byte(workKeyContent,rootKey, rootIv);
            workKeySp.putString("A", Arrays.toString(encryptedWorkKeyContent));
            workIvSp.putString("B", Arrays.toString(rootIv));
            return workKeyContent;
        }
    }

    /**
     * Removes the work key and the three root key parts, so the next generateWorkKey builds a new
     * root key and a new work key; the two IV stores keep their contents.
     */
    public void clear() {
        workKeySp.clear();
        rootKey1stSp.clear();
        rootKey2ndSp.clear();
        rootKey3rdSp.clear();
    }

    /**
     * Creates a 16-character random string under the given key on first use and returns the stored
     * one afterwards.
     */
    private String getOrCreateRandomStr(SpStore spStore, String key) {
        String result = spStore.getString(key, "");
        if (result.isEmpty()) {
            result = EncryptUtil.generateSecureRandomStr(16);
            spStore.putString(key, result);
        }
        return result;
    }

    /**
     * Reverses Arrays.toString, so "[1, -2, 3]" becomes {1, -2, 3}. The bounds 1 and length - 1
     * skip the brackets, and entries are split on a comma followed by a space. Each entry must fit
     * a signed byte, -128 to 127, or Byte.parseByte throws NumberFormatException.
     */
    private byte[] parseBytes(String data){
        data = StringUtil2.substring(data, 1, data.length() - 1);
        String[] bytesStr = data.split(", ");
        byte[] bytes = new byte[bytesStr.length];
        for (int i = 0; i < bytesStr.length; i++) {
            bytes[i] = Byte.parseByte(bytesStr[i]);
        }
        return bytes;
    }
}
