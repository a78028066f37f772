/*
 * Java wrappers around native functions of the wb_sec library: AES-GCM encryption and decryption
 * of byte arrays, and string encryption and decryption with a caller-supplied IV string. The
 * static block tries to load the library once, when the class is initialised. If loading fails,
 * only a log line is written, and each native call then throws UnsatisfiedLinkError. Every native
 * call here sits inside a catch of Throwable, which turns such errors into null or empty results.
 * The decrypt forms expect a 16-byte tag before the ciphertext, and the two-argument GCM forms
 * also carry a random IV of ivLength bytes in front. String forms pass data as hex through
 * StringUtil.
 */
package com.huawei.secure.android.common.strongbox;

import app.security.util.SecurityUtil;
import app.security.util.StringUtil;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * 调用so库进行加解密，兼容老版本的接口
 */
public class WbSec {
    public static final String TAG = "WbSec";

    public static final String EMPTY_STRING = "";

    public static final int MAX_CIPHER_LENGTH = 1016;

    /**
     * Maximum number of characters encrypt2ByteArray accepts.
     */
    public static final int MAX_DATA_LENGTH = 250;

    /**
     * Used as the GCM tag length and as the default IV length.
     */
    public static final int BLOCK_SIZE = 16;

    public static final int FORMAT_VERSION = 2;

    public static final String CHARSET_NAME = "UTF-8";

    /**
     * Mutable and shared by every call. It sets the random IV size of the two-argument GCM forms
     * and the 2*ivLength hex prefix of the string forms. Data written under one value cannot be
     * split correctly after the value changes.
     */
    public static int ivLength = BLOCK_SIZE;

    static {
        // A load failure is only logged, so the class still initialises and the failure surfaces
        // at the first native call.
        try {
            System.loadLibrary("wb_sec");
        } catch (UnsatisfiedLinkError ignored) {
            Log.e("WbSec", "Err: Could not load library!");
        }
    }

    /**
     * AEAD加密算法
     *
     * @param text    待加密明文
     * @param rndIv   随机向量
     * @param aadData 附加数据
     * @return 密文
     */
    public static byte[] encryptAesGcm(byte[] text, byte[] rndIv, String aadData) {
        if (text == null || text.length == 0) {
            Log.e(TAG, "encrypt input error text");
            return null;
        }

        if (rndIv == null || rndIv.length == 0) {
            Log.e(TAG, "encrypt input error case2");
            return null;
        }

        if (TextUtils.isEmpty(aadData)) {
            Log.e(TAG, "encrypt input error aadData");
            return null;
        }

        try {
            byte[] addBytes = aadData.getBytes(CHARSET_NAME);
            // An empty tag array is passed with tagSize 16, and whatever the native function
            // returns is handed back unchanged.
            byte[] tag = new byte[0];
            return aesGcmEncrypt(text, text.length, rndIv, rndIv.length, addBytes, addBytes.length, tag, BLOCK_SIZE);
        } catch (Throwable e) {
            Log.e(TAG, "encrypt UnsupportedEncodingException");
            return null;
        }
    }

    /**
     * AEAD算法解密
     *
     * @param cipher  待解密数据，结构为16字节tag + 密文
     * @param rndIv   随机向量
     * @param aadData 附加数据
     * @return 明文数据
     */
    public static byte[] decryptAesGcm(byte[] cipher, byte[] rndIv, String aadData) {
        // The input must hold at least one byte beyond the 16-byte tag.
        if (cipher == null || cipher.length <= BLOCK_SIZE) {
            Log.e(TAG, "decrypt input error case1");
            return null;
        }

        if (rndIv == null || rndIv.length == 0) {
            Log.e(TAG, "decrypt input error case2");
            return null;
        }

        if (TextUtils.isEmpty(aadData)) {
            Log.e(TAG, "decrypt input error aadData");
            return null;
        }

        // Split: bytes 0–15 are the tag and the remainder is the ciphertext.
        byte[] tag = new byte[BLOCK_SIZE];
        byte[] original = new byte[cipher.length - BLOCK_SIZE];
        System.arraycopy(cipher, 0, tag, 0, BLOCK_SIZE);
        System.arraycopy(cipher, BLOCK_SIZE, original, 0, cipher.length - BLOCK_SIZE);

        try {
            byte[] addBytes = aadData.getBytes(CHARSET_NAME);
            return aesGcmDecrypt(original, original.length, rndIv, rndIv.length, addBytes, addBytes.length, tag,
                    BLOCK_SIZE);
        } catch (Throwable e) {
            Log.e(TAG, "decrypt UnsupportedEncodingException");
            return null;
        }
    }

