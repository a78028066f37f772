/*
 * Holds the stored key material that KeyManager reads and writes: the password as UTF-8 bytes, a
 * hex salt for the key hash, the IV-plus-ciphertext string of the key, the key hash, and the hex
 * output of WbSec.stringEncrypt over the encryption salt. Password bytes are copied on set and
 * get, and clear() overwrites them with zeros before dropping the reference.
 */
package com.huawei.secure.android.common.strongbox;

import java.util.Arrays;

/**
 * key info
 */
public class KeyInfo {
    public byte[] password;
    public String salt;
    public String encryptPassword;
    public String hashedKey;
    public String wbEncryptSalt;

    /**
     * Only password, salt and encryptPassword are cleared; hashedKey and wbEncryptSalt keep their
     * values.
     */
    public void clear() {
        if (password != null) {
            Arrays.fill(password, (byte) 0);
        }
        password = null;
        salt = null;
        encryptPassword = null;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public String getHashedKey() {
        return hashedKey;
    }

    /**
     * After clear() callers get an empty array, never null.
     */
    public byte[] getPassword() {
        if (password == null) {
            return new byte[0];
        } else {
            return password.clone();
        }
    }

    public String getSalt() {
        return salt;
    }

    public String getWbEncryptSalt() {
        return wbEncryptSalt;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public void setHashedKey(String hashedKey) {
        this.hashedKey = hashedKey;
    }

    /**
     * Copies the array, so later changes by the caller do not reach the stored password; a null
     * argument throws NullPointerException.
     */
    public void setPassword(byte[] password) {
        this.password = password.clone();
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setWbEncryptSalt(String wbEncryptSalt) {
        this.wbEncryptSalt = wbEncryptSalt;
    }
}
