/*
 * Protects a randomly generated hex key with a password and keeps the result in a KeyInfo.
 * initPassword creates the key, stores its PBKDF2 hash under the info's salt, and calls
 * encryptInfo. encryptInfo derives a key from the password and a fresh random salt, encrypts the
 * key under a fresh IV, stores IV+ciphertext, and hides the salt with WbSec.stringEncrypt keyed by
 * that IV. decryptKey reverses these steps, and getKey, checkPassword and setPassword are built on
 * it. updateKeyInfo re-encrypts a supplied key using a salt and an IV cut from fixed positions of
 * the current encryptPassword.
 */
package com.huawei.secure.android.common.strongbox;

import app.security.util.SecurityUtil;
import app.security.util.StringUtil;

import android.text.TextUtils;
import android.util.Log;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * key manager
 */
public class KeyManager {
    public static final int IV_LENGTH = 16;

    public static final int ITERATION_COUNT = 5000;

    /**
     * Used as the byte count for generated salts and also as a character count when slicing
     * strings: the IV is the first 32 characters of encryptPassword.
     */
    public static final int KEY_LENGTH = 32;

    /**
     * 24 bytes gives a 192-bit PBKDF2 output.
     */
    public static final int DERIVED_KEY_LENGTH = 24;

    public static final String TAG = KeyManager.class.getSimpleName();

    /**
     * 保存密码到指定info对象中（info中的其它字段之前必须设置完毕）
     *
     * @param password 密码
     * @param info     KeyInfo对象
     * @return 是否设置密码成功
     */
    public boolean setPassword(String password, KeyInfo info) {
        if (password == null || info.getPassword() == null || info.getSalt() == null) {
            return false;
        }

        // The old key is decrypted with the currently stored password. If that fails, info is left
        // unchanged and false is returned.
        String oldKey = decryptKey(info.getWbEncryptSalt(), info.getEncryptPassword(),
                StringUtil.decodeUtf8(info.getPassword()), ITERATION_COUNT);
        if (oldKey == null) {
            return false;
        } else {
            // The new password is stored before re-encryption. If encryptInfo then fails, it
            // clears info and the false result is passed on.
            info.setPassword(StringUtil.getUtf8Bytes(password));
            return encryptInfo(info, password, oldKey);
        }
    }

    /**
     * 验证密码是否正确（将info中的密文解密后与hashedKey字段对比）
     *
     * @param password 密码
     * @param info     KeyInfo对象
     * @return 是否验证成功
     */
    public boolean checkPassword(String password, KeyInfo info) {
        if (password == null || info == null || info.getHashedKey() == null || info.getEncryptPassword() == null) {
            return false;
        }

        // A wrong password normally makes decryptKey return null. deriveKey then yields "", which
        // does not match a stored non-empty hash, so the result is false.
        String derivedPassword = decryptKey(info.getWbEncryptSalt(), info.getEncryptPassword(), password,
                ITERATION_COUNT);
        String hashedPassword = hashPassword(derivedPassword, info.getSalt());
        return isEqual(hashedPassword, info.getHashedKey());
    }

    /**
     * 从保存密码的info对象中获取密钥
     *
     * @param info KeyInfo对象
     * @return 密钥
     */
    public String getKey(KeyInfo info) {
        if (info == null) {
            return null;
        }

        // Needs no user input because it uses the stored password. It returns null when any stored
        // part is empty or decryption fails.
        String password = StringUtil.decodeUtf8(info.getPassword());
        return decryptKey(info.getWbEncryptSalt(), info.getEncryptPassword(), password, ITERATION_COUNT);
    }

    /**
     * 初始化明文密码到指定info对象中
     *
     * @param password 明文密码
     * @param info     KeyInfo对象
     * @return 初始化是否成功
     */
    public boolean initPassword(String password, KeyInfo info) {
        if (password == null) {
            return false;
        }

        // A null key aborts before info is modified.
        String keyHex = SecurityUtil.generateKeyHex();
        if (keyHex == null) {
            return false;
        }
        // This salt only feeds hashedKey. encryptInfo generates a separate salt for encryption.
        String salt = SecurityUtil.generateSaltHex(KEY_LENGTH);
        info.setSalt(salt);
        info.setPassword(StringUtil.getUtf8Bytes(password));

        // hashedKey is set before encryptInfo runs. If encryptInfo fails, clear() drops password,
        // salt and encryptPassword but keeps this hash.
        info.setHashedKey(hashPassword(keyHex, salt));
        return encryptInfo(info, password, keyHex);
    }

