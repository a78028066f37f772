// Stand-in for the HMS secure-encrypt library (not served by any registry): only the members this app calls, done with javax.crypto.
package com.huawei.secure.android.common.encrypt.utils;

import com.huawei.secure.android.common.encrypt.aes.AesGcm;

public class WorkKeyCryptUtil {
    public static byte[] encryptWorkKey2Byte(byte[] workKey, byte[] rootKey, byte[] iv) { return AesGcm.crypt(true, workKey, rootKey, iv); }
    public static byte[] decryptWorkKey2Byte(byte[] encrypted, byte[] rootKey, byte[] iv) { return AesGcm.crypt(false, encrypted, rootKey, iv); }
}