    /**
     * AEAD算法加密，对字符串进行加密
     *
     * @param text    待加密字符串
     * @param aadData 附加数据
     * @return 密文
     */
    public static String encryptAesGcm(String text, String aadData) {
        if (text == null || text.length() == 0) {
            Log.e(TAG, "encrypt input error string input");
            // Empty text yields "", while empty aadData yields null, so callers must handle both.
            return "";
        }

        if (TextUtils.isEmpty(aadData)) {
            Log.e(TAG, "encrypt input error aadData");
            return null;
        }

        try {
            byte[] cipher = encryptAesGcm(text.getBytes(CHARSET_NAME), aadData);
            return StringUtil.bytesToHex(cipher);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "encrypt UnsupportedEncodingException");
            return "";
        }
    }

    /**
     * AEAD算法解密，对密文进行解密
     *
     * @param cipherString 待解密字符串
     * @param aadData      附加数据
     * @return 明文数据
     */
    public static String decryptAesGcm(String cipherString, String aadData) {
        // Length is measured in hex characters. With defaults it must exceed (16 + 16) * 2 = 64,
        // that is more than 32 bytes of IV plus tag.
        if (cipherString == null || cipherString.length() <= (BLOCK_SIZE + ivLength) * 2) {
            Log.e(TAG, "decrypt input error text");
            return null;
        }

        byte[] cipher = StringUtil.hexToBytes(cipherString);

        try {
            byte[] decrypt = decryptAesGcm(cipher, aadData);
            // A null result from decryptAesGcm is passed on as null.
            if (decrypt == null) {
                return null;
            }
            return new String(decrypt, CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "decrypt UnsupportedEncodingException");
            // Only a charset failure gives ""; every other failure gives null.
            return "";
        }
    }

    /**
     * AEAD加密算法，结构为rndIv + 加密结果
     *
     * @param in      待加密明文
     * @param aadData 附加数据
     * @return 密文
     */
    public static byte[] encryptAesGcm(byte[] in, String aadData) {
        if (in == null || in.length == 0) {
            Log.e(TAG, "encrypt input error text");
            return null;
        }

        // A fresh random IV is generated on each call, so encrypting the same input twice gives
        // different output.
        byte[] rndIv = SecurityUtil.generateRandomBytes(ivLength);
        if (rndIv == null || rndIv.length == 0) {
            Log.e(TAG, "encrypt input error case2");
            return null;
        }

        if (TextUtils.isEmpty(aadData)) {
            Log.e(TAG, "encrypt input error aadData");
            return null;
        }

        try {
            byte[] addBytes = aadData.getBytes(CHARSET_NAME);
            byte[] tag = new byte[0];
            byte[] cipher = aesGcmEncrypt(in, in.length, rndIv, rndIv.length, addBytes, addBytes.length, tag,
                    BLOCK_SIZE);

            // Output is the IV followed by the native result; for example, a 16-byte IV and a
            // 40-byte native result give 56 bytes.
            byte[] output = new byte[rndIv.length + cipher.length];
            System.arraycopy(rndIv, 0, output, 0, rndIv.length);
            System.arraycopy(cipher, 0, output, rndIv.length, cipher.length);
            return output;
        } catch (Throwable e) {
            Log.e(TAG, "encrypt UnsupportedEncodingException");
            return null;
        }
    }

    /**
     * AEAD算法解密，输入数据必须为 rndIv + tag(16字节) + 密文
     *
     * @param in      待解密数据
     * @param aadData 附加数据
     * @return 明文数据
     */
    public static byte[] decryptAesGcm(byte[] in, String aadData) {
        // Layout is iv (ivLength bytes), then tag (16 bytes), then ciphertext. With defaults at
        // least 33 bytes are needed.
        if (in == null || in.length <= ivLength + BLOCK_SIZE) {
            Log.e(TAG, "decrypt input error text");
            return null;
        }

        if (TextUtils.isEmpty(aadData)) {
            Log.e(TAG, "decrypt input error aadData");
            return null;
        }

        byte[] iv = new byte[ivLength];
        System.arraycopy(in, 0, iv, 0, ivLength);

        byte[] tag = new byte[BLOCK_SIZE];
        System.arraycopy(in, ivLength, tag, 0, BLOCK_SIZE);

        byte[] cipher = new byte[in.length - ivLength - BLOCK_SIZE];
        System.arraycopy(in, ivLength + BLOCK_SIZE, cipher, 0, in.length - ivLength - BLOCK_SIZE);

        try {
            byte[] addBytes = aadData.getBytes(CHARSET_NAME);
            return aesGcmDecrypt(cipher, cipher.length, iv, iv.length, addBytes, addBytes.length, tag, BLOCK_SIZE);
        } catch (Throwable e) {
            Log.e(TAG, "decrypt UnsupportedEncodingException");
            return null;
        }
    }

    public static String decrypt(String text, String iv) {
        return decrpyt(text, iv);
    }

    /**
     * 解密算法
     *
     * @param text 待解密字符串
     * @param iv   IV向量
     * @return 明文字符串
     */
    public static String decrypt(String text, byte[] iv) {
        // The byte IV is converted to hex, because the native string functions take the IV as a
        // string.
        return decrpyt(text, StringUtil.bytesToHex(iv));
    }

    /**
     * 加密算法
     *
     * @param text 待加密字符串
     * @param iv   IV向量
     * @return 密文字符串
     */
    public static String encrypt(String text, byte[] iv) {
        return encrypt(text, StringUtil.bytesToHex(iv));
    }

    public static String decryptByteArray(byte[] text, String iv) {
        return decrpytByteArray(text, iv);
    }

    /**
     * 基于随机IV的解密算法
     *
     * @param text 待解密字符串
     * @return 明文字符串
     */
    public static String decrypt(String text) {
        // The first 2*ivLength characters (32 by default) are the IV string and the rest is hex
        // ciphertext. Empty or shorter input gives "".
        if (!TextUtils.isEmpty(text) && text.length() >= 2 * ivLength) {
            String rndIv = text.substring(0, 2 * ivLength);
            return decrpyt(text.substring(2 * ivLength), rndIv);
        } else {
            return "";
        }
    }

    /**
     * 基于随机IV的加密算法
     *
     * @param text 待加密字符串
     * @return 密文字符串
     */
    public static String encrypt(String text) {
        // The random IV string prefixes the hex ciphertext. If encryption yields nothing, "" is
        // returned rather than a bare IV.
        String rndIv = SecurityUtil.generateSaltHex(ivLength);
        String output = encrypt(text, rndIv);
        if (TextUtils.isEmpty(output)) {
            return "";
        } else {
            return rndIv + output;
        }
    }

    @Deprecated
    public static String decrpytByteArray(byte[] text, String iv) {
        // Empty data or an empty IV gives "", and so does an IV string shorter than 2*ivLength
        // characters.
        if (text == null || text.length == 0 || TextUtils.isEmpty(iv)) {
            Log.e(TAG, "decrpyt: encrypt data or iv is null");
            return "";
        } else if (iv.length() < 2 * ivLength) {
            Log.e(TAG, "encrypt: iv length is less than 32");
            return "";
        } else {
            try {
                return stringDecrypt(text, iv);
            } catch (Throwable e) {
                Log.e(TAG, "encrypt: exception : " + e.getMessage());
                return "";
            }
        }
    }

    /**
     * Text longer than MAX_DATA_LENGTH (250) characters, an empty argument, a short IV, or a
     * native failure all give an empty array. KeyManager calls stringEncrypt directly and skips
     * these checks.
     */
    public static byte[] encrypt2ByteArray(String text, String iv) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(iv)) {
            Log.e(TAG, "encrypt: data or iv is null");
            return new byte[0];
        } else if (text.length() > MAX_DATA_LENGTH) {
            Log.e(TAG, "encrypt: data length is too long ");
            return new byte[0];
        } else if (iv.length() < 2 * ivLength) {
            Log.e(TAG, "encrypt: iv length is less than 32");
            return new byte[0];
        } else {
            try {
                return stringEncrypt(text, iv);
            } catch (Throwable e) {
                Log.e(TAG, "encrypt: exception : " + e.getMessage());
                return new byte[0];
            }
        }
    }

    @Deprecated
    public static String decrpyt(String text, String iv) {
        // text must be hex; it is decoded to bytes before the native call.
        byte[] pSrcData = StringUtil.hexToBytes(text);
        return decrpytByteArray(pSrcData, iv);
    }

    public static String encrypt(String text, String iv) {
        return StringUtil.bytesToHex(encrypt2ByteArray(text, iv));
    }

    /**
     * Native functions take explicit lengths for every buffer. The tag arguments are empty on
     * encryption and hold the 16 received tag bytes on decryption.
     */
    public static native byte[] aesGcmEncrypt(byte[] in, int inSize, byte[] rndiv, int ivSize, byte[] aad,
            int aadSize, byte[] tag, int tagSize);

    public static native byte[] aesGcmDecrypt(byte[] encrypted, int pSrcSize, byte[] iv, int ivSize, byte[] aad,
            int aadLen, byte[] tag, int tagSize);

    public native static String stringDecrypt(byte[] encrypted, String iv);

    public native static byte[] stringEncrypt(String text, String iv);

}