    /**
     * 更新保存后的密钥
     *
     * @param info         KeyInfo对象
     * @param oldKeyString 明文密钥
     */
    public void updateKeyInfo(KeyInfo info, String oldKeyString) {
        // The salt is the first 2*KEY_LENGTH = 64 characters and the IV is characters 64 to 95.
        // Either is null when encryptPassword is too short.
        String salt = getSaltPart(info.getEncryptPassword());
        String iv = getIvPart(info.getEncryptPassword());
        String encrypt;

        try {
            // The stored password, hashed with that salt, becomes the encryption key. hashedKey is
            // then recomputed with the info's own salt, as in initPassword.
            encrypt = SecurityUtil.encrypt(hashPassword(StringUtil.decodeUtf8(info.getPassword()), salt), oldKeyString,
                    iv);
            info.setHashedKey(hashPassword(oldKeyString, info.getSalt()));
            info.setWbEncryptSalt(StringUtil.bytesToHex(WbSec.stringEncrypt(salt, iv)));
        } catch (Exception e) {
            info.setEncryptPassword(null);
            Log.e(TAG, "updateInfo error" + e.toString());
            return;
        } catch (Throwable e) {
            info.setEncryptPassword(null);
            Log.e(TAG, "updateInfo error" + e.getMessage());
            return;
        }

        info.setEncryptPassword(iv + encrypt);
    }

    private boolean encryptInfo(KeyInfo keyInfo, String password, String keyHex) {
        String salt = SecurityUtil.generateSaltHex(KEY_LENGTH);
        String iv = SecurityUtil.generateSaltHex(IV_LENGTH);
        String encrypt, wbEnSalt;
        try {
            encrypt = SecurityUtil.encrypt(hashPassword(password, salt), keyHex, iv);
            // decryptKey later reads the first KEY_LENGTH (32) characters of encryptPassword as
            // the IV for stringDecrypt, so this iv string must be exactly that long for the salt
            // to be recovered.
            wbEnSalt = StringUtil.bytesToHex(WbSec.stringEncrypt(salt, iv));
            keyInfo.setWbEncryptSalt(wbEnSalt);
        } catch (Exception e) {
            Log.e(TAG, "encrypt error: " + e.toString());
            // Any exception or error, including a missing native library, clears info and returns
            // false.
            keyInfo.clear();
            return false;
        } catch (Throwable expt) {
            Log.e(TAG, "encrypt error: " + expt.getMessage());
            keyInfo.clear();
            return false;
        }

        keyInfo.setEncryptPassword(iv + encrypt);
        return true;
    }

    private String hashPassword(String password, String saltHex) {
        return deriveKey(password, saltHex, ITERATION_COUNT);
    }

    private String getIvPart(String passwordEncrypt) {
        if (passwordEncrypt == null) {
            return null;
        }
        if (passwordEncrypt.length() >= 3 * KEY_LENGTH) {
            return passwordEncrypt.substring(KEY_LENGTH * 2, 3 * KEY_LENGTH);
        } else {
            return null;
        }
    }

    private String getSaltPart(String passwordEncrypt) {
        if (passwordEncrypt == null) {
            return null;
        }
        if (passwordEncrypt.length() >= 2 * KEY_LENGTH) {
            return passwordEncrypt.substring(0, KEY_LENGTH * 2);
        } else {
            return null;
        }
    }

    /**
     * Returns null on empty input, on a token shorter than 32 characters, when the salt cannot be
     * recovered, or when SecurityUtil.decrypt throws.
     */
    private String decryptKey(String waterBoxKeyIv, String token, String password, int iterationCount) {
        if (TextUtils.isEmpty(waterBoxKeyIv) || TextUtils.isEmpty(token) || TextUtils.isEmpty(password)) {
            return null;
        }

        if (token.length() < KEY_LENGTH) {
            Log.e(TAG, "keyEncrypted is error");
            return null;
        }
        String salt;
        String iv = token.substring(0, KEY_LENGTH);
        try {
            salt = WbSec.stringDecrypt(StringUtil.hexToBytes(waterBoxKeyIv), iv);
        } catch (Throwable e) {
            salt = null;
            Log.e(TAG, "decrypt: " + e.getMessage());
        }
        if (salt == null) {
            Log.e(TAG, "de salt iv Null");
            return null;
        }
        try {

            // The ciphertext is everything after the 32-character IV.
            String keyEncrypt = token.substring(iv.length());
            String derivedKey = deriveKey(password, salt, iterationCount);
            return SecurityUtil.decrypt(derivedKey, keyEncrypt, iv);
        } catch (Exception e) {
            Log.e(TAG, "decrypt error", e);
            return null;
        }
    }

    /**
     * Uses PBKDF2WithHmacSHA1 and returns the hex-encoded result. On empty input or any exception
     * it returns "" rather than null.
     */
    private String deriveKey(String password, String saltHex, int iterationCount) {
        String hashHex = "";
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(saltHex)) {
            Log.e(TAG, "pb error");
            return hashHex;
        }
        try {
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), StringUtil.hexToBytes(saltHex),
                    iterationCount, DERIVED_KEY_LENGTH * Byte.SIZE);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            SecretKey sk = secretKeyFactory.generateSecret(pbeKeySpec);
            return StringUtil.bytesToHex(sk.getEncoded());
        } catch (Exception e) {
            Log.e(TAG, "pb error" + e.toString());
        }
        return hashHex;
    }

    /**
     * Null on either side gives false instead of throwing.
     */
    private boolean isEqual(String a, String b) {
        if (a == null || b == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }
}
